package com.soldedor.offlinedownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.soldedor.TestSupport;
import com.soldedor.database.DataSyncManager;
import com.soldedor.offlinedownload.myworkmanager.AlarmReceiver;
import com.soldedor.offlinedownload.myworkmanager.AlarmReceiverTest;
import com.soldedor.util.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import stubserver.StubServer;
import stubserver.Store;

/** the forum step (the last of the chain) stores each subject's questions with their answers and media files. */
@RunWith(RobolectricTestRunner.class)
public class QADownloadServiceTest {

    @Test
    public void theSubjectsQuestionsAnswersAndImagesAreStored() throws Exception {
        Store store = StubServer.start().store();
        JsonObject question = new JsonObject();
        question.addProperty("questionsofstudentsid", "7309");
        question.addProperty("questiontext", "Is London a proper noun?");
        question.addProperty("subjectid", "303");
        question.addProperty("questionimage", "files/forum/noun-chart.png");
        JsonObject answer = new JsonObject();
        answer.addProperty("answerstoquestionsid", "7409");
        answer.addProperty("questionsofstudentsid", "7309");
        answer.addProperty("answertext", "Yes, it names one city.");
        store.add("forum_questions", question);
        store.add("forum_answers", answer);
        try {
            Application app = RuntimeEnvironment.getApplication();
            new AlarmReceiver().onReceive(app, AlarmReceiverTest.chainUpTo("qa"));
            Intent start = shadowOf(app).getNextStartedService();
            assertEquals(QADownloadService.class.getName(), start.getComponent().getClassName());
            Robolectric.buildService(QADownloadService.class, start).create().startCommand(0, 1);
            TestSupport.waitFor(() -> !QADownloadService.isRunning);

            assertEquals(1, new DataSyncManager().countForumDetails("7309"));
            assertTrue(new File(StorageUtils.resolveOfflineRoot(app) + "/MaOff/noun-chart.png").exists());
            AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
            Intent next = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
            assertEquals("d-compltet", next.getStringExtra("downloadType"));
        } finally {
            store.table("forum_questions").remove(question);
            store.table("forum_answers").remove(answer);
        }
    }
}
