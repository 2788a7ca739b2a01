/*
 * Builds a title-less Dialog from the progress layout and sets the message once, in the
 * constructor; this class offers no way to change it afterwards.
 */
package com.altetro.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.altetro.app.R;

/**
 * A modal spinner with a message.
 */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context, String msg) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_progress_dialog);
        TextView tv = findViewById(R.id.widget_progress_dialog_msg);
        tv.setText(msg);
    }
}
