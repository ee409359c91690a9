/*
 * Goes from the messenger's add-chat button to the teacher picker, then to a chat. The test checks
 * the started screen and the title it is given.
 */
package com.soldedor.messenger;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.childlist.ParentSteps;
import com.soldedor.messenger.chat.ChatActivity;
import com.soldedor.midasstudent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** M-09: from the messenger the parent picks one of the child's teachers and a chat opens. */
@RunWith(RobolectricTestRunner.class)
public class SelectUserActivityTest {

    @Test
    public void pickingATeacherOpensAChatWithHer() throws Exception {
        MessengerActivity messenger = ParentSteps.open(MessengerActivity.class, ParentSteps.pickChild("MSG"), "Class 6 Notices");
        // The add-chat button starts the teacher picker, whose intent is taken from the
        // messenger's start queue.
        messenger.findViewById(R.id.add_chat).performClick();
        SelectUserActivity select = ParentSteps.open(SelectUserActivity.class,
                shadowOf(messenger).getNextStartedActivity(), "Sita Sharma");

        ((RecyclerView) select.findViewById(R.id.attListView)).getChildAt(0).performClick();

        // Clicking the first teacher row must start `ChatActivity`, with the teacher's name in the
        // `title` extra.
        Intent chat = shadowOf(select).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("Sita Sharma", chat.getStringExtra("title"));
    }
}
