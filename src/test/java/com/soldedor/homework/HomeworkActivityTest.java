package com.soldedor.homework;

import static org.junit.Assert.assertTrue;

import com.soldedor.childlist.ParentSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** M-03: the parent sees the homework the school gave on the newest school day. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkActivityTest {

    @Test
    public void showsTheHomeworkOfTheNewestDay() throws Exception {
        HomeworkActivity screen = ParentSteps.open(HomeworkActivity.class, ParentSteps.pickChild("HW"),
                "Write an essay on your school.");

        assertTrue(ParentSteps.shows(screen.getWindow().getDecorView(), "2026-12-14  [2083-08-29] Monday"));
    }
}
