/*
 * Opens the marks screen for a child chosen through `ParentSteps` and checks that the first
 * terminal's exam name and a subject appear anywhere in the window.
 */
package com.soldedor.marks;

import static org.junit.Assert.assertTrue;

import com.soldedor.childlist.ParentSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** M-05: the parent sees the child's marks of the first terminal. */
@RunWith(RobolectricTestRunner.class)
public class MarksActivityTest {

    @Test
    public void showsTheMarksOfTheFirstTerminal() throws Exception {
        MarksActivity screen = ParentSteps.open(MarksActivity.class, ParentSteps.pickChild("MARK"), "68");

        // The search covers the whole decor view, so the text may sit in any view on screen.
        assertTrue(ParentSteps.shows(screen.getWindow().getDecorView(), "First Terminal"));
        assertTrue(ParentSteps.shows(screen.getWindow().getDecorView(), "English"));
    }
}
