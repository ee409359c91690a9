/*
 * Checks that the seed student's homework list shows a pending set, and that tapping that row's
 * button starts the quiz screen with the two id extras it needs. The list is built through the
 * shared homework steps, which log in and wait for the row to appear.
 */
package com.soldedor.myhomework;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.soldedor.midasstudent.R;
import com.soldedor.myhomework.play.PlayHomework;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** L-08: the student sees the e-homework her teachers gave her and starts a pending one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class HomeworkListActivityTest {

    @Test
    public void listsMyHomeworkAndStartsAPendingOne() throws Exception {
        HomeworkListActivity screen = HomeworkSteps.homeworkList("Adjectives");
        // tap only returns the intent that the list started, and nothing is launched. The test
        // reads where that intent points and which extras it carries.
        Intent play = HomeworkSteps.tap(screen, "Adjectives", R.id.objbtn);

        assertEquals(PlayHomework.class.getName(), play.getComponent().getClassName());
        assertEquals("602", play.getStringExtra("id"));
        assertEquals("702", play.getStringExtra("studenthomeworkmasterid"));
    }
}
