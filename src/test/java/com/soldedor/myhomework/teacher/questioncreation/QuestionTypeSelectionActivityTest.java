package com.soldedor.myhomework.teacher.questioncreation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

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

/** L-04: the teacher writes her own multiple choice question into the chapter's bank. */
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
}
