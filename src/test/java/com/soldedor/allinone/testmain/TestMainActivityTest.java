/*
 * Runs a timed test end to end. The chapter's quiz is downloaded from the Practice tab, then the
 * Test tab's new-test button opens TestMainActivity. Two questions are answered, and the test
 * checks the ResultViewActivity it starts along with the saved TestResultObject. select is public
 * and used by other hub tests: it picks a tab by title and returns that tab's fragment once the
 * fragment has a view. answer finds the OfflineMCQFragment for a page through its postion argument
 * and taps its first option.
 */
package com.soldedor.allinone.testmain;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.soldedor.TestSupport;
import com.soldedor.allinone.AllinOneActivity;
import com.soldedor.allinone.quizesandexercise.QuizzesAndExerciseFragment;
import com.soldedor.allinone.testexamfragment.TestResultFragment;
import com.soldedor.allinone.testresult.ResultViewActivity;
import com.soldedor.base.AppController;
import com.soldedor.database.DataSyncManager;
import com.soldedor.eclass.chapter.EclassChapterActivityTest;
import com.soldedor.midasstudent.R;
import com.soldedor.offlineeclass.mcq.OfflineMCQFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


/**
 * I-01, I-02: in the hub of a chapter opened from its subject's chapter list, after the chapter's
 * quiz is downloaded (Practice tab), "new test" in the Test tab runs a timed test over the downloaded questions; the result screen scores the answers.
 */
@RunWith(RobolectricTestRunner.class)
public class TestMainActivityTest {

    @Test
    public void aTestOverDownloadedQuestionsIsScored() throws Exception {
        AllinOneActivity hub = EclassChapterActivityTest.openHub(0);
        RecyclerView quizzes = select(hub, "Practice", QuizzesAndExerciseFragment.class).getView().findViewById(R.id.mlistView);
        TestSupport.waitFor(() -> quizzes.getAdapter().getItemCount() == 7);
        quizzes.measure(0, 0);
        quizzes.layout(0, 0, 1080, 1920);
        quizzes.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The test draws its questions from this download, so the download must finish before new
        // test is tapped.
        TestSupport.waitFor(() -> new DataSyncManager().getOfflineQuizzes("301", "401", "mcq").size() == 1);

        select(hub, "Test", TestResultFragment.class).getView().findViewById(R.id.btn_new).performClick();
        TestMainActivity test = Robolectric.buildActivity(TestMainActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        answer(test, 0);
        // Advances the main looper's clock by one second, so work the first answer posted with a
        // delay runs before page 1 is answered.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        answer(test, 1);

        // Answering the second and last question ends the test and starts the result screen.
        Intent result = shadowOf(test).getNextStartedActivity();
        ResultViewActivity score = Robolectric.buildActivity(ResultViewActivity.class, result).setup().get();
        assertEquals(2, result.getIntExtra("totalQuestion", 0));
        assertEquals("Living Things", ((TextView) score.findViewById(R.id.tv_chapter)).getText().toString());
        // Exactly one result row must be saved through the DAO.
        assertEquals(1, AppController.getDao(TestResultObject.class).count());
    }

    public static Fragment select(AllinOneActivity hub, String title, Class<? extends Fragment> tab) {
        TabLayout tabs = hub.findViewById(R.id.profile_tab);
        TestSupport.waitFor(() -> tabs.getTabCount() > 0);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Every tab with a matching title is selected, so with duplicate titles the last one
            // wins.
            if (title.equals(tabs.getTabAt(i).getText().toString())) {
                tabs.getTabAt(i).select();
            }
        }
        // Idles once so the tab change is applied before polling for the fragment.
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment must have a view, not just be added, because callers go straight to
        // getView().
        TestSupport.waitFor(() -> hub.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> tab.isInstance(f) && f.getView() != null));
        return hub.getSupportFragmentManager().getFragments().stream()
                .filter(f -> tab.isInstance(f) && f.getView() != null).findFirst().get();
    }

    /** Taps the first option of the question on the given page. */
    private static void answer(TestMainActivity test, int page) {
        TestSupport.waitFor(() -> test.getSupportFragmentManager().getFragments().stream().anyMatch(
                f -> f instanceof OfflineMCQFragment && f.getArguments().getInt("postion") == page && f.getView() != null));
        RecyclerView options = test.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OfflineMCQFragment && f.getArguments().getInt("postion") == page)
                .findFirst().get().getView().findViewById(R.id.mlistView);
        // The option list is laid out by hand so that position 0 has a view holder to click.
        options.measure(0, 0);
        options.layout(0, 0, 1080, 1920);
        options.findViewHolderForAdapterPosition(0).itemView.performClick();
    }
}
