/*
 * Tests a chapter's quiz menu by building QuizesActivity directly from an intent with the chapter,
 * subject and title. Because no landing is walked through first, the test logs in, grants the
 * storage permissions and initialises the database itself before building the activity. It then
 * waits for all seven quizzes, checks the first one's title and total, and taps it to start the
 * multiple-choice quiz.
 */
package com.soldedor.eclass.quizes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.soldedor.TestSupport;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.base.AppController;
import com.soldedor.eclass.multiplechoice.MultipleChoiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** H-01: a chapter's quiz menu lists each quiz with its size; a tile opens that quiz. */
@RunWith(RobolectricTestRunner.class)
public class QuizesActivityTest {

    @Test
    public void listsTheChaptersQuizzesAndOpensOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestSupport.logIn(Robolectric.buildActivity(MainLoginActivity.class).setup().get());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((AppController) app).initDatabase();
        Intent intent = new Intent(app, QuizesActivity.class).putExtra("Chapterid", "401")
                .putExtra("Subjectid", "301").putExtra("title", "Living Things");
        QuizesActivity menu = Robolectric.buildActivity(QuizesActivity.class, intent).setup().get();
        // The menu fills its quizzes list once the data arrives, so the asserts wait until it
        // holds all seven.
        TestSupport.waitFor(() -> menu.quizzes.size() == 7);

        assertEquals("Multiple Choice", menu.quizzes.get(0).getTitle());
        assertEquals(2, (int) menu.quizzes.get(0).getTotal());
        // Laying the list out by hand gives a view holder at position 0 to tap.
        menu.mlistView.measure(0, 0);
        menu.mlistView.layout(0, 0, 1080, 1920);
        ((QuizesViewHolder) menu.mlistView.findViewHolderForAdapterPosition(0)).view.performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(MultipleChoiceActivity.class.getName(), next.getComponent().getClassName());
        // The menu takes "Chapterid" but passes the id on as "chapterid" in lower case.
        assertEquals("401", next.getStringExtra("chapterid"));
    }
}
