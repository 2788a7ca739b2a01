/*
 * Shows a fixed refund notice text stored in the app's assets. onCreate inflates and binds the
 * single text view, then init titles the toolbar "退票须知" (refund notice) and loads
 * "noticeofrefund.txt" into that view through getFromAssets.
 */
package com.altetro.app.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altetro.app.R;
import com.altetro.app.base.BaseActivity;
import com.altetro.app.base.MyColor;
import com.altetro.app.widget.Toolbar;

import cz.msebera.android.httpclient.util.EncodingUtils;

import java.io.InputStream;

public class RefundNoticeActivity extends BaseActivity {

    /**
     * Charset used to turn the asset's bytes into a string.
     */
    public static final String ENCODING = "UTF-8";
    @BindView(R.id.tx_refund_notice)
    TextView tx_refund_notice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_notice);
        ButterKnife.bind(this, this);
        init();
    }

    private void init() {
        initToolBar();
        getTextData();
    }

    /**
     * 初始化顶部view
     */
    private void initToolBar() {
        Toolbar toolbar = getToolbar(this);
        toolbar.setBlueBg();
        toolbar.setTitle("退票须知", MyColor.getColor_WHITE(this), 17);
        toolbar.setTitleWhiteColor();
        toolbar.setBackBg(R.mipmap.general_icon_back);

        toolbar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getTextData() {
        // Reads the file synchronously while the activity is being created.
        tx_refund_notice.setText(getFromAssets("noticeofrefund.txt"));
    }

    public String getFromAssets(String fileName) {
        String result = "";
        // try-with-resources closes the asset stream whether reading succeeds or fails.
        try (InputStream in = getResources().getAssets().open(fileName)) {
            // Takes available() as the size of the whole asset, sizes the buffer to it and fills
            // it with one read call.
            int lenght = in.available();
            byte[] buffer = new byte[lenght];
            in.read(buffer);
            result = EncodingUtils.getString(buffer, ENCODING);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
