/*
 * Opens a set's view from My Homework. It checks that the web view receives the set's question
 * HTML and that the assign button starts the assign screen for the same set id.
 */
package com.soldedor.myhomework.teacher.viewquestionset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.soldedor.TestSupport;
import com.soldedor.midasstudent.R;
import com.soldedor.myhomework.HomeworkSteps;
import com.soldedor.myhomework.teacher.assign.AssignStudentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** L-05: the teacher reviews a set's questions and goes on to assign it. */
@RunWith(RobolectricTestRunner.class)
public class QuestionSaveActivityTest {

    @Test
    public void showsTheSetsQuestionsAndLeadsToAssigning() throws Exception {
        // The tap's intent is built into the screen here rather than started.
        QuestionSaveActivity screen = Robolectric.buildActivity(QuestionSaveActivity.class,
                HomeworkSteps.tap(HomeworkSteps.myHomework(), "Nouns and verbs", R.id.qcontent)).setup().get();
        WebView questions = screen.findViewById(R.id.question_view);
        // The web view only records loadDataWithBaseURL, so the test waits for that call.
        TestSupport.waitFor(() -> shadowOf(questions).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(questions).getLastLoadDataWithBaseURL().data.contains("Which word is a noun?"));

        // Assign must pass the same set id on as its id extra.
        screen.findViewById(R.id.assign_btn).performClick();
        Intent assign = shadowOf(screen).getNextStartedActivity();
        assertEquals(AssignStudentActivity.class.getName(), assign.getComponent().getClassName());
        assertEquals("601", assign.getStringExtra("id"));
    }
}
