/*
 * Creates one Gson on the first call and returns that same instance on every later call.
 */
package com.altetro.app.util;

import com.google.gson.Gson;

public class GsonUtil {

    private static Gson gson;

    public static Gson create() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }
}
