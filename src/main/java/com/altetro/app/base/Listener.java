/*
 * Holds the two callbacks BaseService uses: one receives a reply whose signature checked out, the
 * other a message on any failure.
 */
package com.altetro.app.base;

import com.alibaba.fastjson.JSONObject;

public class Listener {

    public interface SuccessListenr {
        void success(JSONObject json);
    }

    public interface ErrorListener {
        void error(String msg);
    }
}
