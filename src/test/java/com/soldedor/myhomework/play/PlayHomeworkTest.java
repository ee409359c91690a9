package com.soldedor.myhomework.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.soldedor.TestSupport;
import com.soldedor.childlist.ParentSteps;
import com.soldedor.midasstudent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.fakes.RoboMenuItem;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * L-09: the student goes through the homework's questions and submits it. The quiz screen's
 * timers repost themselves at once, so its main looper never idles: here it runs on its own
 * thread (as on a device) and the test only looks.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class PlayHomeworkTest {

    @Test
    public void submittingRecordsTheHomeworkAndShowsTheScore() throws Exception {
        PlayHomework[] started = new PlayHomework[1];
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> {
            ActivityController<PlayHomework> screen = Robolectric.buildActivity(PlayHomework.class, new Intent()
                    .putExtra("id", "602").putExtra("chapterid", "405").putExtra("subjectid", "303")
                    .putExtra("studenthomeworkmasterid", "702"));
            try {
                TestSupport.logIn(screen.get());
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            started[0] = screen.setup().get();
        });
        PlayHomework play = started[0];
        until(() -> ParentSteps.shows(play.getWindow().getDecorView(), "1/2"));

        InstrumentationRegistry.getInstrumentation().runOnMainSync(
                () -> play.onOptionsItemSelected(new RoboMenuItem(R.id.action_submit)));
        until(play::isFinishing);

        assertEquals(ScoreActivity.class.getName(), shadowOf(play).getNextStartedActivity().getComponent().getClassName());
        for (JsonObject row : StubServer.start().store().where("ehw_students", "studenthomeworkmasterid", "702")) {
            assertNotEquals("", row.get("objsubmitteddate").getAsString());
        }
    }

    private static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }
}
