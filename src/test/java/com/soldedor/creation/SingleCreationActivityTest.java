/*
 * Covers a single creation opened from a notification, the poster's picture screen reached from
 * it, editing one's own notified post, and the rating profile opened from the feed menu.
 * openNotified adds a notification for a creation id, opens the notification list, taps that row
 * and builds SingleCreationActivity from the intent it started. It then waits for exactly one item
 * and lays the list out so that row 0 has a holder. Opening the feed and choosing from bottom
 * sheets reuse the helpers in CreationActivityTest.
 */
package com.soldedor.creation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.TestSupport;
import com.soldedor.creation.addnew.EditCreationActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.notification.NotificationActivity;
import com.soldedor.notification.NotificationActivityTest;
import com.soldedor.notification.NotificationCreationViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** N-07, N-08: one creation opened from a notification; the poster's picture and profile. */
@RunWith(RobolectricTestRunner.class)
public class SingleCreationActivityTest {

    @Test
    public void aNotifiedCreationOpensAndItsPosterPictureShowsTheirDetails() throws Exception {
        // 701 is the shared post that the feed tests also use.
        SingleCreationActivity single = openNotified("701", "Bina posted a poem");
        RecyclerView list = single.findViewById(R.id.mlistView);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Bina Thapa", ((TextView) row.findViewById(R.id.mname)).getText().toString());

        // Tapping the poster's image starts ViewProfileImage, and its name and grade come from the
        // intent it receives.
        row.findViewById(R.id.mimage).performClick();
        Intent next = shadowOf(single).getNextStartedActivity();
        ViewProfileImage picture = Robolectric.buildActivity(ViewProfileImage.class, next).setup().get();
        assertEquals("Bina Thapa", ((TextView) picture.findViewById(R.id.student_name)).getText().toString());
        assertEquals("Grade: Class 6", ((TextView) picture.findViewById(R.id.grade)).getText().toString());
    }

    @Test
    public void myNotifiedCreationShowsItsEditedText() throws Exception {
        // Post 793 is seeded before the notification is added, so the single screen can load it.
        StubServer.start().store().add("creations", com.google.gson.JsonParser.parseString(
                "{\"mycreationsid\":\"793\",\"userid\":\"5001\",\"posttext\":\"Draft song\",\"type\":\"text\","
                        + "\"creationcategory\":\"POEM\",\"displayto\":\"MYCLASS\",\"status\":\"Y\",\"approved\":\"P\","
                        + "\"dataposteddatetime\":\"2026-12-14 10:00:00\"}").getAsJsonObject());
        SingleCreationActivity single = openNotified("793", "Asha posted a song");
        RecyclerView list = single.findViewById(R.id.mlistView);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.hide_btn).performClick();
        CreationActivityTest.pick(ShadowDialog.getLatestDialog(), R.id.edit);
        // The editor is started for a result, and its request intent is reused below to deliver
        // that result.
        Intent edit = shadowOf(single).getNextStartedActivityForResult().intent;
        EditCreationActivity editor = Robolectric.buildActivity(EditCreationActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.post_text)).setText("Final song");
        shadowOf(editor).clickMenuItem(R.id.action_post);
        TestSupport.waitFor(editor::isFinishing);
        shadowOf(single).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        // This checks the screen's in-memory item, not the store: the new text must reach it
        // through the delivered result.
        assertEquals("Final song", single.feedItems.get(0).getPosttext());
    }

    @Test
    public void myRatingProfileShowsMyRanks() throws Exception {
        CreationActivity feed = CreationActivityTest.openFeed();
        // The profile item in the feed's menu starts StudentRatingProfile, which is built from the
        // captured intent.
        shadowOf(feed).clickMenuItem(R.id.action_profile);
        StudentRatingProfile profile = Robolectric.buildActivity(StudentRatingProfile.class,
                shadowOf(feed).getNextStartedActivity()).setup().get();
        assertEquals("Asha Gurung", ((TextView) profile.findViewById(R.id.student_name)).getText().toString());
        // class_rating shows the logged-in student's rank in class, expected to be "1".
        assertEquals("1", ((TextView) profile.findViewById(R.id.class_rating)).getText().toString());
    }

    /** Opens the one creation that a new notification about it names, with its row laid out. */
    private static SingleCreationActivity openNotified(String creationId, String text) throws Exception {
        // The notification is added with the creation id and the type "creation", so tapping it
        // opens that creation.
        NotificationActivityTest.addNotification("7002", creationId, "creation", text);
        NotificationActivity notifications = NotificationActivityTest.open();
        ((NotificationCreationViewHolder) NotificationActivityTest.row(notifications, text)).layout.performClick();
        SingleCreationActivity single = Robolectric.buildActivity(SingleCreationActivity.class,
                shadowOf(notifications).getNextStartedActivity()).setup().get();
        RecyclerView list = single.findViewById(R.id.mlistView);
        // The wait requires exactly one item, because a single creation is shown.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        // Laying out in a 1000 by 5000 box makes row 0's holder exist for the tests.
        list.layout(0, 0, 1000, 5000);
        return single;
    }
}
