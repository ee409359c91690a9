/*
 * Opens the parent's messenger for a child through `ParentSteps`. The first test checks that the
 * screen shows the newest stored message of channel "ch-622668". The second checks that the
 * channel appears once in `messages`.
 */
package com.soldedor.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.soldedor.childlist.ParentSteps;
import com.soldedor.sugarrecord.MessagesObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.StubServer;

/** M-07: the parent sees the school channels with their last message. */
@RunWith(RobolectricTestRunner.class)
public class MessengerActivityTest {

    @Test
    public void listsTheChannelsWithTheirLastMessage() throws Exception {
        MessengerActivity screen = ParentSteps.open(MessengerActivity.class, ParentSteps.pickChild("MSG"), "Class 6 Notices");

        // The expected text is read from the stub server's store rather than fixed, and the last
        // row of `where` is taken as the channel's last message.
        List<JsonObject> messages = StubServer.start().store().where("channelmessages", "channel", "ch-622668");
        String last = messages.get(messages.size() - 1).get("message").getAsString();
        assertTrue(ParentSteps.shows(screen.getWindow().getDecorView(), last));
    }

    /** Opening the screen fetches the channels once, so each channel is listed once. */
    @Test
    public void eachChannelIsListedOnce() throws Exception {
        MessengerActivity screen = ParentSteps.open(MessengerActivity.class, ParentSteps.pickChild("MSG"), "Class 6 Notices");

        int shown = 0;
        // A second fetch on opening would append the channel's rows again, and this count would
        // reach 2.
        for (MessagesObject row : screen.messages) {
            if ("Class 6 Notices".equals(row.getChannel())) {
                shown++;
            }
        }
        assertEquals(1, shown);
    }
}
