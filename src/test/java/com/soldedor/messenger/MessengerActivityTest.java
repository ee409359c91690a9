package com.soldedor.messenger;

import static org.junit.Assert.assertTrue;

import com.soldedor.childlist.ParentSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** M-07: the parent sees the school channels with their last message. */
@RunWith(RobolectricTestRunner.class)
public class MessengerActivityTest {

    @Test
    public void listsTheChannelsWithTheirLastMessage() throws Exception {
        MessengerActivity screen = ParentSteps.open(MessengerActivity.class, ParentSteps.pickChild("MSG"), "Class 6 Notices");

        assertTrue(ParentSteps.shows(screen.getWindow().getDecorView(), "Bring your science project on Friday."));
    }
}
