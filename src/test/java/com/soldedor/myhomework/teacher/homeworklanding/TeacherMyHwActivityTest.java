/*
 * Opens the teacher's My Homework list and taps the content area of its first row. It checks that
 * this starts the question-set view with that set's id.
 */
package com.soldedor.myhomework.teacher.homeworklanding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.myhomework.HomeworkSteps;
import com.soldedor.myhomework.teacher.viewquestionset.QuestionSaveActivity;
import com.soldedor.midasstudent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** L-01: the teacher sees her homework sets and opens one. */
@RunWith(RobolectricTestRunner.class)
public class TeacherMyHwActivityTest {

    @Test
    public void listsMySetsAndOpensTheTappedOne() throws Exception {
        TeacherMyHwActivity screen = HomeworkSteps.myHomework();
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // Row order follows the server's list, so the first row's set id is the one asserted
        // below.
        list.getChildAt(0).findViewById(R.id.qcontent).performClick();

        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(QuestionSaveActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("601", opened.getStringExtra("id"));
    }
}
