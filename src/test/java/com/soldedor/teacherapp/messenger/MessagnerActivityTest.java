/*
 * Tests the messenger in two ways. One opens a parents' channel from the channel list, waits for
 * an existing message and sends a new one. The other replays a message queued offline in shared
 * preferences through SmsSyncService. open() logs in and follows the landing's queries tile, and
 * the conversation-start test reuses it.
 */
package com.soldedor.teacherapp.messenger;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.TestSupport;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.TeacherLandingActivity;
import com.soldedor.teacherapp.messenger.chat.ChatActivity;
import com.soldedor.teacherlanding.TeacherLogin;
import com.soldedor.util.PrefKeys;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.SmsSyncService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** U-10: the teacher opens the class 6 A parents' conversation and writes to it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MessagnerActivityTest {

    @Test
    public void writesToAConversation() throws Exception {
        MessagnerActivity messenger = open();
        RecyclerView channels = messenger.findViewById(R.id.attListView);
        // At least one channel row must be present, and only the first is used.
        TestSupport.waitFor(() -> channels.getChildCount() >= 1);
        channels.getChildAt(0).performClick();
        Intent chat = shadowOf(messenger).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat screen receives the channel name as an extra, and the message sent below is
        // looked up by its text.
        assertEquals("org101-class622668-1-parents", chat.getStringExtra("channel"));

        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        RecyclerView messages = activity.findViewById(R.id.attListView);
        // Waits until a known message is visible, so the history has loaded before the new message
        // is typed.
        TestSupport.waitFor(() -> shows(messages, "School reopens on Sunday."));
        ((EditText) activity.findViewById(R.id.message)).setText("Parents' meeting on Friday at 2.");
        activity.findViewById(R.id.send_btn).performClick();
        TestSupport.waitFor(() -> StubServer.start().store().find("teacher_messages", "message", "Parents' meeting on Friday at 2.") != null);
        // The stored message's sender user id must be "7002".
        assertEquals("7002", StubServer.start().store().find("teacher_messages", "message", "Parents' meeting on Friday at 2.")
                .get("senderuserid").getAsString());
    }

    /** A message written offline (queued as ChatActivity queues it) is synced when the messenger opens. */
    @Test
    public void syncsAnOfflineMessage() throws Exception {
        // The queue is a JSON array with one text message, written before open() so that the
        // messenger finds it when it starts.
        SharedPrefs.putString(RuntimeEnvironment.getApplication(), PrefKeys.chatOfflineDataKey, "[{\"messagetype\":\"txtsms\","
                + "\"messagepostdate\":\"2026/12/15 08:00:00\",\"channel\":\"org101-class622668-1-parents\",\"orgid\":\"101\","
                + "\"senderid\":\"7002\",\"displayname\":\"Class 6 A parents\",\"message\":\"No school bus on Monday.\"}]");
        MessagnerActivity messenger = open();
        // Robolectric records started services instead of running them, so the messenger's service
        // Intent is taken from its shadow and the service is created and given one start command
        // by hand.
        Robolectric.buildService(SmsSyncService.class, shadowOf(messenger).getNextStartedService()).create().startCommand(0, 1);
        // Finished syncing shows as the queue key holding "uptodate"; the default "" keeps the
        // comparison working while the key is unset.
        TestSupport.waitFor(() -> "uptodate".equals(SharedPrefs.getString2(messenger, PrefKeys.chatOfflineDataKey, "")));
        // The replayed message must reach the store with sender user id "7002", the senderid given
        // in the queued entry.
        assertEquals("7002", StubServer.start().store().find("teacher_messages", "message", "No school bus on Monday.")
                .get("senderuserid").getAsString());
    }

    /** From Ram's landing, the queries tile: the messenger. */
    public static MessagnerActivity open() throws Exception {
        TeacherLogin.logIn();
        TeacherLandingActivity landing = Robolectric.buildActivity(TeacherLandingActivity.class).setup().get();
        TeacherLogin.tap(landing.findViewById(R.id.queries));
        Intent intent = shadowOf(landing).getNextStartedActivity();
        assertEquals(MessagnerActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MessagnerActivity.class, intent).setup().get();
    }

    /**
     * Only laid-out children are checked, so a message scrolled out of view is not found; rows
     * without a msg view are skipped by the null check.
     */
    private static boolean shows(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            android.widget.TextView message = list.getChildAt(i).findViewById(R.id.msg);
            if (message != null && text.contentEquals(message.getText())) {
                return true;
            }
        }
        return false;
    }
}
