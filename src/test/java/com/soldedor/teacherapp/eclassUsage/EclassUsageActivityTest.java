/*
 * Drives the e-class usage screens as one chain under Robolectric: a management login, the usage
 * item in the landing drawer, the list of classes, one class's users, and finally the detail
 * screen. Each screen is built from the Intent that the previous one recorded with
 * getNextStartedActivity. So the steps must run in this order, and each assertion checks the
 * target class before that Intent is used.
 */
package com.soldedor.teacherapp.eclassUsage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.soldedor.TestSupport;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherlanding.TeacherLogin;
import com.soldedor.teacherlanding.tlanding.TLandingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** U-12: from the dashboard's drawer, e-class use per class, then class 6's users and one's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class EclassUsageActivityTest {

    @Test
    public void showsUsageByClassAndStudent() throws Exception {
        // The login runs before the landing is built, so the landing's setup already sees a
        // logged-in management user.
        TeacherLogin.logInManagement();
        TLandingActivity landing = Robolectric.buildActivity(TLandingActivity.class).setup().get();
        NavigationView menu = landing.findViewById(R.id.nav_view);
        // The listener is called directly with the menu item, so the drawer never has to be opened
        // or tapped.
        landing.onNavigationItemSelected(menu.getMenu().findItem(R.id.nav_eclass_usage));
        Intent intent = shadowOf(landing).getNextStartedActivity();
        assertEquals(EclassUsageActivity.class.getName(), intent.getComponent().getClassName());

        EclassUsageActivity activity = Robolectric.buildActivity(EclassUsageActivity.class, intent).setup().get();
        RecyclerView classes = activity.findViewById(R.id.recyclerview);
        // The class rows arrive after a load, so the test polls until both are laid out; reading
        // child 0 any earlier could fail.
        TestSupport.waitFor(() -> classes.getChildCount() == 2);
        assertEquals("Class 6", ((TextView) classes.getChildAt(0).findViewById(R.id.class_name)).getText().toString());
        classes.getChildAt(0).performClick();
        Intent students = shadowOf(activity).getNextStartedActivity();
        assertEquals(EcUsageStudentActivity.class.getName(), students.getComponent().getClassName());

        EcUsageStudentActivity list = Robolectric.buildActivity(EcUsageStudentActivity.class, students).setup().get();
        RecyclerView users = list.findViewById(R.id.recyclerview);
        TestSupport.waitFor(() -> users.getChildCount() == 1);
        assertEquals("Asha Gurung", ((TextView) users.getChildAt(0).findViewById(R.id.student_name)).getText().toString());
        users.getChildAt(0).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(EcUsageDetailActivity.class.getName(), detail.getComponent().getClassName());
        // No assertion follows, so the check is only that the detail screen's setup with this
        // Intent completes without throwing.
        Robolectric.buildActivity(EcUsageDetailActivity.class, detail).setup();
    }
}
