/*
 * Opens a channel's chat as a parent through `openChannel`, which clicks the first messenger row.
 * One test sends a message and checks it both in the store and on screen. The other taps `seen_by`
 * on a message row to open the seen list, which `ParentSteps.open` then builds.
 */
package com.soldedor.messenger.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.TestSupport;
import com.soldedor.childlist.ParentSteps;
import com.soldedor.messenger.MessengerActivity;
import com.soldedor.messenger.seenby.SeenListActivity;
import com.soldedor.midasstudent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** M-08: the parent opens a channel, writes in it, and sees who has read a message. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @Test
    public void aSentMessageIsStoredAndShown() throws Exception {
        ChatActivity chat = openChannel();
        ((EditText) chat.findViewById(R.id.message)).setText("She has finished it.");
        chat.findViewById(R.id.send_btn).performClick();
        // Sending is asynchronous. The input is emptied once it completes, and the asserts below
        // wait on that.
        TestSupport.waitFor(() -> ((EditText) chat.findViewById(R.id.message)).getText().length() == 0);

        // The sent text must be saved as a `channelmessages` row on the stub server.
        assertNotNull(StubServer.start().store().find("channelmessages", "message", "She has finished it."));
        assertTrue(ParentSteps.shows(chat.findViewById(R.id.attListView), "She has finished it."));
    }

    @Test
    public void theSeenListNamesWhoReadMyMessage() throws Exception {
        ChatActivity chat = openChannel();
        RecyclerView list = chat.findViewById(R.id.attListView);
        // Rows load later, and the loop below would find no matching child before they arrive.
        TestSupport.waitFor(() -> ParentSteps.shows(list, "Thank you, we will."));
        // `seen_by` is clicked on every row showing that text, so the seen screen opens from that
        // message.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (ParentSteps.shows(list.getChildAt(i), "Thank you, we will.")) {
                list.getChildAt(i).findViewById(R.id.seen_by).performClick();
            }
        }
        // The seen list must be the next screen started from the chat.
        Intent seen = shadowOf(chat).getNextStartedActivity();
        assertEquals(SeenListActivity.class.getName(), seen.getComponent().getClassName());

        ParentSteps.open(SeenListActivity.class, seen, "Sita Sharma");
    }

    private static ChatActivity openChannel() throws Exception {
        MessengerActivity channels = ParentSteps.open(MessengerActivity.class, ParentSteps.pickChild("MSG"), "Class 6 Notices");
        RecyclerView list = channels.findViewById(R.id.attListView);
        // The first channel row is assumed to be "Class 6 Notices", the channel `ParentSteps.open`
        // waited for above.
        list.getChildAt(0).performClick();
        return ParentSteps.open(ChatActivity.class, shadowOf(channels).getNextStartedActivity(), "Bring your science project");
    }
}
