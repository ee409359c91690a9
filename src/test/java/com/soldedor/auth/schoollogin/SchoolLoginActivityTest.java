/*
 * Logs a teacher in through the school tab of the login pager. The pager is moved to its second
 * page, and the school fragment's view is found among the attached fragments. That view's fields
 * are filled and submitted, and the test checks that the landing tabs start and that the user id
 * and auth code are kept in preferences.
 */
package com.soldedor.auth.schoollogin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.soldedor.TestSupport;
import com.soldedor.eclasslanding.LandingTabActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** B-06: a teacher logs in on the school tab with mobile number and password. */
@RunWith(RobolectricTestRunner.class)
public class SchoolLoginActivityTest {

    @Test
    public void teacherLogsInOnTheSchoolTab() {
        SchoolLoginActivity login = Robolectric.buildActivity(SchoolLoginActivity.class).setup().get();
        ((androidx.viewpager.widget.ViewPager) login.findViewById(R.id.viewpager)).setCurrentItem(1);
        // The fragment is found by type because the pager holds more than one; if none matched,
        // school would stay null and the next line would throw.
        View school = null;
        for (Fragment fragment : login.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SchoolLoginFragment) {
                school = fragment.getView();
            }
        }
        ((EditText) school.findViewById(R.id.mobile)).setText("9844444444");
        ((EditText) school.findViewById(R.id.password)).setText("teach123");
        school.findViewById(R.id.login_btn).performClick();
        // Login waits on the server's reply, so the test polls for the landing start.
        TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(LandingTabActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Both stored values come from the stub server's reply for user 5004.
        assertEquals("5004", SharedPrefs.getString2(login, "userId", ""));
        assertEquals("auth-5004", SharedPrefs.getString2(login, "authcode", ""));
    }
}
