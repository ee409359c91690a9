/*
 * Picks a child through the shared parent steps and opens the attendance screen for that child
 * with a date argument. It then checks that an absent day and a present day both appear somewhere
 * in the screen's view tree.
 */
package com.soldedor.attendance;

import static org.junit.Assert.assertTrue;

import com.soldedor.childlist.ParentSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** M-02: the parent sees the chosen child's attendance days. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceActivityTest {

    @Test
    public void showsTheChildsAttendanceDays() throws Exception {
        AttendanceActivity screen = ParentSteps.open(AttendanceActivity.class, ParentSteps.pickChild("ATT"), "2026-12-14");

        assertTrue(ParentSteps.shows(screen.getWindow().getDecorView(), "Absent"));
        assertTrue(ParentSteps.shows(screen.getWindow().getDecorView(), "Present"));
    }
}
