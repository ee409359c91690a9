// Stands in for the same PermissionHelper under a second name (see com.permission.helper.PermissionHelper):
// setCallback asks at once, handleResult takes the answer.
package com.permission.request;

import android.app.Activity;

public class PermissionHelper extends com.permission.helper.PermissionHelper {

    public PermissionHelper(Activity activity, String[] permissions, int requestCode) {
        super(activity, permissions, requestCode);
    }

    public void setCallback(PermissionCallback callback) {
        request(callback);
    }

    public void handleResult(int requestCode, String[] permissions, int[] grantResults) {
        onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public interface PermissionCallback extends com.permission.helper.PermissionHelper.PermissionCallback {
    }
}
