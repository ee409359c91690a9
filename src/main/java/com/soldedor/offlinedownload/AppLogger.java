package com.soldedor.offlinedownload;

/**
 * Every AppLogger.log call in these services leaves no record.
 */
public class AppLogger {

    // Logging is disabled; calls have no effect.
    public static void log(String TAG, String text) {
    }
}
