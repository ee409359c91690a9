/*
 * Walks a new homework from class through subject to chapter. It checks that the chapter tap leads
 * to the question bank, carrying the class and subject ids as extras. The intent is only read,
 * never started.
 */
package com.soldedor.myhomework.teacher;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.soldedor.myhomework.HomeworkSteps;
import com.soldedor.myhomework.teacher.questionselection.QuestionSelectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** L-02: for a new homework the teacher picks a class, then a subject, then a chapter. */
@RunWith(RobolectricTestRunner.class)
public class MHWSubjectActivityTest {

    @Test
    public void classSubjectAndChapterLeadToTheQuestionBank() throws Exception {
        Intent bank = HomeworkSteps.newHomework();

        assertEquals(QuestionSelectionActivity.class.getName(), bank.getComponent().getClassName());
        assertEquals("622668", bank.getStringExtra("classid"));
        assertEquals("303", bank.getStringExtra("Subjectid"));
    }
}
