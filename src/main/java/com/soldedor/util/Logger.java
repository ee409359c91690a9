/*
 * log accepts a message and discards it, so calls to it have no effect.
 */
package com.soldedor.util;

public class Logger {
    public static void log(String message) {
    }
}
