/*
 * Adds a homework record dated today for the student to the stub server's store. It then opens the
 * parent's homework screen for the picked child and checks that the teacher's name is shown with
 * its label.
 */
package com.soldedor.homework;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.soldedor.childlist.ParentSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import stubserver.StubServer;

/** M-03: the parent sees the homework the school gave on today. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkActivityTest {

    @Test
    public void showsTheHomeworkOfTheNewestDay() throws Exception {
        JsonObject homework = new JsonObject();
        homework.addProperty("studentid", "5001");
        // Using today's date keeps the record on the day the screen is expected to show, whenever
        // the test runs.
        homework.addProperty("homeworkdate", LocalDate.now().toString());
        homework.addProperty("classname", "Class 6");
        homework.addProperty("subjectname", "Science");
        homework.addProperty("homework", "Draw the water cycle.");
        homework.addProperty("teachername", "Sita Sharma");
        homework.addProperty("file", "");
        homework.addProperty("status", "Pending");
        // The record is added before the screen opens, so the screen's first load includes it.
        StubServer.start().store().add("schoolhomeworks", homework);

        HomeworkActivity screen = ParentSteps.open(HomeworkActivity.class, ParentSteps.pickChild("HW"), "Draw the water cycle.");

        assertTrue(ParentSteps.shows(screen.getWindow().getDecorView(), "Teacher: Sita Sharma"));
    }
}
