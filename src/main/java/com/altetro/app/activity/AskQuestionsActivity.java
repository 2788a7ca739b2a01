/*
 * Reuses the terms screen from its parent, then replaces the title and text after the parent has
 * set them up.
 */
package com.altetro.app.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.altetro.app.R;
import com.altetro.app.activity.user.RegisterQuestionsActivity;
import com.altetro.app.base.MyColor;

/**
 * 常见问题
 * The registration-terms screen showing the FAQ asset "questions.txt" instead.
 */
public class AskQuestionsActivity extends RegisterQuestionsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the parent's toolbar exists and its title is overwritten.
        getToolbar(this).setTitle("常见问题", MyColor.getColor_WHITE(this), 17);
        ((TextView) findViewById(R.id.tx_register_questions)).setText(getFromAssets("questions.txt"));
    }
}
