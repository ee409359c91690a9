/*
 * Tests the multiple-choice quiz, opened from Science's first chapter after that chapter's quiz
 * type is set to "mcq". Tapping the right option must write a correct track to shared preferences
 * and queue it in the app's database for upload. Reloading the question through its error message
 * must not add its options a second time. Both tests reach the first question through
 * openFirstQuestion.
 */
package com.soldedor.eclass.multiplechoice;

import static org.junit.Assert.assertEquals;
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

/** H-03: answer a chapter's first multiple-choice question; the answer is kept for the server. */
@RunWith(RobolectricTestRunner.class)
public class MultipleChoiceActivityTest {

    @Test
    public void rightAnswerIsTrackedForTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubServer.start().store().find("chapters", "chapterid", "401").addProperty("gotoquiz", "mcq");
        EclassChapterActivity chapters = EclassChapterActivityTest.openChapters();

        MultipleChoiceFragment first = openFirstQuestion(chapters);
        assertEquals("New", first.status.getText().toString());
        // The RecyclerView is laid out by hand so that findViewHolderForAdapterPosition has a
        // holder at position 1, the option the test treats as correct.
        first.mlistView.measure(0, 0);
        first.mlistView.layout(0, 0, 1080, 1920);
        first.mlistView.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The track is JSON text in shared preferences under "mcqTrack", so the correct flag is
        // checked as a substring.
        assertTrue(SharedPrefs.getString2(app, "mcqTrack", "").contains("\"iscorrect\":\"Y\""));
        // Waiting in the app's store for upload: the online quiz sends it with a later question's request.
        assertTrue(new DataSyncManager().getUnuploadedQuizTracks().stream()
                .anyMatch(attempt -> "8101".equals(attempt.getQuestionId()) && "Y".equals(attempt.getIsCorrect())));
    }

    @Test
    public void reloadingTheQuestionShowsItsOptionsOnce() throws Exception {
        StubServer.start().store().find("chapters", "chapterid", "401").addProperty("gotoquiz", "mcq");
        MultipleChoiceFragment first = openFirstQuestion(EclassChapterActivityTest.openChapters());
        // After the first load the question has three options. The same count after reloading
        // shows the list was replaced rather than added to.
        assertEquals(3, first.items.size());
        first.error_msg.performClick(); // the error message's tap to reload
        // settle lets the reload's request and its callback finish before the count is read again.
        TestSupport.settle();
        assertEquals(3, first.items.size());
    }

    private MultipleChoiceFragment openFirstQuestion(EclassChapterActivity chapters) {
        ((RecyclerView) chapters.findViewById(R.id.mlistView)).getChildAt(0).performClick();
        MultipleChoiceActivity quiz = EclassChapterActivityTest.open(MultipleChoiceActivity.class, shadowOf(chapters).getNextStartedActivity());
        // The wait needs the fragment for position 0, read with the argument key "postion" as
        // spelled, with a non-null and non-empty list of options. Other attached pages are
        // skipped.
        TestSupport.waitFor(() -> quiz.getSupportFragmentManager().getFragments().stream().anyMatch(
                f -> f instanceof MultipleChoiceFragment && ((MultipleChoiceFragment) f).items != null
                        && ((MultipleChoiceFragment) f).getArguments().getInt("postion") == 0
                        && !((MultipleChoiceFragment) f).items.isEmpty()));
        // The pick filters on position alone, because the wait has already shown that this
        // fragment has loaded.
        return (MultipleChoiceFragment) quiz.getSupportFragmentManager().getFragments().stream().filter(
                f -> f instanceof MultipleChoiceFragment && ((MultipleChoiceFragment) f).getArguments().getInt("postion") == 0)
                .findFirst().get();
    }
}
