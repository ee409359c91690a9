// Stands in for pankaj89's PermissionHelper (com.master.permissionhelper, not served) as the same helper as
// com.permission.helper.PermissionHelper, with its callback PermissionCallback: onPermissionGranted() granted,
// onPermissionDenied() denied, onPermissionDeniedBySystem() denied for good.
package com.master.permissionhelper;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public class PermissionHelper extends com.permission.helper.PermissionHelper {

    public PermissionHelper(Activity activity, String[] permissions, int requestCode) {
        super(activity, permissions, requestCode);
    }

    public PermissionHelper(Fragment fragment, String[] permissions, int requestCode) {
        super(fragment, permissions, requestCode);
    }

    /** request(callback) and onRequestPermissionsResult(...) are the helper's: each answer calls its name here. */
    public interface PermissionCallback extends com.permission.helper.PermissionHelper.PermissionCallback {
        @Override
        void onPermissionGranted();

        @Override
        void onPermissionDenied();

        @Override
        void onPermissionDeniedBySystem();
    }
}
