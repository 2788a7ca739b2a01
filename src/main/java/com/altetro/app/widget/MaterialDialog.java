/*
 * Wraps a title-less Dialog built from one inflated layout, and offers chained setters that fill
 * in and reveal its title, message and two buttons. The views are looked up once in the
 * constructor and kept in fields. Each setter writes straight to those views.
 */
package com.altetro.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.altetro.app.R;

/**
 * A title, a message and up to two buttons in a plain Dialog. Only the parts that are set are
 * shown. The setters return the dialog so they can be chained. The button listeners are called
 * as given; they dismiss the dialog themselves.
 */
public class MaterialDialog {

    /**
     * The wrapped platform dialog; show, dismiss and both cancel settings are passed on to it.
     */
    private Dialog dialog;
    private TextView title;
    private TextView message;
    private Button positive;
    private Button negative;

    public MaterialDialog(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflating with a null root drops the root's layout parameters from the layout file;
        // setContentView then gives the view the window's default ones.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_material_dialog, null);
        dialog.setContentView(view);
        title = view.findViewById(R.id.widget_material_dialog_title);
        message = view.findViewById(R.id.widget_material_dialog_message);
        positive = view.findViewById(R.id.widget_material_dialog_positive);
        negative = view.findViewById(R.id.widget_material_dialog_negative);
    }

    public MaterialDialog setTitle(CharSequence text) {
        title.setText(text);
        // Visibility is set only in the setters, so a part that is never set keeps the visibility
        // the layout gives it.
        title.setVisibility(View.VISIBLE);
        return this;
    }

    public MaterialDialog setMessage(CharSequence text) {
        message.setText(text);
        message.setVisibility(View.VISIBLE);
        return this;
    }

    public MaterialDialog setPositiveButton(String text, View.OnClickListener listener) {
        positive.setText(text);
        // Calling this again replaces both the text and the listener.
        positive.setOnClickListener(listener);
        positive.setVisibility(View.VISIBLE);
        return this;
    }

    public MaterialDialog setNegativeButton(String text, View.OnClickListener listener) {
        negative.setText(text);
        negative.setOnClickListener(listener);
        negative.setVisibility(View.VISIBLE);
        return this;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    /**
     * false时返回键也不能关闭
     */
    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void show() {
        dialog.show();
    }

    /**
     * 已关闭时不做任何事
     */
    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
