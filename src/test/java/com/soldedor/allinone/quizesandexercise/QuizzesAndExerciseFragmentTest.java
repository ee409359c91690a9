/*
 * Checks the Practice tab's list in a chapter hub. Tapping a quiz row first downloads its
 * questions, which are recorded in DataSyncManager's offline quizzes; tapping it again starts
 * OfflineMCQActivity. Rows 3 to 6 link to the chapter's other content. openPractice and tap are
 * public so other tests can reach the tab and its rows. The fragment's RecyclerView is measured
 * and laid out by hand to an 8000-pixel height, so that all seven rows get view holders that
 * findViewHolderForAdapterPosition can return.
 */
package com.soldedor.allinone.quizesandexercise;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.material.tabs.TabLayout;
import com.soldedor.TestSupport;
import com.soldedor.allinone.AllinOneActivity;
import com.soldedor.database.DataSyncManager;
import com.soldedor.eclass.chapter.EclassChapterActivityTest;
import com.soldedor.eclass.summary.SummeryActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.offlineeclass.mcq.OfflineMCQActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * H-06, H-07: in a chapter's Practice tab, the first tap on a quiz downloads its questions for
 * offline use; the next tap plays them offline. G-12, G-13, H-05, G-09: the chapter's key points,
 * summary, question-and-answer cards and references are listed there too.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizzesAndExerciseFragmentTest {

    @Test
    public void aQuizIsDownloadedThenPlayedOffline() throws Exception {
        QuizzesAndExerciseFragment practice = openPractice();

        ((QuizesAndExerciseView) practice.mlistView.findViewHolderForAdapterPosition(0)).view.performClick();
        // The download is confirmed through the local store rather than the UI: exactly one mcq
        // quiz saved under the keys 301 and 401.
        TestSupport.waitFor(() -> new DataSyncManager().getOfflineQuizzes("301", "401", "mcq").size() == 1);
        // The download's answer can refresh the list, so the test waits until no layout pass is
        // running before laying it out again, giving the rows fresh view holders.
        TestSupport.waitFor(() -> !practice.mlistView.isComputingLayout());
        practice.mlistView.measure(0, 0);
        practice.mlistView.layout(0, 0, 1080, 8000);

        ((QuizesAndExerciseView) practice.mlistView.findViewHolderForAdapterPosition(0)).view.performClick();
        // The second tap on the same row plays offline rather than downloading, and the chapter id
        // travels as a string extra.
        Intent play = shadowOf(practice.getActivity()).getNextStartedActivity();
        assertEquals(OfflineMCQActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("401", play.getStringExtra("chapterid"));
    }

    @Test
    public void theChaptersOtherContentIsListedAfterItsQuizzesAndOpens() throws Exception {
        QuizzesAndExerciseFragment practice = openPractice();
        List<String> titles = new ArrayList<>();
        // Positions 3 to 6 hold the fixed content rows that follow the quiz rows at the start.
        for (int i = 3; i < 7; i++) {
            titles.add(((QuizesAndExerciseView) practice.mlistView.findViewHolderForAdapterPosition(i)).chapter.getText().toString());
        }
        assertEquals(List.of("Key Points", "Summary", "Question Answer", "References"), titles);

        ((QuizesAndExerciseView) practice.mlistView.findViewHolderForAdapterPosition(4)).view.performClick();
        Intent summary = shadowOf(practice.getActivity()).getNextStartedActivity();
        assertEquals(SummeryActivity.class.getName(), summary.getComponent().getClassName());
        assertEquals("401", summary.getStringExtra("chapterid"));
    }

    /** Chapter 401's hub (from Science's chapter list) on its Practice tab, once its seven rows are laid out. */
    public static QuizzesAndExerciseFragment openPractice() throws Exception {
        AllinOneActivity hub = EclassChapterActivityTest.openHub(0);
        TabLayout tabs = hub.findViewById(R.id.profile_tab);
        TestSupport.waitFor(() -> tabs.getTabCount() > 0);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if ("Practice".equals(tabs.getTabAt(i).getText().toString())) {
                tabs.getTabAt(i).select();
            }
        }
        // Waits for exactly seven rows, the count that both tests and tap index into.
        TestSupport.waitFor(() -> hub.getSupportFragmentManager().getFragments().stream().anyMatch(
                f -> f instanceof QuizzesAndExerciseFragment && ((QuizzesAndExerciseFragment) f).mlistView.getAdapter().getItemCount() == 7));
        QuizzesAndExerciseFragment practice = (QuizzesAndExerciseFragment) hub.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof QuizzesAndExerciseFragment).findFirst().get();
        practice.mlistView.measure(0, 0);
        // The tall 8000-pixel height keeps every one of the seven rows inside the laid-out area.
        practice.mlistView.layout(0, 0, 1080, 8000);
        return practice;
    }

    /** Taps the row at that position of the Practice tab; what it starts. */
    public static Intent tap(QuizzesAndExerciseFragment practice, int position) {
        ((QuizesAndExerciseView) practice.mlistView.findViewHolderForAdapterPosition(position)).view.performClick();
        // Robolectric's shadow returns null here when the tap started nothing.
        return shadowOf(practice.getActivity()).getNextStartedActivity();
    }
}
