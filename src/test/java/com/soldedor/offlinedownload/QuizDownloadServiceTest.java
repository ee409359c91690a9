package com.soldedor.offlinedownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.soldedor.TestSupport;
import com.soldedor.database.DataSyncManager;
import com.soldedor.eclasslanding.LandingTabActivityTest;
import com.soldedor.offlinedownload.myworkmanager.AlarmReceiver;
import com.soldedor.util.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * the true/false step of the chain stores each chapter's questions of every subject of the
 * class, fetches their media and marks them complete, then hands on to the next quiz type.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizDownloadServiceTest {

    @Test
    public void theTrueFalseStepStoresEachChaptersQuestionsAndTheirMedia() throws Exception {
        LandingTabActivityTest.openLanding();
        Application app = RuntimeEnvironment.getApplication();
        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class)
                .putExtra("downloadType", "tf").putExtra("eClassId", "622668"));
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(QuizDownloadService.class.getName(), start.getComponent().getClassName());

        Robolectric.buildService(QuizDownloadService.class, start).create().startCommand(0, 1);
        TestSupport.waitFor(() -> !QuizDownloadService.isRunning);

        assertEquals(2, new DataSyncManager().countDownloadedQuizzes("622668", "303", "tf"));
        assertTrue(new DataSyncManager().getOfflineQuizzes("303", "404", "tf").get(0).getMimeType()
                .contains("\"chapterid\":\"404\""));
        assertTrue(new File(StorageUtils.resolveOfflineRoot(app) + "/MaOff/nouns-tf.zip").exists());
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        Intent next = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals("mcq", next.getStringExtra("downloadType"));
    }
}
