package com.soldedor.landing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.material.navigation.NavigationView;
import com.soldedor.eclasslanding.LandingTabActivity;
import com.soldedor.eclasslanding.LandingTabActivityTest;
import com.soldedor.midasstudent.R;
import com.soldedor.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** app settings from the landing drawer ("storage"). */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private static SettingsActivity open(LandingTabActivity landing) {
        ((NavigationView) landing.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_storage, 0);
        return Robolectric.buildActivity(SettingsActivity.class, shadowOf(landing).getNextStartedActivity()).setup().get();
    }

    @Test
    public void switchedOffSoundAndNotificationsStayOff() throws Exception {
        LandingTabActivity landing = LandingTabActivityTest.openLanding();
        SettingsActivity activity = open(landing);
        assertTrue(activity.sound.isChecked() && activity.notification.isChecked());
        activity.sound.setChecked(false);
        activity.notification.setChecked(false);
        assertEquals("N", SharedPrefs.getString2(activity, "isNotification", ""));

        SettingsActivity again = open(landing);
        assertFalse(again.sound.isChecked());
        assertFalse(again.notification.isChecked());
        assertTrue(again.vibrate.isChecked());
    }

    @Test
    public void theOfflineStoragePairKeepsOneChoice() throws Exception {
        SettingsActivity activity = open(LandingTabActivityTest.openLanding());
        assertTrue(activity.offline_internal_storage.isChecked());
        activity.offline_internal_storage.setChecked(false);
        assertTrue(activity.offline_internal_storage.isChecked());
        assertFalse(activity.offline_external_storage.isChecked());
    }
}
