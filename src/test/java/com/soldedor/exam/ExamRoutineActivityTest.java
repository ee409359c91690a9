/*
 * Walks the parent flow through ParentSteps to the exam routine screen for a picked child. It then
 * checks that the screen's view tree holds a terminal's name and one of its subject dates.
 */
package com.soldedor.exam;

import static org.junit.Assert.assertTrue;

import com.soldedor.childlist.ParentSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** M-04: the parent sees the terminals and the subject dates of the first one. */
@RunWith(RobolectricTestRunner.class)
public class ExamRoutineActivityTest {

    @Test
    public void showsTheRoutineOfTheFirstTerminal() throws Exception {
        ExamRoutineActivity screen = ParentSteps.open(ExamRoutineActivity.class, ParentSteps.pickChild("ER"), "English");

        // Both checks search the whole window's decor view, so the text may sit in any nested view
        // of the screen.
        assertTrue(ParentSteps.shows(screen.getWindow().getDecorView(), "First Terminal"));
        assertTrue(ParentSteps.shows(screen.getWindow().getDecorView(), "2027-01-10"));
    }
}
