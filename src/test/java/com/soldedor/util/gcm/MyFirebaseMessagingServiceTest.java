/*
 * Checks how MyFirebaseMessagingService turns an incoming push into a notification, and how it
 * registers a new push token. Each receive call starts a fresh service, hands it a RemoteMessage
 * whose data bundle holds a JSON message text, and inspects the notification manager. Counters
 * written to the preferences show whether the message was counted. The cases are a logged-in
 * offer, a homework answer whose tap opens the forum answer, the logged-out and notifications-off
 * cases, and a token being stored locally and saved on the StubServer under the user's id.
 */
package com.soldedor.util.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.soldedor.TestSupport;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.forum.ForumQuestion;
import com.soldedor.eclasslanding.LandingTabActivity;
import com.soldedor.eclasslanding.LandingTabActivityTest;
import com.soldedor.forum.detail.ForumAnswerActivity;
import com.soldedor.landing.SettingsActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import stubserver.StubServer;

/** S-01: a push message becomes a notification; A-04: the device's push token is registered. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    /**
     * An offer message with type Offer, a title, a description, an empty image and a time. Several
     * tests reuse it because nothing in it depends on the user.
     */
    private static final String OFFER = "{\"type\":\"Offer\",\"data\":{\"title\":\"Winter offer\","
            + "\"description\":\"Half price this week.\",\"image\":\"\",\"time\":\"09:00 AM\"}}";

    /**
     * Holds the service that handled the last message, so tests can read preferences through it
     * afterwards.
     */
    private MyFirebaseMessagingService service;

    /**
     * A new service is built for every message, so no service state carries over between messages,
     * while preference state does.
     */
    private ShadowNotificationManager receive(String message) {
        service = Robolectric.setupService(MyFirebaseMessagingService.class);
        Bundle data = new Bundle();
        data.putString("message", message);
        service.onMessageReceived(new RemoteMessage(data));
        return shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void anOfferIsShownToALoggedInStudent() throws Exception {
        TestSupport.logIn(Robolectric.buildActivity(MainLoginActivity.class).setup().get());
        ShadowNotificationManager shown = receive(OFFER);
        assertEquals(1, shown.size());
        Notification notification = shown.getAllNotifications().get(0);
        assertEquals("Winter offer", notification.extras.getString(Notification.EXTRA_TITLE));
        // Both the overall notification count and the offer count go from empty to 1 after the
        // first offer.
        assertEquals("1", SharedPrefs.getString2(service, "notificationCount", ""));
        assertEquals("1", SharedPrefs.getString2(service, "offer_count", ""));
    }

    @Test
    public void anAnswerToAHomeworkQuestionOpensTheForumAnswer() throws Exception {
        TestSupport.logIn(Robolectric.buildActivity(MainLoginActivity.class).setup().get());
        Notification notification = receive("{\"type\":\"bhomeworkhelp\",\"data\":{\"title\":\"Your question was answered\","
                + "\"description\":\"See the answer.\",\"image\":\"\",\"time\":\"now\",\"id\":\"8001\"}}")
                .getAllNotifications().get(0);
        // The notification's tap intent is read back from its PendingIntent to see which screen it
        // opens.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ForumAnswerActivity.class.getName(), open.getComponent().getClassName());
        // The message's id, 8001, becomes the question id of the ForumQuestion passed as the
        // forumobj extra.
        ForumQuestion question = open.getParcelableExtra("forumobj");
        assertEquals("8001", question.getQuestionsOfStudentsId());
    }

    @Test
    public void nothingIsShownLoggedOutOrWithNotificationsOff() throws Exception {
        // While logged out nothing is shown, yet the notification count is still written as 1.
        assertEquals(0, receive(OFFER).size());
        assertEquals("1", SharedPrefs.getString2(service, "notificationCount", ""));

        // the landing's drawer: Settings, notifications off
        LandingTabActivity landing = LandingTabActivityTest.openLanding();
        ((NavigationView) landing.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_storage, 0);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(landing).getNextStartedActivity()).setup().get();
        // Clicking the notification switch in Settings turns notifications off. After that no
        // notification is shown and the count reads empty.
        settings.findViewById(R.id.notification).performClick();
        assertEquals(0, receive(OFFER).size());
        assertEquals("", SharedPrefs.getString2(service, "notificationCount", ""));
    }

    @Test
    public void aNewTokenIsStoredAndSentForTheUser() throws Exception {
        TestSupport.logIn(Robolectric.buildActivity(MainLoginActivity.class).setup().get());
        service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // The token comes from FirebaseInstanceId, as the app would receive it.
        String token = FirebaseInstanceId.getInstance().getToken();
        service.onNewToken(token);
        assertEquals(token, SharedPrefs.getString2(service, "gcmId", ""));
        // The upload runs in the background, so the test waits until the gcmtokens table holds a
        // row for user 5001. That row must carry the same token and non-empty device info.
        TestSupport.waitFor(() -> StubServer.start().store().find("gcmtokens", "userid", "5001") != null);
        JsonObject stored = StubServer.start().store().find("gcmtokens", "userid", "5001");
        assertEquals(token, stored.get("gcmid").getAsString());
        assertTrue(stored.get("deviceinfo").getAsString().length() > 0);
    }
}
