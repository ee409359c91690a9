/*
 * Writes a teacher's own question on the multiple-choice and true/false creation screens, then
 * checks what lands in the stub server's question table. types walks a new homework to its
 * chapter's bank and opens the add item; trueFalse then picks the true/false card. Each save is
 * confirmed by its toast, and the stored row is found by its question text. A true/false question
 * with no answer chosen must leave no row.
 */
package com.soldedor.myhomework.teacher.questioncreation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.soldedor.TestSupport;
import com.soldedor.childlist.ParentSteps;
import com.soldedor.midasstudent.R;
import com.soldedor.myhomework.HomeworkSteps;
import com.soldedor.myhomework.teacher.questionselection.QuestionSelectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** L-04: the teacher writes her own multiple choice or true/false question into the chapter's bank. */
@RunWith(RobolectricTestRunner.class)
public class QuestionTypeSelectionActivityTest {

    @Test
    public void aWrittenMcqIsSavedToTheBank() throws Exception {
        QuestionTypeSelectionActivity types = types();
        // The MCQ card starts the creation screen, which is opened once its title shows.
        types.findViewById(R.id.cv_mcq).performClick();
        McqCreationActivity mcq = ParentSteps.open(McqCreationActivity.class,
                shadowOf(types).getNextStartedActivity(), "Multiple Choice Question");

        ((EditText) mcq.findViewById(R.id.et_ques)).setText("Which word is a pronoun?");
        ((EditText) mcq.findViewById(R.id.et_reason)).setText("It stands for a noun.");
        // Only the first option row is filled and marked correct, so its text becomes the stored
        // answer.
        View option = ((RecyclerView) mcq.findViewById(R.id.rv_ques)).getChildAt(0);
        ((EditText) option.findViewById(R.id.et_mcq_option)).setText("she");
        ((CheckBox) option.findViewById(R.id.cb_correct)).setChecked(true);
        mcq.findViewById(R.id.submit).performClick();
        TestSupport.waitFor(() -> "Saved Successfully".equals(ShadowToast.getTextOfLatestToast()));

        // The stored chapter id is the one the new homework chose, carried through the bank to
        // this screen.
        JsonObject saved = StubServer.start().store().find("ehw_questions", "question", "Which word is a pronoun?");
        assertEquals("she", saved.get("answer").getAsString());
        assertEquals("405", saved.get("chapterid").getAsString());
    }

    @Test
    public void aTrueQuestionIsSavedAsTrue() throws Exception {
        TruesFalseCreationActivity tf = trueFalse();

        ((EditText) tf.findViewById(R.id.et_ques)).setText("A noun names a thing.");
        ((EditText) tf.findViewById(R.id.et_reason)).setText("Table is a noun.");
        // True is chosen first, and the button's label is checked before it is clicked.
        tf.findViewById(R.id.rb_true).performClick();
        TextView submit = tf.findViewById(R.id.tv_submit);
        assertEquals("Submit", submit.getText().toString());
        submit.performClick();
        TestSupport.waitFor(() -> "successs".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject saved = StubServer.start().store().find("ehw_questions", "question", "A noun names a thing.");
        // The radio choice is stored as the word True.
        assertEquals("True", saved.get("answer").getAsString());
    }

    @Test
    public void aTrueFalseQuestionWithNoAnswerChosenIsNotSent() throws Exception {
        TruesFalseCreationActivity tf = trueFalse();

        ((EditText) tf.findViewById(R.id.et_ques)).setText("A verb names a place.");
        ((EditText) tf.findViewById(R.id.et_reason)).setText("A verb names an action.");
        // Submit is clicked with question and reason filled in but neither True nor False chosen.
        tf.findViewById(R.id.tv_submit).performClick();
        TestSupport.settle();

        assertEquals("Please select true or false.", ShadowToast.getTextOfLatestToast());
        // No question row may carry that text.
        assertNull(StubServer.start().store().find("ehw_questions", "question", "A verb names a place."));
    }

    /** The true/false creation screen, picked on the type screen. */
    private static TruesFalseCreationActivity trueFalse() throws Exception {
        QuestionTypeSelectionActivity types = types();
        // The true/false card of the type screen starts its creation screen.
        types.findViewById(R.id.cv_tf).performClick();
        return ParentSteps.open(TruesFalseCreationActivity.class,
                shadowOf(types).getNextStartedActivity(), "True or False");
    }

    /** The question bank's add item, on the bank of the new homework's chapter. */
    private static QuestionTypeSelectionActivity types() throws Exception {
        // The bank is opened once it shows a question of that chapter.
        QuestionSelectionActivity bank = ParentSteps.open(QuestionSelectionActivity.class,
                HomeworkSteps.newHomework(), "Which word is a noun?");
        // The add item of the bank's options menu starts the type screen.
        shadowOf(bank).clickMenuItem(R.id.action_add);
        return ParentSteps.open(QuestionTypeSelectionActivity.class, shadowOf(bank).getNextStartedActivity(), "Select Type");
    }
}
