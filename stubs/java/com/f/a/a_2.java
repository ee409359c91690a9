// Stands in for the scrambled name of the same PermissionHelper (see com.permission.helper.PermissionHelper),
// with its callback a_3: a() granted, b() denied, c() denied for good.
package com.f.a;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.permission.helper.PermissionHelper;

public class a_2 extends PermissionHelper {

    public a_2(Activity activity, String[] permissions, int requestCode) {
        super(activity, permissions, requestCode);
    }

    public a_2(Fragment fragment, String[] permissions, int requestCode) {
        super(fragment, permissions, requestCode);
    }

    /** request */
    public void a(final a_3 callback) {
        request(new PermissionCallback() {
            @Override
            public void onGranted() {
                callback.a();
            }

            @Override
            public void onDenied() {
                callback.b();
            }

            @Override
            public void onDeniedBySystem() {
                callback.c();
            }
        });
    }

    /** onRequestPermissionsResult */
    public void a(int requestCode, String[] permissions, int[] grantResults) {
        onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /** PermissionCallback */
    public interface a_3 {
        void a();

        void b();

        void c();
    }
}
