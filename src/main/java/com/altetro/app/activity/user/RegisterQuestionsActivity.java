/*
 * Shows the registration terms on a screen with a back-only toolbar. onCreate binds the one
 * TextView, sets up the toolbar and then fills the text from the asset file register.txt.
 * getFromAssets opens the asset, reads its bytes and decodes them as UTF-8 text, returning an
 * empty string when anything fails.
 */
package com.altetro.app.activity.user;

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

/**
 * 注册条款
 */

public class RegisterQuestionsActivity extends BaseActivity {
    /**
     * Charset used to turn the asset's bytes into text; the file has to be stored in this encoding
     * for its characters to display correctly.
     */
    public static final String ENCODING = "UTF-8";
    @BindView(R.id.tx_register_questions)
    TextView tx_register_questions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_register_questions);
        ButterKnife.bind(this, this);
        init();
    }

    private void init() {
        initToolBar();
        getTextData();
    }

    private void initToolBar() {
        Toolbar toolbar = getToolbar(this);
        toolbar.setBlueBg();
        toolbar.setTitle("注册条款", MyColor.getColor_WHITE(this), 17);
        toolbar.setTitleWhiteColor();
        toolbar.setBackBg(R.mipmap.general_icon_back);
        toolbar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterQuestionsActivity.this.finish();
            }
        });
    }
    //得到当前文本的内容
    private void getTextData() {
        tx_register_questions.setText(getFromAssets("register.txt"));
    }
    public String getFromAssets(String fileName){
        // Stays empty when opening or reading throws, so the TextView then shows no text rather
        // than the screen failing.
        String result = "";
        // try-with-resources closes the asset stream whether or not the read succeeds.
        try (InputStream in = getResources().getAssets().open(fileName)) {
            //获取文件的字节数
            int lenght = in.available();
            //创建byte数组
            byte[] buffer = new byte[lenght];
            //将文件中的数据读到byte数组中
            in.read(buffer);
            // Decodes the whole buffer as UTF-8 in one step.
            result = EncodingUtils.getString(buffer, ENCODING);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
