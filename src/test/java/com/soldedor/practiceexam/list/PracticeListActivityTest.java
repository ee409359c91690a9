/*
 * Opens a subject's practice list from the practice exams tile. Mathematics goes through its terms
 * screen and skip, and Science, once subscribed, opens the list directly. With an exam on the
 * server, the list's last row opens that exam in the web view. Without exams, the list finishes
 * and sends the user to choose chapters. The public helpers are reused by the chapter, marks and
 * exam tests.
 */
package com.soldedor.practiceexam.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.soldedor.TestSupport;
import com.soldedor.base.AppController;
import com.soldedor.eclass.chapter.EclassChapterActivityTest;
import com.soldedor.eclass.eclassterms.EclassTermsActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.practiceexam.PracticeExamWebActivity;
import com.soldedor.practiceexam.chapterlist.PracticeChapterActivity;
import com.soldedor.util.LandingLabels;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J-01: my practice exams of a subject. */
@RunWith(RobolectricTestRunner.class)
public class PracticeListActivityTest {

    /** Mathematics from asha's practice exams tile (Class 5 by "Update Class"): its terms first. */
    public static EclassTermsActivity openMathTerms() throws Exception {
        // Subject row 1 of the tile is Mathematics and row 0 is Science.
        return EclassChapterActivityTest.open(EclassTermsActivity.class,
                EclassChapterActivityTest.openSubject(LandingLabels::getPracticeExamsLabel, 1));
    }

    /** The practice list the terms' skip opens. */
    public static PracticeListActivity skip(EclassTermsActivity terms) {
        terms.findViewById(R.id.skip_btn).performClick();
        return EclassChapterActivityTest.open(PracticeListActivity.class, shadowOf(terms).getNextStartedActivity());
    }

    /** Science's practice list from the practice exams tile, for a subscriber to its practice exams. */
    public static PracticeListActivity openScience() throws Exception {
        // The subscription is made before the subject opens, so its practice list is unlocked.
        EclassChapterActivityTest.subscribe("301", "PE");
        return EclassChapterActivityTest.open(PracticeListActivity.class,
                EclassChapterActivityTest.openSubject(LandingLabels::getPracticeExamsLabel, 0));
    }

    @Test
    public void myPracticeExamsAreListedAndOpenInTheExamView() throws Exception {
        EclassTermsActivity terms = openMathTerms();
        // An exam is created through the app's API before the list loads, and its master id is
        // kept to match the row that opens.
        JsonObject exam = AppController.apiServiceFor(terms).getPracticeExam(null, null, "302", ",403", "5").execute().body();
        String masterId = exam.getAsJsonObject("response").get("practicemasterid").getAsString();

        PracticeListActivity list = skip(terms);
        RecyclerView rows = list.findViewById(R.id.mlistView);
        TestSupport.waitFor(() -> rows.getChildCount() > 0);
        // The exam just created is expected to be the list's last row.
        rows.getChildAt(rows.getChildCount() - 1).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(PracticeExamWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(masterId, next.getStringExtra("practiceexammasterid"));
    }

    @Test
    public void withoutExamsIAmSentToChooseChapters() throws Exception {
        PracticeListActivity list = skip(openMathTerms());
        // The list finishes itself once it finds no exams, and the chapter choice is the activity
        // it started.
        TestSupport.waitFor(() -> list.isFinishing());
        assertEquals(PracticeChapterActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}
