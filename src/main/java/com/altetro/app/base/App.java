/*
 * At start-up, opens the private "app_preferences" store and offers static string get and put over
 * it. It then runs Protocol.init and BaseActivity.getSignKey.
 */
package com.altetro.app.base;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Sets up the preferences and the protocol settings at start-up.
 */
public class App extends Application {

    private static SharedPreferences preferences;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the two calls below so they can already use the static helpers. Any helper
        // call made before this line hits a null preferences.
        preferences = getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
        Protocol.init();
        // 加载当天已保存的sign
        BaseActivity.getSignKey();
    }

    public static void savePerference(String key, String value) {
        // apply writes in the background and does not report failure.
        preferences.edit().putString(key, value).apply();
    }

    /**
     * 没有该key时返回null
     */
    public static String getPerference(String key) {
        return preferences.getString(key, null);
    }
}
