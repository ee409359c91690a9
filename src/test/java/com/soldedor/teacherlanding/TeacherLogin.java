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
 * Logs the seed's teacher (Sita, 9811111111, management) in as the school login does
 * (SchoolLoginFragment): midas/login, then the app type "CT" and the "#*#" user string of the
 * answer stored.
 */
public final class TeacherLogin {

    private TeacherLogin() {
    }

    public static void logIn() throws Exception {
        Activity activity = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        o answer = AppController.apiServiceFor(activity).loginTeacherUser("", "9811111111",
                AppUtils.md5Hex("sita123"), "mobile", "app-teacher", "outlogin", "").execute().body();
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
