package com.soldedor.allinone.testmain;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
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
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.base.AppController;
import com.soldedor.database.DataSyncManager;
import com.soldedor.eclasslanding.LandingTabActivity;
import com.soldedor.eclasslanding.chaptertab.ChapterTabActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.offlineeclass.mcq.OfflineMCQFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


/**
 * I-01, I-02: the landing and the subject's chapter tab store the catalogue; after the chapter's
 * quiz is downloaded (Practice tab), "new test" in the Test tab
 * runs a timed test over the downloaded questions; the result screen scores the answers.
 */
@RunWith(RobolectricTestRunner.class)
public class TestMainActivityTest {

    @Test
    public void aTestOverDownloadedQuestionsIsScored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestSupport.logIn(Robolectric.buildActivity(MainLoginActivity.class).setup().get());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((AppController) app).initDatabase();
        Robolectric.buildActivity(LandingTabActivity.class).setup();
        TestSupport.waitFor(() -> new DataSyncManager().getSubjectById("301") != null);
        Robolectric.buildActivity(ChapterTabActivity.class, new Intent(app, ChapterTabActivity.class)
                .putExtra("classid", "622667").putExtra("Subjectid", "301").putExtra("chapterid", "")
                .putExtra("subjectname", "Science")).setup();
        TestSupport.waitFor(() -> new DataSyncManager().getChapterById("401") != null);

        Intent intent = new Intent(app, AllinOneActivity.class).putExtra("Chapterid", "401").putExtra("Subjectid", "301")
                .putExtra("classid", "622667").putExtra("title", "Living Things").putExtra("chaptername", "Living Things")
                .putExtra("subjectname", "Science").putExtra("chapcode", "401");
        AllinOneActivity hub = Robolectric.buildActivity(AllinOneActivity.class, intent).setup().get();
        RecyclerView quizzes = select(hub, "Practice", QuizzesAndExerciseFragment.class).getView().findViewById(R.id.mlistView);
        TestSupport.waitFor(() -> quizzes.getAdapter().getItemCount() == 7);
        quizzes.measure(0, 0);
        quizzes.layout(0, 0, 1080, 1920);
        quizzes.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestSupport.waitFor(() -> new DataSyncManager().getOfflineQuizzes("301", "401", "mcq").size() == 1);

        select(hub, "Test", TestResultFragment.class).getView().findViewById(R.id.btn_new).performClick();
        TestMainActivity test = Robolectric.buildActivity(TestMainActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        answer(test, 0);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        answer(test, 1);

        Intent result = shadowOf(test).getNextStartedActivity();
        ResultViewActivity score = Robolectric.buildActivity(ResultViewActivity.class, result).setup().get();
        assertEquals(2, result.getIntExtra("totalQuestion", 0));
        assertEquals("Living Things", ((TextView) score.findViewById(R.id.tv_chapter)).getText().toString());
        assertEquals(1, AppController.getDao(TestResultObject.class).count());
    }

    public static Fragment select(AllinOneActivity hub, String title, Class<? extends Fragment> tab) {
        TabLayout tabs = hub.findViewById(R.id.profile_tab);
        TestSupport.waitFor(() -> tabs.getTabCount() > 0);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.equals(tabs.getTabAt(i).getText().toString())) {
                tabs.getTabAt(i).select();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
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
        options.measure(0, 0);
        options.layout(0, 0, 1080, 1920);
        options.findViewHolderForAdapterPosition(0).itemView.performClick();
    }
}
