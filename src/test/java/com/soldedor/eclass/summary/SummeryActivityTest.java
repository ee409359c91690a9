/*
 * Drives the chapter's Practice tab to its Summary row and checks what SummeryActivity shows, both
 * when the server still holds the chapter's summary and when that summary is removed after the tab
 * has listed it. Both tests use the helpers of QuizzesAndExerciseFragmentTest and
 * EclassChapterActivityTest, and use the same stub server that those helpers start.
 */
package com.soldedor.eclass.summary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.soldedor.TestSupport;
import com.soldedor.allinone.quizesandexercise.QuizzesAndExerciseFragment;
import com.soldedor.allinone.quizesandexercise.QuizzesAndExerciseFragmentTest;
import com.soldedor.eclass.chapter.EclassChapterActivityTest;
import com.soldedor.midasstudent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;
import stubserver.StubServer;

/** G-13: the summary of a chapter. */
@RunWith(RobolectricTestRunner.class)
public class SummeryActivityTest {

    @Test
    public void theChaptersSummaryIsShown() throws Exception {
        SummeryActivity summary = open(QuizzesAndExerciseFragmentTest.openPractice());
        WebView text = summary.findViewById(R.id.summery_txt);
        // The WebView is filled only after the summary request returns, so the test polls until
        // some HTML has been loaded before it reads the data; reading right away could find
        // nothing loaded.
        TestSupport.waitFor(() -> shadowOf(text).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(text).getLastLoadDataWithBaseURL().data.contains("Living things grow, breathe"));
    }

    @Test
    public void aChapterWithoutSummarySaysSo() throws Exception {
        QuizzesAndExerciseFragment practice = QuizzesAndExerciseFragmentTest.openPractice();
        // The chapter's summary is withdrawn on the server after its Practice tab listed it.
        Store store = StubServer.start().store();
        // The row is removed only after openPractice has listed the Summary row, so the row is
        // still there to tap, but the summary request that follows finds nothing for chapter 401.
        store.table("eclass_summaries").remove(store.find("eclass_summaries", "chapterid", "401"));
        SummeryActivity summary = open(practice);
        View error = summary.findViewById(R.id.error_msg);
        TestSupport.waitFor(() -> error.getVisibility() == View.VISIBLE);
        // The error view's text must be the tap-to-reload string resource, read from the activity
        // so that it matches the app's locale.
        assertEquals(summary.getString(R.string.tap_to_reload),
                ((TextView) error.findViewById(R.id.errtxt)).getText().toString());
    }

    /** The Summary row of the chapter's Practice tab. */
    private SummeryActivity open(QuizzesAndExerciseFragment practice) {
        // Row index 4 of the Practice tab is taken as the Summary row, and the intent that the tap
        // starts is built into a SummeryActivity.
        return EclassChapterActivityTest.open(SummeryActivity.class, QuizzesAndExerciseFragmentTest.tap(practice, 4));
    }
}
