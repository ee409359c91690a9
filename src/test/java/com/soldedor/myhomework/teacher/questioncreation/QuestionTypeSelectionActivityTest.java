package com.soldedor.myhomework.teacher.questioncreation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.soldedor.TestSupport;
import com.soldedor.midasstudent.R;
import com.soldedor.myhomework.HomeworkSteps;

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
        QuestionTypeSelectionActivity types = HomeworkSteps.asTeacher(QuestionTypeSelectionActivity.class, new Intent()
                .putExtra("classid", "622668").putExtra("Subjectid", "303").putExtra("chapterid", "405"), "Select Type");
        types.findViewById(R.id.cv_mcq).performClick();
        McqCreationActivity mcq = HomeworkSteps.asTeacher(McqCreationActivity.class,
                shadowOf(types).getNextStartedActivity(), "Multiple Choice Question");

        ((EditText) mcq.findViewById(R.id.et_ques)).setText("Which word is a pronoun?");
        ((EditText) mcq.findViewById(R.id.et_reason)).setText("It stands for a noun.");
        View option = ((RecyclerView) mcq.findViewById(R.id.rv_ques)).getChildAt(0);
        ((EditText) option.findViewById(R.id.et_mcq_option)).setText("she");
        ((CheckBox) option.findViewById(R.id.cb_correct)).setChecked(true);
        mcq.findViewById(R.id.submit).performClick();
        TestSupport.waitFor(() -> "Saved Successfully".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject saved = StubServer.start().store().find("ehw_questions", "question", "Which word is a pronoun?");
        assertEquals("she", saved.get("answer").getAsString());
        assertEquals("405", saved.get("chapterid").getAsString());
    }

    @Test
    public void aTrueQuestionIsSavedAsTrue() throws Exception {
        QuestionTypeSelectionActivity types = HomeworkSteps.asTeacher(QuestionTypeSelectionActivity.class, new Intent()
                .putExtra("classid", "622668").putExtra("Subjectid", "303").putExtra("chapterid", "405"), "Select Type");
        types.findViewById(R.id.cv_tf).performClick();
        TruesFalseCreationActivity tf = HomeworkSteps.asTeacher(TruesFalseCreationActivity.class,
                shadowOf(types).getNextStartedActivity(), "True or False");

        ((EditText) tf.findViewById(R.id.et_ques)).setText("A noun names a thing.");
        ((EditText) tf.findViewById(R.id.et_reason)).setText("Table is a noun.");
        tf.findViewById(R.id.rb_true).performClick();
        TextView submit = tf.findViewById(R.id.tv_submit);
        assertEquals("Submit", submit.getText().toString());
        submit.performClick();
        TestSupport.waitFor(() -> "successs".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject saved = StubServer.start().store().find("ehw_questions", "question", "A noun names a thing.");
        assertEquals("True", saved.get("answer").getAsString());
    }
}
