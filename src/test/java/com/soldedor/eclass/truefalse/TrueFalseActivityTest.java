package com.soldedor.eclass.truefalse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.soldedor.TestSupport;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.base.AppController;
import com.soldedor.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** H-04: a wrong, then the right true/false answer; the next visit shows the question answered. */
@RunWith(RobolectricTestRunner.class)
public class TrueFalseActivityTest {

    @Test
    public void answersAreTrackedAndTheLastCounts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestSupport.logIn(Robolectric.buildActivity(MainLoginActivity.class).setup().get());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((AppController) app).initDatabase();
        SharedPrefs.putString(app, "tempSubject", "301");
        SharedPrefs.putString(app, "truefalseTrack", "[]");

        TrueFalseFragment first = openFirstQuestion(app);
        assertEquals("New", first.status.getText().toString());
        first.true_btn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        first.false_btn.performClick();
        String track = SharedPrefs.getString2(app, "truefalseTrack", "");
        assertTrue(track, track.indexOf("\"iscorrect\":\"N\"") < track.indexOf("\"iscorrect\":\"Y\""));

        assertEquals("Correct", openFirstQuestion(app).status.getText().toString());
    }

    private TrueFalseFragment openFirstQuestion(Application app) {
        Intent intent = new Intent(app, TrueFalseActivity.class).putExtra("chapterid", "401").putExtra("title", "Living Things");
        TrueFalseActivity quiz = Robolectric.buildActivity(TrueFalseActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> quiz.getSupportFragmentManager().getFragments().stream().anyMatch(
                f -> f instanceof TrueFalseFragment && ((TrueFalseFragment) f).response != null));
        return (TrueFalseFragment) quiz.getSupportFragmentManager().getFragments().stream().filter(
                f -> f instanceof TrueFalseFragment && ((TrueFalseFragment) f).response != null).findFirst().get();
    }
}
