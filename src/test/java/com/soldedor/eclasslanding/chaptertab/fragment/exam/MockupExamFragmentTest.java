/*
 * Robolectric tests of the practice tab's exam pages. One test edits the stub server's store so
 * that subject 303 allows mock-ups and has one practice question, then generates a final exam and
 * follows it to the question and answer screens. One test opens a subject without final exams and
 * checks the empty message of the practice-exam page. One test shadows WebView so a PDF export
 * never finishes, then checks that destroying the answer screen during the export starts nothing.
 * The app reads the same store through StubServer, so tables are edited before any screen is
 * opened.
 */
package com.soldedor.eclasslanding.chaptertab.fragment.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonParser;
import com.soldedor.TestSupport;
import com.soldedor.eclasslanding.chaptertab.activity.MockupAnswerActivity;
import com.soldedor.eclasslanding.chaptertab.activity.MockupQuestionActivity;
import com.soldedor.eclasslanding.chaptertab.ChapterTabActivity;
import com.soldedor.eclasslanding.chaptertab.ChapterTabActivityTest;
import com.soldedor.midasstudent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import stubserver.Store;
import stubserver.StubServer;

/** J-06: a final (mock-up) exam of the whole subject, then its answers; J-01: a subject without them. */
@RunWith(RobolectricTestRunner.class)
public class MockupExamFragmentTest {

    @Test
    public void aFinalExamOfTheSubjectShowsItsQuestionsThenItsAnswers() throws Exception {
        Store store = StubServer.start().store();
        // Setting allowmockup to Y on subject 303 is what brings in the final-exam page; without
        // it mockups() throws.
        store.find("subjects", "subjectid", "303").addProperty("allowmockup", "Y");
        // The only question is in chapter 404 and worth 10 marks, so the generated exam's
        // fullmark, checked below, is expected to be 10.
        store.add("practice_questions", JsonParser.parseString("{\"questionid\": \"6101\", \"chapterid\": \"404\", \"marks\": \"10\","
                + " \"question\": \"Name two proper nouns.\", \"answer\": \"Kathmandu and Asha.\"}").getAsJsonObject());
        ChapterTabActivity tab = ChapterTabActivityTest.openEnglish();
        tab.findViewById(R.id.qa).performClick();
        // The tab click queues fragment transactions; idling the main looper commits them, so the
        // practice tab and its pages exist before getView.
        shadowOf(Looper.getMainLooper()).idle();
        View finalExams = mockups(tab).getView();
        TextView none = finalExams.findViewById(R.id.errorView).findViewById(R.id.errtxt);
        // The empty message is set only after the exam list has loaded, so the test polls until
        // the text is non-empty.
        TestSupport.waitFor(() -> none.getText().length() > 0);
        assertEquals("You have not taken any final exam yet.", none.getText().toString());
        finalExams.findViewById(R.id.addNewButton).performClick();

        Intent questionsIntent = shadowOf(tab).getNextStartedActivity();
        MockupQuestionActivity questions = Robolectric.buildActivity(MockupQuestionActivity.class, questionsIntent).setup().get();
        WebView web = questions.findViewById(R.id.webView);
        // The question page's HTML is loaded into the WebView asynchronously, so the test polls
        // for the first loadDataWithBaseURL.
        TestSupport.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Name two proper nouns."));
        // Generating the exam saved a practice_mockups row for the subject, with the full mark
        // summed from its single 10-mark question.
        assertEquals("10", store.find("practice_mockups", "subjectid", "303").get("fullmark").getAsString());

        questions.findViewById(R.id.btnViewAnswer).performClick();
        Intent answersIntent = shadowOf(questions).getNextStartedActivity();
        MockupAnswerActivity answers = Robolectric.buildActivity(MockupAnswerActivity.class, answersIntent).setup().get();
        WebView answerWeb = answers.findViewById(R.id.webView);
        assertTrue(shadowOf(answerWeb).getLastLoadDataWithBaseURL().data.contains("Kathmandu and Asha."));
    }

    @Test
    public void thePracticeTabOfASubjectWithoutFinalExamsListsItsPracticeExams() throws Exception {
        ChapterTabActivity tab = ChapterTabActivityTest.openEnglish();
        tab.findViewById(R.id.qa).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With mock-ups off, the PracticeExamFragment is found directly among the activity's
        // fragments, rather than through mockups().
        View practice = tab.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PracticeExamFragment).findFirst().get().getView();
        TextView none = practice.findViewById(R.id.errorView).findViewById(R.id.errtxt);
        TestSupport.waitFor(() -> none.getText().length() > 0);
        assertEquals("English", ((TextView) practice.findViewById(R.id.titleView)).getText().toString());
        assertEquals("Please generate new set of Exam Paper.", none.getText().toString());
    }

    @Test
    @Config(shadows = ExportingWebView.class)
    public void answersClosedWhileThePdfExportsOpenNoViewer() {
        // The answer screen receives its text directly in the "answer" extra, so this test needs
        // no login and no store data.
        ActivityController<MockupAnswerActivity> answers = Robolectric.buildActivity(MockupAnswerActivity.class,
                new Intent().putExtra("answer", "Kathmandu and Asha.")).setup();
        answers.get().findViewById(R.id.imgPrint).performClick();
        // The activity is torn down while the export adapter is still pending.
        answers.pause().stop().destroy();
        // Three seconds of main-looper time let any delayed step of the export run; none of them
        // may start a viewer activity from the destroyed screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(answers.get()).getNextStartedActivity());
    }

    /** A web view whose print export is still running, as a device's is for a while. */
    @Implements(WebView.class)
    public static class ExportingWebView extends ShadowWebView {
        @Implementation
        protected PrintDocumentAdapter createPrintDocumentAdapter() {
            // Neither callback calls its result callback, so layout and write never report
            // finished and the export stays pending.
            return new PrintDocumentAdapter() {
                @Override
                public void onLayout(PrintAttributes old, PrintAttributes now, CancellationSignal cancel, LayoutResultCallback done, Bundle extras) {
                }

                @Override
                public void onWrite(PageRange[] pages, ParcelFileDescriptor out, CancellationSignal cancel, WriteResultCallback done) {
                }
            };
        }
    }

    /**
     * Searches the activity's fragments for the PracticeTabFragment, then that fragment's child
     * fragments for the MockupExamFragment. It throws an AssertionError if either is missing, for
     * example when the subject does not allow mock-ups.
     */
    private static Fragment mockups(ChapterTabActivity tab) {
        // The exam tabs are pages of the practice tab, kept by its child fragment manager.
        for (Fragment fragment : tab.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PracticeTabFragment) {
                for (Fragment page : fragment.getChildFragmentManager().getFragments()) {
                    if (page instanceof MockupExamFragment) {
                        return page;
                    }
                }
            }
        }
        throw new AssertionError("no final exam tab");
    }
}
