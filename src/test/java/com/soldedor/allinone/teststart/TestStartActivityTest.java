/*
 * Checks the length step of starting a test. With a subscription for 302 and the math chapter's
 * quiz downloaded, the new-test button opens TestStartActivity instead of the test itself. There
 * the 20-question option is hidden, and choosing 10 opens TestMainActivity with its counter at
 * 1/10. The test reuses the hub and tab helpers from EclassChapterActivityTest and
 * TestMainActivityTest.
 */
package com.soldedor.allinone.teststart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.TestSupport;
import com.soldedor.allinone.AllinOneActivity;
import com.soldedor.allinone.quizesandexercise.QuizzesAndExerciseFragment;
import com.soldedor.allinone.testexamfragment.TestResultFragment;
import com.soldedor.allinone.testmain.TestMainActivity;
import com.soldedor.allinone.testmain.TestMainActivityTest;
import com.soldedor.database.DataSyncManager;
import com.soldedor.eclass.chapter.EclassChapterActivityTest;
import com.soldedor.midasstudent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * I-01: with more than ten questions downloaded for a chapter, "new test" asks for the test's
 * length first; the length chosen opens the test.
 */
@RunWith(RobolectricTestRunner.class)
public class TestStartActivityTest {

    @Test
    public void theChosenCountOpensTheTest() throws Exception {
        // Called before the hub opens, so the server's answers for the math chapters already
        // include the subscription.
        EclassChapterActivityTest.subscribe("302", "QE");
        AllinOneActivity hub = EclassChapterActivityTest.openHub(EclassChapterActivityTest.openMathChapters(), 0);
        RecyclerView quizzes = TestMainActivityTest.select(hub, "Practice", QuizzesAndExerciseFragment.class)
                .getView().findViewById(R.id.mlistView);
        TestSupport.waitFor(() -> quizzes.getAdapter().getItemCount() > 0);
        quizzes.measure(0, 0);
        quizzes.layout(0, 0, 1080, 1920);
        quizzes.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The count of questions saved by this download decides which length options the next
        // screen offers.
        TestSupport.waitFor(() -> new DataSyncManager().getOfflineQuizzes("302", "403", "mcq").size() == 1);

        TestMainActivityTest.select(hub, "Test", TestResultFragment.class).getView().findViewById(R.id.btn_new).performClick();
        TestStartActivity start = Robolectric.buildActivity(TestStartActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        // Only the lengths the downloaded count allows are offered, and 20 is hidden here.
        assertEquals(View.GONE, start.findViewById(R.id.rdoQuestion20).getVisibility());
        start.findViewById(R.id.rdoQuestion10).performClick();
        start.findViewById(R.id.btn_begin).performClick();

        TestMainActivity test = Robolectric.buildActivity(TestMainActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        TextView counter = test.findViewById(R.id.slider_title);
        // The counter reads as current question over chosen length, so 1/10 shows the choice of
        // ten was carried into the test.
        TestSupport.waitFor(() -> "1/10".equals(counter.getText().toString()));
    }
}
