/*
 * Checks that the school activities tile on the old landing leads to the school home, which has
 * seven tabs with attendance selected. The user's menu list is changed in the stub server before
 * log-in. The tile's click intent is then used to build the next activity by hand.
 */
package com.soldedor.schoolapp;

import static org.junit.Assert.assertEquals;

import com.google.android.material.tabs.TabLayout;
import com.soldedor.TestSupport;
import com.soldedor.landing.LandingActivity;
import com.soldedor.landing.LandingActivityTest;
import com.soldedor.landing.LandingTilesTest;
import com.soldedor.landing.purchase.PaymentPartnersActivityTest;
import com.soldedor.midasstudent.R;
import com.soldedor.schoolhome.SchoolHomeActivity;
import com.soldedor.util.LandingLabels;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * V-12: the school activities tile of the old landing (in the menu the school gives the seed's
 * student) opens the school home, with its seven school tiles, starting on attendance.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SchoolLandingActivityTest {

    @Test
    public void showsTheSchoolTiles() throws Exception {
        // This runs before LandingActivityTest.open, so the landing is built from the changed menu
        // list.
        StubServer.start().store().find("users", "userid", "5001").addProperty("menulist", "T,MS,QE");
        LandingActivity landing = LandingActivityTest.open("9812345678", "asha123", null);
        LandingTilesTest.tile(landing, LandingLabels.getSchoolActivitiesLabel(landing)).performClick();
        // The activity built is SchoolHomeActivity, while the variable's type is
        // SchoolLandingActivity, so the former must extend the latter for this to compile.
        SchoolLandingActivity activity = Robolectric.buildActivity(SchoolHomeActivity.class,
                PaymentPartnersActivityTest.started(landing, SchoolHomeActivity.class)).setup().get();
        TestSupport.waitFor(() -> true);
        TabLayout tabs = activity.findViewById(R.id.teacher_tabs);
        // Seven tabs must be present, and the selected one must read Attendance.
        assertEquals(7, tabs.getTabCount());
        assertEquals("Attendance", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
    }
}
