package com.soldedor.eclass.multiplechoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.soldedor.TestSupport;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.base.AppController;
import com.soldedor.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** H-03: answer a chapter's first multiple-choice question; the next visit shows it answered. */
@RunWith(RobolectricTestRunner.class)
public class MultipleChoiceActivityTest {

    @Test
    public void rightAnswerIsTrackedAndShownAsCorrect() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestSupport.logIn(Robolectric.buildActivity(MainLoginActivity.class).setup().get());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((AppController) app).initDatabase();
        SharedPrefs.putString(app, "tempSubject", "301");
        SharedPrefs.putString(app, "mcqTrack", "[]");

        MultipleChoiceFragment first = openFirstQuestion(app);
        assertEquals("New", first.status.getText().toString());
        first.mlistView.measure(0, 0);
        first.mlistView.layout(0, 0, 1080, 1920);
        first.mlistView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(SharedPrefs.getString2(app, "mcqTrack", "").contains("\"iscorrect\":\"Y\""));

        assertEquals("Correct", openFirstQuestion(app).status.getText().toString());
    }

    private MultipleChoiceFragment openFirstQuestion(Application app) {
        Intent intent = new Intent(app, MultipleChoiceActivity.class).putExtra("chapterid", "401").putExtra("title", "Living Things");
        MultipleChoiceActivity quiz = Robolectric.buildActivity(MultipleChoiceActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> quiz.getSupportFragmentManager().getFragments().stream().anyMatch(
                f -> f instanceof MultipleChoiceFragment && ((MultipleChoiceFragment) f).items != null
                        && ((MultipleChoiceFragment) f).getArguments().getInt("postion") == 0
                        && !((MultipleChoiceFragment) f).items.isEmpty()));
        return (MultipleChoiceFragment) quiz.getSupportFragmentManager().getFragments().stream().filter(
                f -> f instanceof MultipleChoiceFragment && ((MultipleChoiceFragment) f).getArguments().getInt("postion") == 0)
                .findFirst().get();
    }
}
