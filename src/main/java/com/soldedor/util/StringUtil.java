/*
 * Turns null into an empty string so callers can call string methods on the result.
 */
package com.soldedor.util;

/**
 * Null-safe string helpers.
 */
public class StringUtil {

    /**
     * The value itself, or "" for null.
     */
    public static String nonNullString(String value) {
        return value == null ? "" : value;
    }
}
