/*
 * Shared login and navigation steps for the teacher-side tests. logIn fills and submits the
 * teacher tab of the school login, waits for the router's start and leaves the session for screens
 * that the same test builds later. pickClassAndSubject walks a landing tile through the class
 * picker and then the subject picker. tap sends the raw touch pair that the landing tiles need.
 */
package com.soldedor.teacherlanding;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.soldedor.TestSupport;
import com.soldedor.auth.schoollogin.SchoolLoginActivity;
import com.soldedor.auth.schoollogin.SchoolLoginFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.classSearch.ClassSearchActivity;
import com.soldedor.teacherapp.subjectsearch.SubjectSearchActivity;

import org.robolectric.Robolectric;

/**
 * Logs a seed teacher in on the teacher tab of the school login (SchoolLoginActivity: the router
 * opens it only for the default app type "CT", so it is started directly). The teacher is Ram
 * (9822222222), the management user Sita (9811111111).
 */
public final class TeacherLogin {

    /**
     * Static helpers only; never instantiated.
     */
    private TeacherLogin() {
    }

    public static void logIn() throws Exception {
        logIn("9822222222", "ram123");
    }

    public static void logInManagement() throws Exception {
        logIn("9811111111", "sita123");
    }

    private static void logIn(String mobile, String password) throws Exception {
        // A fresh login screen is built on every call, so a second logIn within one test replaces
        // the first user's session, as the dashboard tests do when they switch users.
        SchoolLoginActivity login = Robolectric.buildActivity(SchoolLoginActivity.class).setup().get();
        ((TabLayout) login.findViewById(R.id.tablayout)).getTabAt(1).select();
        // Tab 1 was selected above; the fields are read from the SchoolLoginFragment's view, and
        // the last such fragment in the manager's list is the one used.
        View school = null;
        for (Fragment fragment : login.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SchoolLoginFragment) {
                school = fragment.getView();
            }
        }
        ((EditText) school.findViewById(R.id.mobile)).setText(mobile);
        ((EditText) school.findViewById(R.id.password)).setText(password);
        school.findViewById(R.id.login_btn).performClick();
        // The login answers asynchronously, and a queued activity start is the sign that it
        // succeeded.
        TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        shadowOf(login).getNextStartedActivity(); // the router's landing for app code "S"; the tests open a teacher's own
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
        // Waiting for all three classes before clicking makes sure position 0 is the final first
        // row.
        TestSupport.waitFor(() -> classList.getAdapter().getCount() == 3);
        // performItemClick needs no row view: the listener gets position 0 and id 0.
        classList.performItemClick(null, 0, 0);
        Intent pickSubject = shadowOf(classes).getNextStartedActivity();
        SubjectSearchActivity subjects = Robolectric.buildActivity(SubjectSearchActivity.class, pickSubject).setup().get();
        RecyclerView subjectList = subjects.findViewById(R.id.attListView);
        // A single subject row is expected for the class, so child 0 is that row.
        TestSupport.waitFor(() -> subjectList.getChildCount() == 1);
        subjectList.getChildAt(0).performClick();
        // Only the intent is returned; the caller builds the target screen from it.
        return shadowOf(subjects).getNextStartedActivity();
    }

    /** A finger's tap: the teacher landing's tiles act on touch, not on click. */
    public static void tap(View view) {
        // Down and up share one timestamp and the point (1,1), which lies inside any view at least
        // two pixels wide, so the pair reads as a tap and not as a press or a drag.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }
}
