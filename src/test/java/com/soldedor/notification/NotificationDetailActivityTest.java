package com.soldedor.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** S-03: one notification read in full, as the list and a push open it. */
@RunWith(RobolectricTestRunner.class)
public class NotificationDetailActivityTest {

    private NotificationDetailActivity open(String from) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationDetailActivity.class)
                .putExtra("title", "Winter offer").putExtra("desc", "Half price this week.")
                .putExtra("image", "").putExtra("date", "2026-12-14 09:00:00").putExtra("from", from);
        return Robolectric.buildActivity(NotificationDetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheNotificationFromTheList() {
        NotificationDetailActivity activity = open("landing");
        assertEquals("Winter offer", activity.title.getText().toString());
        assertEquals("Half price this week.", activity.desc.getText().toString());
        assertEquals("2026-12-14 09:00:00", activity.posted_date.getText().toString());
        activity.navigateBack();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backFromAPushOpensTheList() {
        NotificationDetailActivity activity = open("notification");
        activity.navigateBack();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("notification", next.getStringExtra("from"));
    }
}
