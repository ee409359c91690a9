package com.soldedor.eclass.questionandanswer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.TestSupport;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.base.AppController;
import com.soldedor.eclass.chapter.EclassChapterActivity;
import com.soldedor.eclasslanding.LandingTabActivityTest;
import com.soldedor.midasstudent.R;
import com.soldedor.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** H-05: a chapter's question-and-answer cards, one a page. */
@RunWith(RobolectricTestRunner.class)
public class QuestionAnswerActivityTest {

    @Test
    public void showsTheChaptersCards() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestSupport.logIn(Robolectric.buildActivity(MainLoginActivity.class).setup().get());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((AppController) app).initDatabase();
        Intent intent = new Intent(app, QuestionAnswerActivity.class).putExtra("chapterid", "401").putExtra("title", "Living Things");
        QuestionAnswerActivity cards = Robolectric.buildActivity(QuestionAnswerActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> cards.getSupportFragmentManager().getFragments().stream().anyMatch(
                f -> f instanceof QuestionAnswerFragment && ((QuestionAnswerFragment) f).response != null));

        QuestionAnswerFragment first = (QuestionAnswerFragment) cards.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof QuestionAnswerFragment && ((QuestionAnswerFragment) f).response != null).findFirst().get();
        assertEquals("Name three signs of life.", first.response.getResponse().getQuestion());
    }

    @Test
    public void aChapterWhoseQuizIsTheCardsOpensThemWithTheClassMusicNotDownloaded() throws Exception {
        // The landing stores the class's background music list; none of it is downloaded.
        LandingTabActivityTest.subjects(LandingTabActivityTest.openLanding());
        SharedPrefs.putString(RuntimeEnvironment.getApplication(), "tempSel", "QE");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EclassChapterActivity.class)
                .putExtra("Subjectid", "301").putExtra("title", "Science")
                .putExtra("paidsubject", "false").putExtra("subjectmessage", "Buy Science");
        EclassChapterActivity chapters = Robolectric.buildActivity(EclassChapterActivity.class, intent).setup().get();
        RecyclerView rows = chapters.findViewById(R.id.mlistView);
        TestSupport.waitFor(() -> rows.getChildCount() == 2);
        rows.getChildAt(0).performClick();
        Intent open = shadowOf(chapters).getNextStartedActivity();
        assertEquals(QuestionAnswerActivity.class.getName(), open.getComponent().getClassName());

        QuestionAnswerActivity cards = Robolectric.buildActivity(QuestionAnswerActivity.class, open).setup().get();
        TestSupport.waitFor(() -> cards.getSupportFragmentManager().getFragments().stream().anyMatch(
                f -> f instanceof QuestionAnswerFragment && ((QuestionAnswerFragment) f).response != null));
    }
}
