// Stands in for RxPermissions (com.tbruyelle.rxpermissions2, not served): requestEach(...) then
// subscribe(listener), on this object as RxJava is not on the classpath. Asks through the Android permission API from a headless fragment, as
// the real library does, and hands each answer on as a Permission.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final Activity activity;
    private String[] permissions;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public RxPermissions requestEach(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /** one call per permission, at once for granted ones, after the answer for the rest */
    public void subscribe(Listener listener) {
        List<String> ask = new ArrayList<>();
        for (String name : permissions) {
            if (activity.checkSelfPermission(name) == PackageManager.PERMISSION_GRANTED) {
                listener.accept(new Permission(name, true, false));
            } else {
                ask.add(name);
            }
        }
        if (ask.isEmpty()) {
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.listener = listener;
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commit();
        activity.getFragmentManager().executePendingTransactions();
        fragment.requestPermissions(ask.toArray(new String[0]), 42);
    }

    public interface Listener {
        void accept(Permission permission);
    }

    public static class RequestFragment extends Fragment {
        Listener listener;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            for (int i = 0; i < permissions.length; i++) {
                boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                listener.accept(new Permission(permissions[i], granted,
                        !granted && shouldShowRequestPermissionRationale(permissions[i])));
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
