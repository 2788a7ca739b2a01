package com.altetro.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.altetro.app.R;
import com.altetro.app.base.BaseActivity;
import com.altetro.app.base.MyColor;
import com.altetro.app.widget.Toolbar;

import cz.msebera.android.httpclient.util.EncodingUtils;

import java.io.InputStream;

/**
 * 常见问题
 * Shows the FAQ text bundled as the asset "questions.txt", in the same layout as the
 * registration terms.
 */
public class AskQuestionsActivity extends BaseActivity {

    public static final String ENCODING = "UTF-8";
    TextView tx_questions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_questions);
        tx_questions = (TextView) findViewById(R.id.tx_register_questions);
        init();
    }

    private void init() {
        initToolBar();
        getTextData();
    }

    private void initToolBar() {
        Toolbar toolbar = getToolbar(this);
        toolbar.setBlueBg();
        toolbar.setTitle("常见问题", MyColor.getColor_WHITE(this), 17);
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
        tx_questions.setText(getFromAssets("questions.txt"));
    }

    /**
     * Returns the named asset decoded as UTF-8, or "" on any exception, which is only printed.
     */
    public String getFromAssets(String fileName) {
        String result = "";
        try {
            InputStream in = getResources().getAssets().open(fileName);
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
