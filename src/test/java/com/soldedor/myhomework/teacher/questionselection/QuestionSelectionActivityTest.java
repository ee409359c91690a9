/*
 * Builds a homework set from the new homework's question bank. A bank question is added, create
 * opens a title dialog, and that dialog's create button saves the set and moves on to the set's
 * view. The saved set is looked up in the stub store by the id the started intent carries. A
 * missing title must stop at a toast, with nothing started.
 */
package com.soldedor.myhomework.teacher.questionselection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.soldedor.TestSupport;
import com.soldedor.childlist.ParentSteps;
import com.soldedor.midasstudent.R;
import com.soldedor.myhomework.HomeworkSteps;
import com.soldedor.myhomework.teacher.viewquestionset.QuestionSaveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** L-03: the teacher picks bank questions of the chapter and makes a homework set of them. */
@RunWith(RobolectricTestRunner.class)
public class QuestionSelectionActivityTest {

    @Test
    public void theChosenQuestionsBecomeANamedSet() throws Exception {
        QuestionSelectionActivity screen = ParentSteps.open(QuestionSelectionActivity.class,
                HomeworkSteps.newHomework(), "Which word is a noun?");
        ((RecyclerView) screen.findViewById(R.id.recyclerview)).getChildAt(0).findViewById(R.id.btn_add).performClick();
        // Adding one question updates the counter to "1 Selected".
        assertEquals("1 Selected", ((TextView) screen.findViewById(R.id.tv_counter)).getText().toString());

        // Create on the screen opens the title dialog, which has its own button with the same id.
        screen.findViewById(R.id.createbtn).performClick();
        Dialog title = ShadowDialog.getLatestDialog();
        ((EditText) title.findViewById(R.id.title)).setText("Nouns quiz");
        title.findViewById(R.id.createbtn).performClick();
        // peek leaves the intent queued, so getNextStartedActivity can still take it below.
        TestSupport.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);

        Intent saved = shadowOf(screen).getNextStartedActivity();
        assertEquals(QuestionSaveActivity.class.getName(), saved.getComponent().getClassName());
        // The set row is found by the id extra of the started intent. Its questions field must
        // hold the id of the one added question.
        JsonObject set = StubServer.start().store().find("ehw_sets", "homeworkmasterid", saved.getStringExtra("id"));
        assertEquals("Nouns quiz", set.get("title").getAsString());
        assertEquals("901", set.get("questions").getAsString());
    }

    @Test
    public void aSetNeedsATitle() throws Exception {
        QuestionSelectionActivity screen = ParentSteps.open(QuestionSelectionActivity.class,
                HomeworkSteps.newHomework(), "Which word is a noun?");
        screen.findViewById(R.id.createbtn).performClick();
        // No title is typed; the dialog's create is clicked at once.
        ShadowDialog.getLatestDialog().findViewById(R.id.createbtn).performClick();

        assertEquals("Please enter title", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity returns null when nothing was started.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }
}
