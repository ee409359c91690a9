package com.soldedor.teacherlanding;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.o;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.TestSupport;
import com.soldedor.base.AppController;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.classSearch.ClassSearchActivity;
import com.soldedor.teacherapp.subjectsearch.SubjectSearchActivity;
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

    /**
     * From the teacher landing: taps the tile, then class 6 A in the class picker and the
     * class's first subject in the subject picker; returns the screen the subject picker opens.
     */
    public static Intent pickClassAndSubject(Activity landing, int tile) {
        tap(landing.findViewById(tile));
        Intent pickClass = shadowOf(landing).getNextStartedActivity();
        ClassSearchActivity classes = Robolectric.buildActivity(ClassSearchActivity.class, pickClass).setup().get();
        ListView classList = classes.findViewById(R.id.searchList);
        TestSupport.waitFor(() -> classList.getAdapter().getCount() == 3);
        classList.performItemClick(null, 0, 0);
        Intent pickSubject = shadowOf(classes).getNextStartedActivity();
        SubjectSearchActivity subjects = Robolectric.buildActivity(SubjectSearchActivity.class, pickSubject).setup().get();
        RecyclerView subjectList = subjects.findViewById(R.id.attListView);
        TestSupport.waitFor(() -> subjectList.getChildCount() == 1);
        subjectList.getChildAt(0).performClick();
        return shadowOf(subjects).getNextStartedActivity();
    }

    /** A finger's tap: the teacher landing's tiles act on touch, not on click. */
    public static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }
}
