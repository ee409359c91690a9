/*
 * Tests starting a new conversation from the messenger's add-chat button. The options list leads
 * to the parent picker, and its all-parents button opens a chat on a new channel. A message sent
 * there must be stored under that channel. It begins with MessagnerActivityTest.open, so login and
 * the landing steps are shared.
 */
package com.soldedor.teacherapp.messenger.options;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.TestSupport;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.messenger.MessagnerActivity;
import com.soldedor.teacherapp.messenger.MessagnerActivityTest;
import com.soldedor.teacherapp.messenger.chat.ChatActivity;
import com.soldedor.teacherapp.messenger.options.selectparent.SelectParentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** U-11: a new conversation with the parents of class 6 B, started from the messenger (U-10). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SelectUserActivityTest {

    @Test
    public void startsAConversationWithTheParentsOfASection() throws Exception {
        MessagnerActivity messenger = MessagnerActivityTest.open();
        messenger.findViewById(R.id.add_chat).performClick();
        Intent select = shadowOf(messenger).getNextStartedActivity();
        assertEquals(SelectUserActivity.class.getName(), select.getComponent().getClassName());

        SelectUserActivity options = Robolectric.buildActivity(SelectUserActivity.class, select).setup().get();
        // The options list may not be in the layout yet, so it is null-checked before waiting for
        // its three entries.
        TestSupport.waitFor(() -> options.findViewById(R.id.searchList) != null
                && ((ListView) options.findViewById(R.id.searchList)).getAdapter().getCount() == 3);
        ((ListView) options.findViewById(R.id.searchList)).performItemClick(null, 1, 1);
        Intent parents = shadowOf(options).getNextStartedActivity();
        assertEquals(SelectParentActivity.class.getName(), parents.getComponent().getClassName());

        SelectParentActivity parentList = Robolectric.buildActivity(SelectParentActivity.class, parents).setup().get();
        // One parent row must be loaded before the all-parents button is used.
        TestSupport.waitFor(() -> ((RecyclerView) parentList.findViewById(R.id.attListView)).getChildCount() == 1);
        parentList.findViewById(R.id.all_btn).performClick();
        Intent chat = shadowOf(parentList).getNextStartedActivity();
        // The chat starts on this channel, and the same string must reach the stored message
        // below.
        assertEquals("101-CP-622668-2", chat.getStringExtra("channel"));

        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        // A looper pass lets the chat screen settle before the message is typed.
        TestSupport.waitFor(() -> true);
        ((EditText) activity.findViewById(R.id.message)).setText("Welcome to class 6 B.");
        activity.findViewById(R.id.send_btn).performClick();
        // Polls by message text until the sent message has been stored.
        TestSupport.waitFor(() -> StubServer.start().store().find("teacher_messages", "message", "Welcome to class 6 B.") != null);
        assertEquals("101-CP-622668-2", StubServer.start().store().find("teacher_messages", "message", "Welcome to class 6 B.")
                .get("channel").getAsString());
    }
}
