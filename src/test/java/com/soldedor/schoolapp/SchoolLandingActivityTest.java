package com.soldedor.schoolapp;

import static org.junit.Assert.assertEquals;

import com.google.android.material.tabs.TabLayout;
import com.soldedor.TestSupport;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.midasstudent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * V-12: nothing opens the old school home; opened on its own for the seed's student it shows its
 * seven school tiles and starts on attendance.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SchoolLandingActivityTest {

    @Test
    public void showsTheSchoolTiles() throws Exception {
        TestSupport.logIn(Robolectric.buildActivity(MainLoginActivity.class).setup().get());
        SchoolLandingActivity activity = Robolectric.buildActivity(SchoolLandingActivity.class).setup().get();
        TestSupport.waitFor(() -> true);
        TabLayout tabs = activity.findViewById(R.id.teacher_tabs);
        assertEquals(7, tabs.getTabCount());
        assertEquals("Attendance", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
    }
}
