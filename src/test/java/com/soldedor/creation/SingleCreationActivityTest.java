/*
 * Robolectric tests follow a creation from a notification to its single-post screen and on to the
 * poster's picture screen, and open the student's rating profile from the feed's menu. They reuse
 * NotificationActivityTest to seed and open notifications, and CreationActivityTest to log in and
 * open the feed. Both therefore depend on the stub server's seeded students and post 701.
 */
package com.soldedor.creation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.TestSupport;
import com.soldedor.midasstudent.R;
import com.soldedor.notification.NotificationActivity;
import com.soldedor.notification.NotificationActivityTest;
import com.soldedor.notification.NotificationCreationViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** N-07, N-08: one creation opened from a notification; the poster's picture and profile. */
@RunWith(RobolectricTestRunner.class)
public class SingleCreationActivityTest {

    @Test
    public void aNotifiedCreationOpensAndItsPosterPictureShowsTheirDetails() throws Exception {
        // Seeds a creation notification pointing at post 701 before the notifications screen
        // loads, so its row is there to tap.
        NotificationActivityTest.addNotification("7002", "701", "creation", "Bina posted a poem");
        NotificationActivity notifications = NotificationActivityTest.open();
        ((NotificationCreationViewHolder) NotificationActivityTest.row(notifications, "Bina posted a poem")).layout.performClick();
        SingleCreationActivity single = Robolectric.buildActivity(SingleCreationActivity.class,
                shadowOf(notifications).getNextStartedActivity()).setup().get();
        RecyclerView list = single.findViewById(R.id.mlistView);
        // Exactly one row is expected: the single screen lists only the notified post.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Measuring and laying out binds the row so its view holder can be read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Bina Thapa", ((TextView) row.findViewById(R.id.mname)).getText().toString());

        // Tapping the poster's picture starts ViewProfileImage, which shows that poster's name and
        // grade.
        row.findViewById(R.id.mimage).performClick();
        Intent next = shadowOf(single).getNextStartedActivity();
        ViewProfileImage picture = Robolectric.buildActivity(ViewProfileImage.class, next).setup().get();
        assertEquals("Bina Thapa", ((TextView) picture.findViewById(R.id.student_name)).getText().toString());
        assertEquals("Grade: Class 6", ((TextView) picture.findViewById(R.id.grade)).getText().toString());
    }

    @Test
    public void myRatingProfileShowsMyRanks() throws Exception {
        CreationActivity feed = CreationActivityTest.openFeed();
        // The profile menu item starts StudentRatingProfile for the logged-in student.
        shadowOf(feed).clickMenuItem(R.id.action_profile);
        StudentRatingProfile profile = Robolectric.buildActivity(StudentRatingProfile.class,
                shadowOf(feed).getNextStartedActivity()).setup().get();
        assertEquals("Asha Gurung", ((TextView) profile.findViewById(R.id.student_name)).getText().toString());
        assertEquals("1", ((TextView) profile.findViewById(R.id.class_rating)).getText().toString());
    }
}
