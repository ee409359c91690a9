/*
 * Walks the practice-exam flow from chapter choice through fifty marks to the exam web page and
 * its answer sheet. openExam picks the fifty-mark option and opens whatever
 * PracticeExamWebActivity the marks screen starts. The first test checks the question HTML, the
 * exam the stub server stored, and the answer HTML. The second takes a subject with no questions
 * and expects the reload error instead of a page.
 */
package com.soldedor.practiceexam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.soldedor.TestSupport;
import com.soldedor.eclass.chapter.EclassChapterActivityTest;
import com.soldedor.eclass.subject.activesubject.ActiveSubjceActivity;
import com.soldedor.eclass.subject.activesubject.ActiveSubjceActivityTest;
import com.soldedor.landing.LandingActivityTest;
import com.soldedor.midasstudent.R;
import com.soldedor.practiceexam.addnew.AddPracticeActivity;
import com.soldedor.practiceexam.chapterlist.PracticeChapterActivity;
import com.soldedor.practiceexam.chapterlist.PracticeChapterActivityTest;
import com.soldedor.practiceexam.list.PracticeListActivity;
import com.soldedor.util.LandingLabels;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** J-03 a new practice exam (all chapters, fifty marks) shown as a question set, J-04 its answer sheet. */
@RunWith(RobolectricTestRunner.class)
public class PracticeExamWebActivityTest {

    /**
     * The exam and answer pages are read from the last loadDataWithBaseURL call recorded by the
     * WebView shadow.
     */
    @Test
    public void aNewExamOfFiftyMarksShowsItsQuestionsThenItsAnswers() throws Exception {
        PracticeExamWebActivity exam = openExam(PracticeChapterActivityTest.allOfScience());
        WebView web = exam.findViewById(R.id.webView);
        TestSupport.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String page = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("What are the three states of matter?"));
        assertTrue(page.contains("What happens to ice when it is heated?"));
        // The stub server's store is searched for the exam made from chapters 401 and 402.
        JsonObject stored = StubServer.start().store().find("practice_exams", "chapterids", "401,402");
        assertEquals("30", stored.get("fullmark").getAsString()); // the chapters' questions, up to the fifty asked

        exam.findViewById(R.id.btnViewAnswer).performClick();
        Intent sheet = shadowOf(exam).getNextStartedActivity();
        AnswerSheetActivity answers = EclassChapterActivityTest.open(AnswerSheetActivity.class, sheet);
        WebView answerWeb = answers.findViewById(R.id.webView);
        TestSupport.waitFor(() -> shadowOf(answerWeb).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(answerWeb).getLastLoadDataWithBaseURL().data.contains("Solid, liquid and gas."));
        // The same stored object found before the sheet opened is checked, and now carries an
        // answer-viewed time.
        assertTrue(stored.has("answerviewedtime"));
    }

    @Test
    public void chaptersWithoutQuestionsOfferToReload() throws Exception {
        // English, asha's Class 6 subject, has no practice questions.
        EclassChapterActivityTest.subscribe("303", "PE");
        // The practice exams tile's label picks which subjects list opens, and the first row is
        // English.
        ActiveSubjceActivity subjects = ActiveSubjceActivityTest.openSubjects(
                LandingActivityTest.open("9812345678", "asha123", null), LandingLabels::getPracticeExamsLabel);
        ((RecyclerView) subjects.findViewById(R.id.mlistView)).getChildAt(0).performClick();
        PracticeListActivity list = EclassChapterActivityTest.open(PracticeListActivity.class, shadowOf(subjects).getNextStartedActivity());
        PracticeChapterActivity chapters = PracticeChapterActivityTest.chooseChapters(list);
        View all = chapters.findViewById(R.id.all_chapter);
        // The all-chapters choice shows only once the chapters have loaded, so it is waited for
        // before the tap.
        TestSupport.waitFor(() -> all.getVisibility() == View.VISIBLE);
        all.performClick();
        PracticeExamWebActivity exam = openExam(EclassChapterActivityTest.open(AddPracticeActivity.class,
                shadowOf(chapters).getNextStartedActivity()));
        View error = exam.findViewById(R.id.error_msg);
        // With no questions the exam never loads a page, and the error view is shown with the
        // reload text.
        TestSupport.waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(exam.getString(R.string.tap_to_reload),
                ((android.widget.TextView) error.findViewById(R.id.errtxt)).getText().toString());
    }

    /** Fifty marks chosen: the exam. */
    private static PracticeExamWebActivity openExam(AddPracticeActivity marks) {
        // The fifty option must be visible, which Science's two chapters ensure.
        marks.findViewById(R.id.fifty).performClick();
        TestSupport.waitFor(() -> true); // ButterKnife takes the next tap once the main looper has run
        marks.findViewById(R.id.next_btn).performClick();
        return EclassChapterActivityTest.open(PracticeExamWebActivity.class, shadowOf(marks).getNextStartedActivity());
    }
}
