/*
 * Base64 helpers for header values. NO_WRAP keeps the output on one line, and strings use the
 * platform default charset.
 */
package com.velvivan.imepaysdk.util;

public class Base64Encoder {
    public static String encodeCredentials(String login, String password) {
        String credentials = login + ":" + password;
        return new String(android.util.Base64.encode(credentials.getBytes(), android.util.Base64.NO_WRAP));
    }

    public static String encode(String value) {
        return new String(android.util.Base64.encode(value.getBytes(), android.util.Base64.NO_WRAP));
    }
}
