package com.soldedor.teacherlanding;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.o;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.base.AppController;
import com.soldedor.util.AppConfig;
import com.soldedor.util.AppUtils;
import com.soldedor.util.UserSessionStore;

import org.robolectric.Robolectric;

/**
 * Logs a seed teacher in as the school login does (SchoolLoginFragment): midas/login, then the
 * app type "CT" and the "#*#" user string of the answer stored. The teacher is Ram (9822222222),
 * the management user Sita (9811111111).
 */
public final class TeacherLogin {

    private TeacherLogin() {
    }

    public static void logIn() throws Exception {
        logIn("9822222222", "ram123");
    }

    public static void logInManagement() throws Exception {
        logIn("9811111111", "sita123");
    }

    private static void logIn(String mobile, String password) throws Exception {
        Activity activity = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        o answer = AppController.apiServiceFor(activity).loginTeacherUser("", mobile,
                AppUtils.md5Hex(password), "mobile", "app-teacher", "outlogin", "").execute().body();
        AppConfig.setAppType(activity, "CT");
        UserSessionStore.parseUserSyncString(activity, answer.get("message").getAsString());
    }

    /** A finger's tap: the teacher landing's tiles act on touch, not on click. */
    public static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }
}
