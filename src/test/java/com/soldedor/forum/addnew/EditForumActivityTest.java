/*
 * Opens the chapter forum and opens the menu of the student's own question at position 4. It picks
 * edit, saves new text in EditForumActivity, and checks that the stored question now carries that
 * text.
 */
package com.soldedor.forum.addnew;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.TestSupport;
import com.soldedor.creation.CreationActivityTest;
import com.soldedor.forum.ForumActivity;
import com.soldedor.forum.ForumActivityTest;
import com.soldedor.forum.ForumView;
import com.soldedor.midasstudent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** K-05: my own question, edited from its row's menu, is saved with the new text. */
@RunWith(RobolectricTestRunner.class)
public class EditForumActivityTest {

    @Test
    public void editedQuestionIsSaved() throws Exception {
        ForumActivity forum = ForumActivityTest.openChapterForum();
        ((ForumView) ((RecyclerView) forum.findViewById(R.id.mlistView)).findViewHolderForAdapterPosition(4)).hide_btn.performClick();
        // pick is given the menu dialog that the row's button just showed, along with the id of
        // its edit item.
        CreationActivityTest.pick(ShadowDialog.getLatestDialog(), R.id.edit);
        EditForumActivity edit = Robolectric.buildActivity(EditForumActivity.class, shadowOf(forum).getNextStartedActivity()).setup().get();
        ((TextView) edit.findViewById(R.id.post_text)).setText("Is ice a solid or a liquid?");
        edit.findViewById(R.id.postbtn).performClick();
        // The edit screen finishes once the save returns, so the store is read only after that.
        TestSupport.waitFor(edit::isFinishing);

        // The record is looked up by its id, not its text, so the check fails if the edit stored a
        // new question instead of changing this one.
        assertEquals("Is ice a solid or a liquid?", StubServer.start().store()
                .find("forum_questions", "questionsofstudentsid", "7104").get("questiontext").getAsString());
    }
}
