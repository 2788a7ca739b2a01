/*
 * Static Android helpers for network state, debug logging, the app's version name, toasts,
 * dp-to-pixel conversion and enabling a button from input lengths. The text-watching pair attaches
 * one listener to the watched field only. The other fields are read only when that field changes,
 * so edits to them alone leave the button as it is.
 */
package com.altetro.app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

public class Util {

    private static final String TAG = "Util";

    /**
     * 是否有可用网络
     */
    public static boolean isConnectInternet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 调试日志
     */
    public static void print(String msg) {
        // String.valueOf logs a null message as the text "null".
        Log.d(TAG, String.valueOf(msg));
    }

    /**
     * 当前版本号，即清单里的versionName（如"1.0"），作为versionNo发给服务器
     */
    public static String getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // An empty string, not null, is returned when the package lookup fails.
            return "";
        }
    }

    public static void sendToast(Context context, String msg) {
        ToastUtil.showToast(context, msg);
    }

    public static float dp2Px(Context context, float dp) {
        // Multiplies by the display density and does not round; at density 2.0, 8dp gives 16.0 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * 监听输入框：所有输入框长度都大于对应的n时按钮可用，否则不可用；e2可为null
     */
    public static void setEditTextChangedListener(EditText watched, int n0, Button btn,
                                                  EditText e1, int n1, EditText e2, int n2,
                                                  int disabledBg, int enabledBg) {
        // Passes null and 0 for the third extra field, which longer counts as always satisfied.
        setEditTextChangedListener(watched, n0, btn, e1, n1, e2, n2, null, 0, disabledBg, enabledBg);
    }

    /**
     * 同上，多一个输入框；e2、e3可为null
     */
    public static void setEditTextChangedListener(final EditText watched, final int n0, final Button btn,
                                                  final EditText e1, final int n1, final EditText e2, final int n2,
                                                  final EditText e3, final int n3,
                                                  final int disabledBg, final int enabledBg) {
        watched.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each length must be strictly greater than its n: with n0 = 5, six characters
                // enable the button and five disable it.
                if (longer(watched, n0) && longer(e1, n1) && longer(e2, n2) && longer(e3, n3)) {
                    btn.setEnabled(true);
                    btn.setBackgroundResource(enabledBg);
                } else {
                    btn.setEnabled(false);
                    btn.setBackgroundResource(disabledBg);
                }
            }
        });
    }

    /**
     * 输入框为null时不参与判断
     */
    private static boolean longer(EditText et, int n) {
        return et == null || et.getText().length() > n;
    }
}
