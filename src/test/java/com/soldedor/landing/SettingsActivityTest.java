package com.soldedor.landing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.soldedor.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** app settings from the landing drawer ("storage"). */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void switchedOffSoundAndNotificationsStayOff() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(activity.sound.isChecked() && activity.notification.isChecked());
        activity.sound.setChecked(false);
        activity.notification.setChecked(false);
        assertEquals("N", SharedPrefs.getString2(activity, "isNotification", ""));

        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertFalse(again.sound.isChecked());
        assertFalse(again.notification.isChecked());
        assertTrue(again.vibrate.isChecked());
    }

    @Test
    public void theOfflineStoragePairKeepsOneChoice() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(activity.offline_internal_storage.isChecked());
        activity.offline_internal_storage.setChecked(false);
        assertTrue(activity.offline_internal_storage.isChecked());
        assertFalse(activity.offline_external_storage.isChecked());
    }
}
