/*
 * Gives every screen a shared static toolkit. The last created or resumed activity is kept in
 * myActivity, and the helpers use it for toasts, progress dialogs, image loaders and preference
 * access. It also manages the day's sign key: saveSignKey and getSignKey store and load
 * Protocol.signKey under Protocol.KEY plus today's date, and requestSign starts a sign request
 * when no key is loaded. Dialogs and the presenter live in static fields, so one progress dialog
 * is tracked at a time across all screens.
 */
package com.altetro.app.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.altetro.app.contract.SignContract;
import com.altetro.app.presenter.SignPresenter;
import com.altetro.app.util.EventUtil;
import com.altetro.app.util.StringUtil;
import com.altetro.app.util.ToastUtil;
import com.altetro.app.util.Util;
import com.altetro.app.widget.CustomProgressDialog;
import com.altetro.app.widget.MaterialDialog;
import com.altetro.app.widget.MyImg;
import com.altetro.app.widget.Toolbar;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BaseActivity extends AppCompatActivity {

    /**
     * Set in both onCreate and onResume, so it points at the screen that most recently came to the
     * front. Helpers that take no activity act on it.
     */
    public static BaseActivity myActivity;
    private static SignPresenter signPresenter;
    private static SimpleDateFormat format;
    public static CustomProgressDialog pDialog;
    public static MaterialDialog mDialog;
    private static String UserName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myActivity = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        myActivity = this;
    }

    /**
     * 保存SignKey
     */
    public static void saveSignKey() {
        // The preference key changes each calendar day, so a key saved on one day is not found by
        // getSignKey on the next.
        format = new SimpleDateFormat("yyyy-MM-dd");
        String key = format.format(new Date());
        //保存sign
        savePerference(Protocol.KEY + key, Protocol.signKey);

    }

    /**
     * 加载当天的sign
     */
    public static void getSignKey() {
        format = new SimpleDateFormat("yyyy-MM-dd");
        String key = format.format(new Date());
        //查询sign
        Protocol.signKey = getPerference(Protocol.KEY + key);
    }


    /**
     * 请求sign
     */
    public static boolean requestSign() {
        return requestSign(null);
    }

    /**
     * Returns true when no sign key is loaded and a sign request was started. False means the
     * current key can be used. A call with a view builds a presenter that reports to that view;
     * a call without one reuses the last presenter.
     */
    public static boolean requestSign(SignContract.View view) {
        boolean mark = false;
        if (StringUtil.isBlank(Protocol.signKey)) {
            //请求sign
            if (signPresenter == null || view != null) {
                // On the very first call with no view, the presenter is built with a null view.
                signPresenter = new SignPresenter(view);
            }
            signPresenter.sign();
            mark = true;
        }
        return mark;
    }

    public static String getUserName() {
        return UserName;
    }

    public static void setUser(String userName) {
        UserName = userName;
    }

    /**
     * 获得一个MyImg对象
     */
    public static MyImg getImg() {
        return new MyImg(myActivity);

    }

    public static MyImg getImg(View view) {
        return new MyImg(view);
    }

    public static void savePerference(String key, String value) {
        App.savePerference(key, value);
    }

    public static String getPerference(String key) {
        return App.getPerference(key);
    }

    /**
     * 关闭进度条并以Toast显示提示
     */
    public static void showAlertDialog(Activity act, String msg) {
        // The toast goes to myActivity, not act. The progress dialog is closed first.
        dismissDialog();
        ToastUtil.showToast(myActivity, msg);
    }

    /**
     * 关闭进度条并以Toast显示提示
     */
    public static void showAlertDialog(String msg) {
        dismissDialog();
        ToastUtil.showToast(myActivity, msg);
    }

    /**
     * 提示框消失
     */
    public static void dismissAlertDialog() {
        try {
            // While the current activity is finishing, dismiss is skipped and the field is kept,
            // so a later call can still close the dialog.
            if (mDialog != null && myActivity != null && !myActivity.isFinishing()) {
                mDialog.dismiss();
                mDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static byte[] StringtoByte(String s) {
        return s.getBytes();
    }

    /**
     * 进度条
     */
    public static void showProgressDialog(Activity activity, String msg) {
        // An earlier dialog is closed before a new one replaces it. If activity is finishing, no
        // dialog is shown and pDialog still refers to the dismissed one, or stays null.
        if (pDialog != null) {
            pDialog.dismiss();
        }

        if (!activity.isFinishing()) {
            pDialog = new CustomProgressDialog(activity, msg);
            pDialog.show();
        }
    }


    public static void showProgressDialog(Activity activity) {
        showProgressDialog(activity, "正在加载中...");
    }

    public static void showProgressDialog() {
        showProgressDialog(myActivity);
    }

    public static void showProgressDialog(boolean cancelable) {
        showProgressDialog();
        try {
            // pDialog is null when the activity was finishing and no dialog existed yet. The
            // exception that follows is swallowed.
            pDialog.setCancelable(cancelable);
            pDialog.setCanceledOnTouchOutside(cancelable);
        } catch (Exception e) {
        }
    }

    /**
     * 进度条消失
     */
    public static void dismissDialog() {
        try {
            if (pDialog != null && myActivity != null && !myActivity.isFinishing()) {
                pDialog.dismiss();
                pDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Toolbar getToolbar(Activity activity) {
        return new Toolbar(activity);
    }

    public static Toolbar getToolbar(Activity activity, View view) {
        return new Toolbar(activity, view);
    }

    /**
     * 检查网络，无网络时弹出提示
     */
    public static boolean checkNetWork(Activity act) {
        boolean success = false;
        // Returns true only when connected. Otherwise it shows the no-network toast, which goes
        // through myActivity rather than act.
        if (Util.isConnectInternet(act)) {
            success = true;
        } else {
            showNetError(act);
        }
        return success;
    }

    /**
     * 显示网络有问题的提示
     */
    private static void showNetError(Activity act) {
        showAlertDialog("抱歉当前无网络");
    }


    /**
     * 防止按钮重复点击
     */
    public static boolean isClickable() {
        // The 1300 ms window is passed to EventUtil.eventCount. A true result from it makes the
        // click not allowed. The int overload passes its own window.
        return !EventUtil.eventCount(1300L);
    }

    public static boolean isClickable(int time) {
        return !EventUtil.eventCount(time);
    }

}
