package com.soldedor.eclass.questionandanswer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.soldedor.TestSupport;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.base.AppController;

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
}
