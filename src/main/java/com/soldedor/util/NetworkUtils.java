/*
 * Every check reads the active network from ConnectivityManager through activeNetwork, which turns
 * a null context or a missing service into null and so into false. isNetAvailable and isOnline
 * only forward to isNetworkAvailable. Only isConnected also accepts a network that is still
 * connecting.
 */
package com.soldedor.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity checks before a request. The four names are one check: the device has an active
 * network that is connected (or connecting, for isConnected).
 */
public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Also true while the connection is being set up, so a request started at that point can
        // still fail.
        return info != null && info.isConnectedOrConnecting();
    }

    public static boolean isNetAvailable(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isOnline(Context context) {
        return isNetworkAvailable(context);
    }

    private static NetworkInfo activeNetwork(Context context) {
        // A null context makes every check return false instead of throwing.
        if (context == null) {
            return null;
        }
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
