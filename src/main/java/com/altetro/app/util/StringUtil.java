/*
 * Small string helpers: a blank test, and a sorter that joins an array into one
 * ampersand-separated string.
 */
package com.altetro.app.util;

import java.util.Arrays;

public class StringUtil {

    /**
     * null、""和只含空白的字符串为空；"null"不算空
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    /**
     * 按升序排序后以&连接
     */
    public static String sortStringArray(String[] arr) {
        // Sorts the caller's array in place; {"b=2","a=1"} becomes "a=1&b=2", and an empty array
        // gives "".
        Arrays.sort(arr);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < arr.length; i++) {
            if (i > 0) {
                sb.append("&");
            }
            sb.append(arr[i]);
        }
        return sb.toString();
    }
}
