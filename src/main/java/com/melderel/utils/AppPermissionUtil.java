/*
 * Requests one runtime permission and calls the listener once it is granted; below API 23, where
 * permissions are granted at install time, the listener runs at once.
 */
package com.melderel.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class AppPermissionUtil {
    public static void askPermission(final Activity activity, final String permissionName, final String message, final MyPermission listener) {
        //Check if android SDK version is >= API 23
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            new com.tbruyelle.rxpermissions2.RxPermissions(activity).requestEach(permissionName)
                    .subscribe(permission -> {
                        // A denial that calls for an explanation shows an info dialog instead, and
                        // a plain denial does nothing, so in both cases the listener is not
                        // called.
                        if (permission.shouldShowRequestPermissionRationale) {
                            UserInterfaceUtil.showPermissionInfo(activity, "Grant permission", message, activity, permissionName);

                        } else if (permission.granted) {
                            listener.onPermission();
                        }
                    });
        } else
            listener.onPermission();
    }

    public static boolean checkAndroidPermission(final Context context, final String permission) {
        // Checks the permission for the calling process or, when no IPC call is in progress, for
        // this app itself.
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public interface MyPermission {
        void onPermission();
    }
}
