/*
 * Robolectric tests for the notification list, reached from the landing's bell or from a push. The
 * helpers log in through LandingActivityTest, tap the bell and build NotificationActivity from the
 * intent the landing asked to start, because Robolectric records started activities but does not
 * launch them. The tests change the stub server's notifications table before opening the list and
 * read its rows back afterwards, so the list is loaded over that shared store. Each row is reached
 * through row(), which lays out the RecyclerView so its view holders exist before one is clicked.
 */
package com.soldedor.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.soldedor.TestSupport;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.eclass.keypoint.KeyPointActivity;
import com.soldedor.eclasslanding.LandingTabActivity;
import com.soldedor.exam.ExamRoutineActivity;
import com.soldedor.landing.LandingActivity;
import com.soldedor.landing.LandingActivityTest;
import com.soldedor.midasstudent.R;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.gcm.MyFirebaseMessagingService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** S-02: the notification list (opened from the landing's bell or a push) and acting on one. */
@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    /** A copy of the seed's notification fromId, stored under a new id, type and title. */
    public static JsonObject addNotification(String fromId, String id, String type, String title) {
        // deepCopy keeps the seed row unchanged, so the new row can carry its own id, type and
        // title while keeping every other field of fromId.
        JsonObject row = StubServer.start().store().find("notifications", "recordid", fromId).deepCopy();
        row.addProperty("recordid", id);
        row.addProperty("type", type);
        row.addProperty("title", title);
        // Returns whatever the store's add gives back; aKeyPointsRowOpensTheChaptersKeyPoints adds
        // chapter fields to that result before opening the list.
        return StubServer.start().store().add("notifications", row);
    }

    /** Logs asha in and opens the notifications from the old landing's bell. */
    public static NotificationActivity open() throws Exception {
        // Opens the older LandingActivity, not LandingTabActivity, because only its bell is tapped
        // here.
        return open(LandingActivityTest.open("9812345678", "asha123", null));
    }

    private static NotificationActivity open(LandingActivity landing) {
        // The bell click only records an intent; the next line turns that intent into a running
        // list.
        landing.findViewById(R.id.notification_container).performClick();
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class, shadowOf(landing).getNextStartedActivity()).setup().get();
        // The list fills asynchronously, so callers get the activity only once at least one item
        // is shown.
        TestSupport.waitFor(() -> !activity.displayItems.isEmpty());
        return activity;
    }

    /**
     * Finds a row by title rather than by position, so added or reordered notifications do not
     * shift the tests.
     */
    public static RecyclerView.ViewHolder row(NotificationActivity activity, String title) {
        RecyclerView list = activity.attListView;
        // A RecyclerView that has never been measured and laid out has no view holders, and
        // findViewHolderForAdapterPosition returns null; the 5000-pixel height lets every row be
        // bound at once.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        for (int i = 0; i < activity.displayItems.size(); i++) {
            if (title.equals(activity.displayItems.get(i).getTitle())) {
                return list.findViewHolderForAdapterPosition(i);
            }
        }
        // Fails the test by name instead of returning null, which would surface later as a
        // confusing NullPointerException in the caller's cast.
        throw new AssertionError("no row " + title);
    }

    @Test
    public void listsTheStudentsNotificationsAndOpensAnOffer() throws Exception {
        NotificationActivity activity = open();
        List<String> titles = new ArrayList<>();
        for (NotificationItem item : activity.displayItems) {
            titles.add(item.getTitle());
        }
        // The titles list is the assertion message, so a failure shows what was actually loaded.
        assertTrue(titles.toString(), titles.contains("Winter offer") && titles.contains("School closed on Friday"));
        // A notice stored for another school must be filtered out for this student.
        assertFalse(titles.contains("Another school's notice"));
        // Opening the list is expected to leave the stored unread count at "0".
        assertEquals("0", SharedPrefs.getString2(activity, "notificationCount", ""));

        ((NotificationViewHolder) row(activity, "Winter offer")).layout.performClick();
        // Tapping an offer row starts the detail screen; its title and desc extras are what
        // NotificationDetailActivity displays.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(NotificationDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Winter offer", detail.getStringExtra("title"));
        assertEquals("All Class 6 packages at half price this week.", detail.getStringExtra("desc"));
    }

    @Test
    public void aKeyPointsRowOpensTheChaptersKeyPoints() throws Exception {
        // The copy of row 7002 becomes a key-points notification; the chapter id and name it needs
        // are added before the list is opened so they are loaded with it.
        JsonObject row = addNotification("7002", "7005", "keypoints", "New key points: Living Things");
        row.addProperty("chapterid", "401");
        row.addProperty("chaptername", "Living Things");
        NotificationActivity activity = open();
        ((NotificationViewHolder) row(activity, "New key points: Living Things")).layout.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(KeyPointActivity.class.getName(), opened.getComponent().getClassName());
        // Building KeyPointActivity from the recorded intent checks that the extras are enough for
        // it to load the chapter: its slider shows page 1 of 2.
        KeyPointActivity keyPoints = Robolectric.buildActivity(KeyPointActivity.class, opened).setup().get();
        TextView page = keyPoints.findViewById(R.id.slider_title);
        TestSupport.waitFor(() -> "1/2".contentEquals(page.getText()));
    }

    @Test
    public void anExamRoutineRowOpensTheExamRoutine() throws Exception {
        // An exam-routine notification is bound by NotificationHomeworkViewHolder; the cast below
        // fails with ClassCastException if the adapter picks another holder type.
        addNotification("7003", "7006", "exam-routine", "Exam routine published");
        NotificationActivity activity = open();
        ((NotificationHomeworkViewHolder) row(activity, "Exam routine published")).layout.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExamRoutineActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void denyingACoDLocationRequestIsSentAndShown() throws Exception {
        // The seed list already holds a CoD location request, which opens a dialog instead of
        // another screen.
        NotificationActivity activity = open();
        ((CoDNotificationView) row(activity, "CoD location request")).layout.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button denies the request; the toast shows only after the denial has been
        // sent.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.waitFor(() -> "Location access denied.".equals(ShadowToast.getTextOfLatestToast()));
        // The denial must reach the server: the seed row 7002 is expected to read status "2"
        // afterwards.
        JsonObject stored = StubServer.start().store().find("notifications", "recordid", "7002");
        assertEquals("2", stored.get("status").getAsString());
    }

    @Test
    public void offlineTheLastListIsShownAgain() throws Exception {
        LandingActivity landing = LandingActivityTest.open("9812345678", "asha123", null);
        // The first visit loads the list online; finishing it leaves only whatever the app stored
        // of that list.
        open(landing).finish();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the second visit cannot fetch anything, so only the earlier list
        // can be shown.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        landing.findViewById(R.id.notification_container).performClick();
        NotificationActivity offline = Robolectric.buildActivity(NotificationActivity.class, shadowOf(landing).getNextStartedActivity()).setup().get();
        // Runs the main looper's pending tasks so the stored list is posted to displayItems before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The offline list is expected to hold the offer at position 1.
        assertEquals("Winter offer", offline.displayItems.get(1).getTitle());
    }

    /** An offer pushed to the logged-in student: its notification opens the list, whose back goes to the landing. */
    @Test
    public void backFromAListOpenedByAPushGoesToTheLanding() throws Exception {
        // Logs in through the login screen so the push is received by a logged-in student.
        TestSupport.logIn(Robolectric.buildActivity(MainLoginActivity.class).setup().get());
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        Bundle data = new Bundle();
        // The payload is a JSON string under "message", with the notification type and its data
        // nested inside.
        data.putString("message", "{\"type\":\"Offer\",\"data\":{\"title\":\"Winter offer\","
                + "\"description\":\"Half price this week.\",\"image\":\"\",\"time\":\"09:00 AM\"}}");
        service.onMessageReceived(new RemoteMessage(data));
        // The pushed offer posts one system notification; its contentIntent holds the intent that
        // opens the list.
        Notification shown = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class,
                shadowOf(shown.contentIntent).getSavedIntent()).setup().get();
        // A list opened by a push has no landing under it, so going back must start
        // LandingTabActivity rather than just finish.
        activity.navigateBack();
        assertEquals(LandingTabActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
