/*
 * Checks user input strings against fixed regular expressions; each public check hands its pattern
 * to one private helper that rejects null before matching.
 */
package com.altetro.app.util;

import java.util.regex.Pattern;

/**
 * 输入校验，null一律返回false
 */
public class RegexPattern {

    /**
     * 密码：8-16位字母和数字组合
     */
    public static boolean isUserPwd(String str) {
        // The two lookaheads demand at least one digit and one letter, so "abcdefgh" fails and
        // "abc12345" passes.
        return matches("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{8,16}$", str);
    }

    /**
     * 6位数字验证码
     */
    public static boolean isNumber(String str) {
        return matches("^\\d{6}$", str);
    }

    /**
     * 手机号：1[3-9]开头的11位
     */
    public static boolean isMobile(String str) {
        return matches("^1[3-9]\\d{9}$", str);
    }

    /**
     * 1开头的11位数字
     */
    public static boolean isPhone(String str) {
        return matches("^1\\d{10}$", str);
    }

    private static boolean matches(String regex, String str) {
        return str != null && Pattern.matches(regex, str);
    }
}
