/*
 * Robolectric tests for the screen showing one notification in full and where its back leads.
 * Opened from the list, back just returns and starts nothing; opened with "from" set to
 * "notification", back starts the list and passes that extra on.
 */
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

    @Test
    public void showsTheNotificationFromTheList() throws Exception {
        NotificationActivity list = NotificationActivityTest.open();
        ((NotificationViewHolder) NotificationActivityTest.row(list, "Winter offer")).layout.performClick();
        // Built from the intent the list recorded, so the title, text and date shown are the
        // extras the list put in.
        NotificationDetailActivity activity = Robolectric.buildActivity(NotificationDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("Winter offer", activity.title.getText().toString());
        assertEquals("All Class 6 packages at half price this week.", activity.desc.getText().toString());
        assertEquals("2026-12-14 09:00:00", activity.posted_date.getText().toString());
        // getNextStartedActivity removes one recorded start per call; draining the queue makes the
        // assertNull after navigateBack see only what back itself starts.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // passes over the screens started on the way here
        }
        activity.navigateBack();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Nothing in the app opens the detail with "from" "notification" (a push opens the list): started directly. */
    @Test
    public void backFromAPushOpensTheList() {
        // The intent holds every extra the detail reads, so the screen can be built without the
        // list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationDetailActivity.class)
                .putExtra("title", "Winter offer").putExtra("desc", "Half price this week.")
                .putExtra("image", "").putExtra("date", "2026-12-14 09:00:00").putExtra("from", "notification");
        NotificationDetailActivity activity = Robolectric.buildActivity(NotificationDetailActivity.class, intent).setup().get();
        activity.navigateBack();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), next.getComponent().getClassName());
        // Back passes "from" on, so the list knows it too was reached from a notification.
        assertEquals("notification", next.getStringExtra("from"));
    }
}
