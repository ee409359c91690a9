/*
 * Opens a submitted set from the student's list in the read-back screen. It checks that the answer
 * sheet web view receives HTML carrying the score.
 */
package com.soldedor.myhomework;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.soldedor.TestSupport;
import com.soldedor.midasstudent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** L-10: the student reads back a submitted homework with her score. */
@RunWith(RobolectricTestRunner.class)
public class SubmittedHomeworkActivityTest {

    @Test
    public void showsTheAnswerSheetWithTheScore() throws Exception {
        HomeworkListActivity list = HomeworkSteps.homeworkList("Nouns and verbs");
        // tap only returns the intent from the row's button, so that intent is built into the
        // submitted screen here.
        SubmittedHomeworkActivity screen = Robolectric.buildActivity(SubmittedHomeworkActivity.class,
                HomeworkSteps.tap(list, "Nouns and verbs", R.id.objbtn)).setup().get();
        WebView sheet = screen.findViewById(R.id.summery_txt);
        // Robolectric renders nothing, so the test waits until the shadow records a
        // loadDataWithBaseURL call.
        TestSupport.waitFor(() -> shadowOf(sheet).getLastLoadDataWithBaseURL() != null);

        assertTrue(shadowOf(sheet).getLastLoadDataWithBaseURL().data.contains("Score: 2/2"));
    }
}
