package com.soldedor.allinone.teststart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.TestSupport;
import com.soldedor.allinone.AllinOneActivity;
import com.soldedor.allinone.quizesandexercise.QuizzesAndExerciseFragment;
import com.soldedor.allinone.testexamfragment.TestResultFragment;
import com.soldedor.allinone.testmain.TestMainActivity;
import com.soldedor.allinone.testmain.TestMainActivityTest;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.base.AppController;
import com.soldedor.database.DataSyncManager;
import com.soldedor.eclasslanding.LandingTabActivity;
import com.soldedor.eclasslanding.chaptertab.ChapterTabActivity;
import com.soldedor.midasstudent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * I-01: with more than ten questions downloaded for a chapter, "new test" asks for the test's
 * length first; the length chosen opens the test.
 */
@RunWith(RobolectricTestRunner.class)
public class TestStartActivityTest {

    @Test
    public void theChosenCountOpensTheTest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestSupport.logIn(Robolectric.buildActivity(MainLoginActivity.class).setup().get());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((AppController) app).initDatabase();
        Robolectric.buildActivity(LandingTabActivity.class).setup();
        TestSupport.waitFor(() -> new DataSyncManager().getSubjectById("302") != null);
        Robolectric.buildActivity(ChapterTabActivity.class, new Intent(app, ChapterTabActivity.class)
                .putExtra("classid", "622667").putExtra("Subjectid", "302").putExtra("chapterid", "")
                .putExtra("subjectname", "Mathematics")).setup();
        TestSupport.waitFor(() -> new DataSyncManager().getChapterById("403") != null);

        Intent intent = new Intent(app, AllinOneActivity.class).putExtra("Chapterid", "403").putExtra("Subjectid", "302")
                .putExtra("classid", "622667").putExtra("title", "Fractions").putExtra("chaptername", "Fractions")
                .putExtra("subjectname", "Mathematics").putExtra("chapcode", "403");
        AllinOneActivity hub = Robolectric.buildActivity(AllinOneActivity.class, intent).setup().get();
        RecyclerView quizzes = TestMainActivityTest.select(hub, "Practice", QuizzesAndExerciseFragment.class)
                .getView().findViewById(R.id.mlistView);
        TestSupport.waitFor(() -> quizzes.getAdapter().getItemCount() > 0);
        quizzes.measure(0, 0);
        quizzes.layout(0, 0, 1080, 1920);
        quizzes.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestSupport.waitFor(() -> new DataSyncManager().getOfflineQuizzes("302", "403", "mcq").size() == 1);

        TestMainActivityTest.select(hub, "Test", TestResultFragment.class).getView().findViewById(R.id.btn_new).performClick();
        TestStartActivity start = Robolectric.buildActivity(TestStartActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, start.findViewById(R.id.rdoQuestion20).getVisibility());
        start.findViewById(R.id.rdoQuestion10).performClick();
        start.findViewById(R.id.btn_begin).performClick();

        TestMainActivity test = Robolectric.buildActivity(TestMainActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        TextView counter = test.findViewById(R.id.slider_title);
        TestSupport.waitFor(() -> "1/10".equals(counter.getText().toString()));
    }
}
