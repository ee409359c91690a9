package com.soldedor.offlinedownload.myworkmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import androidx.work.impl.model.WorkSpec;

import com.google.gson.JsonObject;
import com.soldedor.TestSupport;
import com.soldedor.base.ExoDownloadService;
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
import org.robolectric.android.controller.ServiceController;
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

    /** The alarm the app set last (taken: the next step's sets another). */
    private static Intent nextAlarm(Application app) {
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        return shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
    }

    /**
     * Logs asha in and taps "Download all" → "Download now" on the offline download screen: the
     * alarm of the chain's first step. The landing's sync queues its own profile download first
     * (the chain's is told apart by time).
     */
    private static Intent downloadNow(Application app) throws Exception {
        long opened = System.currentTimeMillis();
        LandingTabActivityTest.openLanding();
        BgMusicWorkerTest.queued(app, ProfileDownloadWorker.class.getName(), opened);
        OfflineDownloadActivity screen = Robolectric.buildActivity(OfflineDownloadActivity.class).setup().get();
        shadowOf(screen).clickMenuItem(R.id.downloadAll);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.findViewById(R.id.btnDownloadNow).performClick();
        shadowOf(app).clearStartedServices();
        return nextAlarm(app);
    }

    /**
     * "Download now", then each step as its alarm, WorkManager (whose network and battery
     * constraints never hold under Robolectric) and the system would run it, until the chain sets
     * the alarm of that step: that alarm.
     */
    public static Intent chainUpTo(String downloadType) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent alarm = downloadNow(app);
        while (!downloadType.equals(alarm.getStringExtra("downloadType"))) {
            String step = alarm.getStringExtra("downloadType");
            long since = System.currentTimeMillis();
            new AlarmReceiver().onReceive(app, alarm);
            if (step.equals("profileDownload")) {
                WorkSpec work = BgMusicWorkerTest.queued(app, ProfileDownloadWorker.class.getName(), since);
                new ProfileDownloadWorker(app, BgMusicWorkerTest.parameters(work)).doWork();
            } else if (step.equals("anim-c-t")) {
                WorkSpec work = BgMusicWorkerTest.queued(app, DownloadWorker.class.getName(), since);
                new DownloadWorker(app, BgMusicWorkerTest.parameters(work)).doWork();
            }
            TestSupport.waitFor(() -> {
                runStartedServices(app);
                return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm() != null;
            });
            alarm = nextAlarm(app);
        }
        return alarm;
    }

    /** Runs each service the app started (ExoPlayer's download service until it stops itself once idle). */
    @SuppressWarnings("unchecked")
    private static void runStartedServices(Application app) {
        for (Intent next = shadowOf(app).getNextStartedService(); next != null; next = shadowOf(app).getNextStartedService()) {
            try {
                Class<? extends Service> service = (Class<? extends Service>) Class.forName(next.getComponent().getClassName());
                ServiceController<? extends Service> started = Robolectric.buildService(service, next).create().startCommand(0, 1);
                if (service == ExoDownloadService.class) {
                    TestSupport.waitFor(() -> shadowOf(started.get()).isStoppedBySelf());
                    started.destroy();
                }
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void downloadAllStartsTheChainAtTheProfileStep() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent alarm = downloadNow(app);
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
        Application app = RuntimeEnvironment.getApplication();
        // a lesson video the school adds to a topic of the class
        JsonObject video = new JsonObject();
        video.addProperty("flashid", "8041");
        video.addProperty("chaptertopicid", "4041");
        video.addProperty("chapterid", "404");
        video.addProperty("filename", "proper-nouns.mp4");
        video.addProperty("content", "proper nouns");
        StubServer.start().store().add("eclass_videos", video);
        Intent chapters = chainUpTo("anim-c-t");
        long since = System.currentTimeMillis();
        new AlarmReceiver().onReceive(app, chapters);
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
