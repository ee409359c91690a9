/*
 * Follows the exam routine screens from the teacher landing. The exam-routine tile starts the
 * terminal picker, the first of its two terminals starts the routine screen, and that screen's
 * single subject row is read. Each screen is built from the Intent its predecessor started, so the
 * order of the steps is fixed.
 */
package com.soldedor.teacherapp.examRoutine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.TestSupport;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.TeacherLandingActivity;
import com.soldedor.teacherapp.examRoutine.searchterminal.SearchTerminalActivity;
import com.soldedor.teacherlanding.TeacherLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** U-05: the First Terminal routine of class 6 A, from the teacher landing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ExamRoutineActivityTest {

    @Test
    public void showsTheRoutineOfTheChosenTerminal() throws Exception {
        TeacherLogin.logIn();
        TeacherLandingActivity landing = Robolectric.buildActivity(TeacherLandingActivity.class).setup().get();
        TeacherLogin.tap(landing.findViewById(R.id.exam_routine));
        Intent pickExam = shadowOf(landing).getNextStartedActivity();
        assertEquals(SearchTerminalActivity.class.getName(), pickExam.getComponent().getClassName());
        SearchTerminalActivity exams = Robolectric.buildActivity(SearchTerminalActivity.class, pickExam).setup().get();
        ListView examList = exams.findViewById(R.id.searchList);
        // The adapter is null until the terminals are loaded, so the null check keeps getCount
        // from throwing while the test waits.
        TestSupport.waitFor(() -> examList.getAdapter() != null && examList.getAdapter().getCount() == 2);
        // Passing a null view with position and id 0 selects the first terminal through the list's
        // item click handling, as a tap would.
        examList.performItemClick(null, 0, 0);
        Intent routine = shadowOf(exams).getNextStartedActivity();
        assertEquals(ExamRoutineActivity.class.getName(), routine.getComponent().getClassName());

        ExamRoutineActivity activity = Robolectric.buildActivity(ExamRoutineActivity.class, routine).setup().get();
        // The RecyclerView is looked up afresh and null-checked on every poll, because it may not
        // be in the layout when polling starts; child 0 is read only once exactly one row is
        // present.
        TestSupport.waitFor(() -> activity.findViewById(R.id.attListView) != null
                && ((RecyclerView) activity.findViewById(R.id.attListView)).getChildCount() == 1);
        RecyclerView subjects = activity.findViewById(R.id.attListView);
        assertEquals("English", ((TextView) subjects.getChildAt(0).findViewById(R.id.subject)).getText().toString());
    }
}
