package com.soldedor.offlinedownload;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.work.impl.model.WorkSpec;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldedor.TestSupport;
import com.soldedor.base.AppController;
import com.soldedor.base.ExoDownloadService;
import com.soldedor.database.DataSyncManager;
import com.soldedor.eclasslanding.LandingTabActivityTest;
import com.soldedor.midasstudent.R;
import com.soldedor.offlinedownload.bgmusic.BgMusicWorkerTest;
import com.soldedor.offlinedownload.myworkmanager.ProfileDownloadWorker;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * the download screen of the current class; its dictionary row pages the class's words
 * into the local search store, then the row offers the download again.
 * the profile row stores the profiles, help videos and FAQ, then downloads each help video.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineDownloadActivityTest {

    @Test
    public void theDictionaryDownloadsPageByPageForOfflineSearch() throws Exception {
        LandingTabActivityTest.openLanding();
        OfflineDownloadActivity screen = Robolectric.buildActivity(OfflineDownloadActivity.class).setup().get();
        assertEquals("Asha Gurung (Class 6)", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
        View row = screen.findViewById(R.id.holderDictionary);
        assertEquals("Not Downloaded", ((TextView) row.findViewById(R.id.tvStatus)).getText().toString());

        row.findViewById(R.id.btnDownloadProfile).performClick();
        assertEquals("Download started...", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, row.findViewById(R.id.btnDownloadProfile).getVisibility());
        Intent start = shadowOf(screen).getNextStartedService();
        assertEquals(DictionaryDownloadService.class.getName(), start.getComponent().getClassName());

        Robolectric.buildService(DictionaryDownloadService.class, start).create().startCommand(0, 1);
        TestSupport.waitFor(() -> !DictionaryDownloadService.isRunning);
        assertEquals(3, new DataSyncManager().searchItems("", "").size());
        assertEquals(2, new DataSyncManager().searchItems("noun", "").size());
        // A row counts as downloaded only past 200000 words; this class has three.
        assertEquals(View.VISIBLE, row.findViewById(R.id.btnDownloadProfile).getVisibility());
        assertEquals("Not Downloaded", ((TextView) row.findViewById(R.id.tvStatus)).getText().toString());
    }

    @Test
    public void theProfileRowStoresProfilesHelpVideosAndFaqThenFetchesTheVideos() throws Exception {
        LandingTabActivityTest.openLanding();
        // a third help video the school adds, with its file
        JsonObject video = new JsonObject();
        video.addProperty("helpvidsid", "4");
        video.addProperty("vidtitle", "Downloading lessons");
        video.addProperty("vidlink", "files/help/lessons.mp4");
        video.addProperty("isactive", "Y");
        video.addProperty("priorrity", "4");
        StubServer.start().store().add("helpvideos", video);
        JsonObject file = new JsonObject();
        file.addProperty("path", "files/help/lessons.mp4");
        file.addProperty("content", "lessons-help-video");
        StubServer.start().store().add("files", file);
        Application app = runProfileDownload();
        TestSupport.waitFor(() -> shadowOf(app).peekNextStartedService() != null);

        Intent help = shadowOf(app).getNextStartedService();
        assertEquals(HelpVideoDownloadService.class.getName(), help.getComponent().getClassName());
        assertEquals(3, new DataSyncManager().getHelpVideos().size());
        assertEquals("5001", ProfileStorage.loadProfiles(app).get(0).getUserId());

        // each video goes to ExoPlayer's download service, which stops once idle (and is destroyed)
        Robolectric.buildService(HelpVideoDownloadService.class, help).create().startCommand(0, 1);
        for (int i = 0; i < 3; i++) {
            TestSupport.waitFor(() -> shadowOf(app).peekNextStartedService() != null);
            ServiceController<ExoDownloadService> exo = Robolectric.buildService(ExoDownloadService.class,
                    shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
            TestSupport.waitFor(() -> shadowOf(exo.get()).isStoppedBySelf());
            exo.destroy();
        }
        TestSupport.waitFor(() -> !HelpVideoDownloadService.isRunning);
        File cached = ((AppController) app).getDownloadCache().getCachedFile(StubServer.start().url() + "files/help/lessons.mp4");
        assertEquals("lessons-help-video", new String(Files.readAllBytes(cached.toPath())));
    }

    @Test
    public void theProfileWorkEndsOnlyOnceWhatItFetchedIsStored() throws Exception {
        LandingTabActivityTest.openLanding();
        Application app = runProfileDownload();
        // no waiting: once the work has reported its result the system may end the process
        assertEquals("5001", ProfileStorage.loadProfiles(app).get(0).getUserId());
    }

    /** The profile row's download tapped on the screen and its queued work run; returns the application. */
    private static Application runProfileDownload() throws Exception {
        OfflineDownloadActivity screen = Robolectric.buildActivity(OfflineDownloadActivity.class).setup().get();
        long since = System.currentTimeMillis();
        screen.findViewById(R.id.holderProfile).findViewById(R.id.btnDownloadProfile).performClick();
        // WorkManager's network and battery constraints never hold under Robolectric: the queued
        // work is run as WorkManager would run it.
        Application app = RuntimeEnvironment.getApplication();
        WorkSpec spec = BgMusicWorkerTest.queued(app, ProfileDownloadWorker.class.getName(), since);
        new ProfileDownloadWorker(app, BgMusicWorkerTest.parameters(spec)).doWork();
        return app;
    }
}
