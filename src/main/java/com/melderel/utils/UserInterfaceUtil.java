/*
 * A single helper that builds a dialog sending the user to the app settings for a permission.
 */
package com.melderel.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Dialogs of the checkout screens.
 */
public class UserInterfaceUtil {

    /**
     * Explains why a denied permission is needed and offers the app's settings page, where it can
     * be granted.
     */
    public static void showPermissionInfo(Activity activity, String title, String message, final Activity host,
                                          String permissionName) {
        // The dialog is shown in activity, but the settings screen is started from host. The
        // "package" Uri built from host's own package name opens that app's details page. Cancel
        // has no listener, so it only closes the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Settings", (dialog, which) -> host.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", host.getPackageName(), null))))
                .setNegativeButton("Cancel", null)
                .show();
    }
}
