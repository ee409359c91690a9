/*
 * Tests the course picker a student reaches after logging in. open grants the storage permissions,
 * logs in through MainLoginActivity, and lets SplashActivity choose the next screen. It then
 * builds MainCourseActivity from that Intent and waits for the course list to fill. One test lays
 * out the list, clicks its second row, and checks that the subject list is started for a result
 * and the picked class id is stored. The other drops the network, fires the refresh listener
 * directly and checks the list stays visible.
 */
package com.soldedor.auth.simpleflow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soldedor.SplashActivity;
import com.soldedor.TestSupport;
import com.soldedor.midasstudent.R;
import com.soldedor.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/** F-01: a Class 5 (622667) student starts on the course picker and picks a course. */
@RunWith(RobolectricTestRunner.class)
public class MainCourseActivityTest {

    @Test
    public void theCoursePickerListsTheCoursesAndKeepsThePickedOne() throws Exception {
        MainCourseActivity picker = open();
        RecyclerView list = picker.findViewById(R.id.rv_course);
        // A RecyclerView creates no row views until it is measured and laid out; a 1000 by 2000
        // box fits both rows, so getChildAt(1) exists.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 1 is the second of the two courses.
        assertEquals("Class 6", ((TextView) list.getChildAt(1).findViewById(R.id.tv_course)).getText().toString());

        list.getChildAt(1).performClick();
        ShadowActivity.IntentForResult subjects = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(489, subjects.requestCode);
        assertEquals("com.soldedor.eclass.subject.EclassSubjectList", subjects.intent.getComponent().getClassName());
        // The click stores the picked course's class id under coursetempclassid, which is 622668
        // for the second row.
        assertEquals("622668", SharedPrefs.getString2(picker, "coursetempclassid", ""));
    }

    /** A pull to refresh that fails (no network) keeps the courses already shown. */
    @Test
    public void aFailedRefreshKeepsTheCoursesShown() throws Exception {
        MainCourseActivity picker = open();
        RecyclerView list = picker.findViewById(R.id.rv_course);

        // With null active network info, the connectivity service reports no network, so the
        // refresh cannot reach the stub server.
        shadowOf((ConnectivityManager) picker.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The listener is read from the layout's private mListener field and called, which runs
        // the refresh as a pull gesture would, without simulating touches.
        SwipeRefreshLayout swiper = picker.findViewById(R.id.swipe_refresh_layout);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swiper, "mListener")).onRefresh();
        // settle lets the failed refresh run to its end before visibility is read.
        TestSupport.settle();
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    /** Bina (Class 5) logs in; the start opens the course picker, shown once its courses are listed. */
    private static MainCourseActivity open() throws Exception {
        // The storage permissions are granted before the splash runs, as in the other test that
        // starts from SplashActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainLoginActivity login = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        TestSupport.logIn(login, "bina", "bina123");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash chooses its next screen from the logged-in user; for this student it is the
        // course picker.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainCourseActivity.class.getName(), next.getComponent().getClassName());

        MainCourseActivity picker = Robolectric.buildActivity(MainCourseActivity.class, next).setup().get();
        RecyclerView list = picker.findViewById(R.id.rv_course);
        // Courses load asynchronously; returning only once the adapter has items lets both tests
        // use the rows and the list directly.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
        return picker;
    }
}
