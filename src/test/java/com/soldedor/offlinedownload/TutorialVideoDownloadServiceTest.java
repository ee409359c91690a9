package com.soldedor.offlinedownload;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.soldedor.TestSupport;
import com.soldedor.base.ExoDownloadService;
import com.soldedor.database.DataSyncManager;
import com.soldedor.offlinedownload.myworkmanager.AlarmReceiver;
import com.soldedor.offlinedownload.myworkmanager.AlarmReceiverTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * the tutorial classes step stores the class's video list and hands the first video to
 * ExoPlayer's download service (the video download itself needs ExoPlayer's downloader).
 */
@RunWith(RobolectricTestRunner.class)
public class TutorialVideoDownloadServiceTest {

    @Test
    public void theClassesVideoListIsStoredAndItsFirstVideoQueued() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new AlarmReceiver().onReceive(app, AlarmReceiverTest.chainUpTo("t-classes"));
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(TutorialVideoDownloadService.class.getName(), start.getComponent().getClassName());

        Robolectric.buildService(TutorialVideoDownloadService.class, start).create().startCommand(0, 1);
        TestSupport.waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        Intent exo = shadowOf(app).getNextStartedService();
        assertEquals(ExoDownloadService.class.getName(), exo.getComponent().getClassName());
        assertEquals("Nouns in a minute", new DataSyncManager().getVideos("622668", "", "").get(0).getTitle());
    }
}
