// Stands in for PermissionHelper (pankaj89's com.master.permissionhelper, not served; the app knows it
// as com.permission.helper, com.permission.request and com.master.permissionhelper): asks through the
// Android permission API; the caller hands the answer on to onRequestPermissionsResult.
package com.permission.helper;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public class PermissionHelper {
    private final Activity activity;
    private final Fragment fragment;
    private final String[] permissions;
    private final int requestCode;
    private PermissionCallback callback;

    public PermissionHelper(Activity activity, String[] permissions, int requestCode) {
        this(activity, null, permissions, requestCode);
    }

    public PermissionHelper(Fragment fragment, String[] permissions, int requestCode) {
        this(null, fragment, permissions, requestCode);
    }

    private PermissionHelper(Activity activity, Fragment fragment, String[] permissions, int requestCode) {
        this.activity = activity;
        this.fragment = fragment;
        this.permissions = permissions;
        this.requestCode = requestCode;
    }

    public void request(PermissionCallback callback) {
        this.callback = callback;
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(activity(), permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            granted();
        } else if (fragment != null) {
            fragment.requestPermissions(permissions, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    public void requestPermission(PermissionCallback callback) {
        request(callback);
    }

    public void requestPermissions(PermissionCallback callback) {
        request(callback);
    }

    /** Granted when every permission is; denied when the user may still be asked; else denied for good. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != this.requestCode || callback == null) {
            return;
        }
        boolean granted = grantResults.length > 0;
        boolean askAgain = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                askAgain |= ActivityCompat.shouldShowRequestPermissionRationale(activity(), permissions[i]);
            }
        }
        // The library also hands partly granted requests to onIndividualPermissionGranted with the
        // granted permissions; this stub has no such callback and reports only granted, denied or
        // denied for good.
        if (granted) {
            granted();
        } else if (askAgain) {
            callback.onDenied();
            callback.onPermissionDenied();
        } else {
            callback.onDeniedBySystem();
            callback.onDeniedPermanently();
            callback.onPermanentlyDenied();
            callback.onPermanentDenied();
            callback.onPermissionDeniedBySystem();
            callback.onPermissionDeniedPermanently();
            callback.onPermissionPermanentlyDenied();
        }
    }

    private void granted() {
        callback.onGranted();
        callback.onPermissionGranted();
    }

    private Activity activity() {
        return fragment != null ? fragment.requireActivity() : activity;
    }

    /** The app's callbacks use differing names for the three answers: each answer calls all of its names. */
    public interface PermissionCallback {
        default void onGranted() {
        }

        default void onPermissionGranted() {
        }

        default void onDenied() {
        }

        default void onPermissionDenied() {
        }

        default void onDeniedBySystem() {
        }

        default void onDeniedPermanently() {
        }

        default void onPermanentlyDenied() {
        }

        default void onPermanentDenied() {
        }

        default void onPermissionDeniedBySystem() {
        }

        default void onPermissionDeniedPermanently() {
        }

        default void onPermissionPermanentlyDenied() {
        }
    }
}
