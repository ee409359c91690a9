package com.soldedor.eclass.fillintheblank;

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

/** H-02: spell the missing word from its letters; the next visit shows the blank answered. */
@RunWith(RobolectricTestRunner.class)
public class FillBlankActivityTest {

    @Test
    public void spelledWordIsTrackedAndShownAsCorrect() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestSupport.logIn(Robolectric.buildActivity(MainLoginActivity.class).setup().get());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((AppController) app).initDatabase();
        SharedPrefs.putString(app, "tempSubject", "301");
        SharedPrefs.putString(app, "fillinblankTrack", "[]");

        FillBlankFragment first = openFirstQuestion(app);
        assertEquals("New", first.status.getText().toString());
        for (int letter : new int[] {2, 0, 1}) { // s, u, n of "u,n,s"
            first.optionslist.performItemClick(null, letter, letter);
        }
        assertTrue(SharedPrefs.getString2(app, "fillinblankTrack", "").contains("\"iscorrect\":\"Y\""));

        assertEquals("Correct", openFirstQuestion(app).status.getText().toString());
    }

    private FillBlankFragment openFirstQuestion(Application app) {
        Intent intent = new Intent(app, FillBlankActivity.class).putExtra("chapterid", "401").putExtra("title", "Living Things");
        FillBlankActivity quiz = Robolectric.buildActivity(FillBlankActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> quiz.getSupportFragmentManager().getFragments().stream().anyMatch(
                f -> f instanceof FillBlankFragment && ((FillBlankFragment) f).data != null));
        return (FillBlankFragment) quiz.getSupportFragmentManager().getFragments().stream().filter(
                f -> f instanceof FillBlankFragment && ((FillBlankFragment) f).data != null).findFirst().get();
    }
}
