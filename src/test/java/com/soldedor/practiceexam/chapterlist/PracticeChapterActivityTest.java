/*
 * Takes a practice list with no exams to the chapter choice, and from there to the marks screen or
 * the purchase offer. chooseChapters waits for the list to finish itself and opens the activity it
 * started. allOfScience taps "all chapters" for Science and opens the marks screen, and other
 * tests build on both helpers.
 */
package com.soldedor.practiceexam.chapterlist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.TestSupport;
import com.soldedor.eclass.chapter.EclassChapterActivityTest;
import com.soldedor.landing.purchase.PaymentPartnersActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.practiceexam.PracticeExamWebActivity;
import com.soldedor.practiceexam.addnew.AddPracticeActivity;
import com.soldedor.practiceexam.list.PracticeListActivity;
import com.soldedor.practiceexam.list.PracticeListActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J-02: a new practice exam from the chapters I choose. */
@RunWith(RobolectricTestRunner.class)
public class PracticeChapterActivityTest {

    /** The chapter choice a practice list without exams sends me to. */
    public static PracticeChapterActivity chooseChapters(PracticeListActivity list) {
        // A list without exams finishes itself after starting the chapter choice, so finishing
        // marks the point when that start is recorded.
        TestSupport.waitFor(list::isFinishing);
        return EclassChapterActivityTest.open(PracticeChapterActivity.class, shadowOf(list).getNextStartedActivity());
    }

    /** Science's chapters, all of them taken: the marks screen. */
    public static AddPracticeActivity allOfScience() throws Exception {
        PracticeChapterActivity chapters = chooseChapters(PracticeListActivityTest.openScience());
        View all = chapters.findViewById(R.id.all_chapter);
        // The all-chapters view appears only once the chapters have loaded.
        TestSupport.waitFor(() -> all.getVisibility() == View.VISIBLE);
        all.performClick();
        return EclassChapterActivityTest.open(AddPracticeActivity.class, shadowOf(chapters).getNextStartedActivity());
    }

    @Test
    public void allMyChaptersMakeANewExamOfTheChosenMarks() throws Exception {
        PracticeChapterActivity chapters = chooseChapters(PracticeListActivityTest.openScience());
        View all = chapters.findViewById(R.id.all_chapter);
        TestSupport.waitFor(() -> all.getVisibility() == View.VISIBLE);
        all.performClick();
        Intent add = shadowOf(chapters).getNextStartedActivity();
        // Each chosen chapter id is joined with a leading comma, so Science's 401 and 402 give
        // ",401,402".
        assertEquals(",401,402", add.getStringExtra("ids"));

        AddPracticeActivity marks = EclassChapterActivityTest.open(AddPracticeActivity.class, add);
        marks.findViewById(R.id.fifty).performClick();
        // The main looper is idled between taps so the marks choice is handled before next is
        // pressed.
        shadowOf(Looper.getMainLooper()).idle();
        marks.findViewById(R.id.next_btn).performClick();
        Intent exam = shadowOf(marks).getNextStartedActivity();
        assertEquals(PracticeExamWebActivity.class.getName(), exam.getComponent().getClassName());
        // The fifty option's mark is passed on as the string "50".
        assertEquals("50", exam.getStringExtra("mark"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aLockedChapterOffersThePurchase() throws Exception {
        // Mathematics with its terms skipped lists one locked chapter.
        PracticeChapterActivity chapters = chooseChapters(PracticeListActivityTest.skip(PracticeListActivityTest.openMathTerms()));
        RecyclerView rows = chapters.findViewById(R.id.mlistView);
        TestSupport.waitFor(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        View decor = chapters.getWindow().getDecorView();
        // The tap opens a dialog in the chapter screen's own window, whose continue button starts
        // the purchase.
        decor.findViewById(R.id.cntn).performClick();
        assertEquals(PaymentPartnersActivity.class.getName(),
                shadowOf(chapters).getNextStartedActivity().getComponent().getClassName());
    }
}
