package com.soldedor.offlinedownload.myworkmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.work.impl.model.WorkSpec;

import com.google.gson.JsonObject;
import com.soldedor.TestSupport;
import com.soldedor.database.DataSyncManager;
import com.soldedor.eclasslanding.LandingTabActivityTest;
import com.soldedor.midasstudent.R;
import com.soldedor.offlinedownload.OfflineDownloadActivity;
import com.soldedor.offlinedownload.VideoDownloadService;
import com.soldedor.offlinedownload.bgmusic.BgMusicWorkerTest;
import com.soldedor.util.StorageUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * "Download all" starts the chain at the profile step; R-03: the chapters-and-topics step
 * stores the class's chapters and topics and sets the alarm of the next step; R-04: the lesson
 * videos step downloads the stored topics' files, then hands on to the tutorial classes.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    private static Intent nextAlarm(Application app) {
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        return shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
    }

    @Test
    public void downloadAllStartsTheChainAtTheProfileStep() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long opened = System.currentTimeMillis();
        LandingTabActivityTest.openLanding();
        // the landing's sync queues its own profile download (the chain's is told apart by time)
        BgMusicWorkerTest.queued(app, ProfileDownloadWorker.class.getName(), opened);
        OfflineDownloadActivity screen = Robolectric.buildActivity(OfflineDownloadActivity.class).setup().get();
        shadowOf(screen).clickMenuItem(R.id.downloadAll);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.findViewById(R.id.btnDownloadNow).performClick();

        Intent alarm = nextAlarm(app);
        assertEquals(AlarmReceiver.class.getName(), alarm.getComponent().getClassName());
        assertEquals("profileDownload", alarm.getStringExtra("downloadType"));
        assertEquals("622668", alarm.getStringExtra("eClassId"));

        long since = System.currentTimeMillis();
        new AlarmReceiver().onReceive(app, alarm);
        WorkSpec profile = BgMusicWorkerTest.queued(app, ProfileDownloadWorker.class.getName(), since);
        assertTrue(profile.input.getBoolean("scheduleNext", false));
    }

    @Test
    public void theChaptersAndTopicsStepStoresThemAndTheVideosStepFetchesTheTopicsFiles() throws Exception {
        LandingTabActivityTest.openLanding();
        Application app = RuntimeEnvironment.getApplication();
        // a lesson video the school adds to a topic of the class
        JsonObject video = new JsonObject();
        video.addProperty("flashid", "8041");
        video.addProperty("chaptertopicid", "4041");
        video.addProperty("chapterid", "404");
        video.addProperty("filename", "proper-nouns.mp4");
        video.addProperty("content", "proper nouns");
        StubServer.start().store().add("eclass_videos", video);
        long since = System.currentTimeMillis();
        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class)
                .putExtra("downloadType", "anim-c-t").putExtra("eClassId", "622668"));
        WorkSpec step = BgMusicWorkerTest.queued(app, DownloadWorker.class.getName(), since);
        new DownloadWorker(app, BgMusicWorkerTest.parameters(step)).doWork();

        TestSupport.waitFor(() -> new DataSyncManager().countTopicsByClass("622668") == 2);
        assertEquals(2, new DataSyncManager().countChaptersBySubject("303"));
        Intent videos = nextAlarm(app);
        assertEquals("anim-vid", videos.getStringExtra("downloadType"));

        // The videos step downloads the stored topics' files into their lesson folders, then the
        // chain moves on to the tutorial classes.
        new AlarmReceiver().onReceive(app, videos);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(VideoDownloadService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(VideoDownloadService.class, start).create().startCommand(0, 1);
        TestSupport.waitFor(() -> !VideoDownloadService.isRunning);
        File lesson = new File(StorageUtils.resolveSdCardRoot(app) + "/Acme Study/Data S303/T4041/proper-nouns.mp4");
        assertEquals("proper nouns", new String(Files.readAllBytes(lesson.toPath())));
        assertEquals("Download Complete", ShadowToast.getTextOfLatestToast());
        assertEquals("t-classes", nextAlarm(app).getStringExtra("downloadType"));
    }
}
