/*
 * Tests the fill-in-the-blank quiz, opened from Science's first chapter after that chapter's quiz
 * type is set to "fitb". Letters are tapped from the options list into the answer, and tapping
 * them in the answer takes them back out. A complete correct word must be written as a track to
 * shared preferences and to the app's database queue for upload. A word that still has a gap must
 * not be graded at all.
 */
package com.soldedor.eclass.fillintheblank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.TestSupport;
import com.soldedor.database.DataSyncManager;
import com.soldedor.eclass.chapter.EclassChapterActivity;
import com.soldedor.eclass.chapter.EclassChapterActivityTest;
import com.soldedor.midasstudent.R;
import com.soldedor.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** H-02: spell the missing word from its letters; the answer is kept for the server. */
@RunWith(RobolectricTestRunner.class)
public class FillBlankActivityTest {

    @Test
    public void spelledWordIsTrackedForTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Setting "gotoquiz" to "fitb" on chapter 401 makes its chapter row start
        // FillBlankActivity instead of another quiz type.
        StubServer.start().store().find("chapters", "chapterid", "401").addProperty("gotoquiz", "fitb");
        EclassChapterActivity chapters = EclassChapterActivityTest.openChapters();

        FillBlankFragment first = openFirstQuestion(chapters);
        assertEquals("New", first.status.getText().toString());
        // The options list holds u, n and s in that order, so tapping positions 2, 0 and 1 spells
        // "sun". The item id passed is the same as the position.
        for (int letter : new int[] {2, 0, 1}) { // s, u, n of "u,n,s"
            first.optionslist.performItemClick(null, letter, letter);
        }
        // The tracked attempt is stored as JSON text, so the test looks for the correct flag as a
        // substring.
        assertTrue(SharedPrefs.getString2(app, "fillinblankTrack", "").contains("\"iscorrect\":\"Y\""));
        // Waiting in the app's store for upload: the online quiz sends it with a later question's request.
        assertTrue(new DataSyncManager().getUnuploadedQuizTracks().stream()
                .anyMatch(attempt -> "8301".equals(attempt.getQuestionId()) && "Y".equals(attempt.getIsCorrect())));
    }

    /**
     * Builds the full word, takes two letters back out and adds one again. With the blank still
     * incomplete, no track may record a wrong answer.
     */
    @Test
    public void aBlankWithALetterStillMissingIsNotGraded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubServer.start().store().find("chapters", "chapterid", "401").addProperty("gotoquiz", "fitb");
        FillBlankFragment first = openFirstQuestion(EclassChapterActivityTest.openChapters());
        for (int letter : new int[] {2, 0, 1}) { // s, u, n
            first.optionslist.performItemClick(null, letter, letter);
        }
        // After the first removal the answer list shifts, so position 1 still holds a letter to
        // take back.
        first.answerlist.performItemClick(null, 0, 0); // takes s and u back out
        first.answerlist.performItemClick(null, 1, 1);
        first.optionslist.performItemClick(null, 2, 2); // s again: "s _ n"
        assertFalse(SharedPrefs.getString2(app, "fillinblankTrack", "").contains("\"iscorrect\":\"N\""));
    }

    private FillBlankFragment openFirstQuestion(EclassChapterActivity chapters) {
        ((RecyclerView) chapters.findViewById(R.id.mlistView)).getChildAt(0).performClick();
        FillBlankActivity quiz = EclassChapterActivityTest.open(FillBlankActivity.class, shadowOf(chapters).getNextStartedActivity());
        // Several FillBlankFragments can be attached at once, for example by a pager. Only one
        // whose data has loaded has letters to tap, so both the wait and the pick filter on data
        // != null.
        TestSupport.waitFor(() -> quiz.getSupportFragmentManager().getFragments().stream().anyMatch(
                f -> f instanceof FillBlankFragment && ((FillBlankFragment) f).data != null));
        return (FillBlankFragment) quiz.getSupportFragmentManager().getFragments().stream().filter(
                f -> f instanceof FillBlankFragment && ((FillBlankFragment) f).data != null).findFirst().get();
    }
}
