/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the 16-byte digest as 32 lowercase hex
 * digits.
 */
package com.altetro.app.util;

import java.security.MessageDigest;

public class MD5Util {

    /**
     * MD5 of the UTF-8 bytes, as 32 lowercase hex digits
     */
    public static String encode(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking keeps the sign bits out, and two digits per byte keep leading zeros:
                // byte 0x05 gives "05", and 0xA3, which is negative in Java, gives "a3".
                sb.append(Character.forDigit((b >> 4) & 0xF, 16));
                sb.append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
