package com.altetro.app.util;

/**
 * Base64 in the standard alphabet, written on one line (no line breaks).
 */
public class Base64 {

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    public static byte[] decode(String str) {
        return android.util.Base64.decode(str, android.util.Base64.NO_WRAP);
    }
}
