/*
 * Shows a short toast, skipping the call when the context or the message is null, so callers need
 * not check.
 */
package com.altetro.app.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    /**
     * 短时提示，context或msg为null时不显示
     */
    public static void showToast(Context context, String msg) {
        if (context == null || msg == null) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
