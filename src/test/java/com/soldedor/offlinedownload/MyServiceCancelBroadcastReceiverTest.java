package com.soldedor.offlinedownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;

import com.soldedor.eclasslanding.LandingTabActivityTest;
import com.soldedor.midasstudent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

/** the Cancel button of the notification of a download the download screen started stops that download. */
@RunWith(RobolectricTestRunner.class)
public class MyServiceCancelBroadcastReceiverTest {

    @Test
    public void cancelOnTheNotificationStopsTheRunningDownload() throws Exception {
        LandingTabActivityTest.openLanding();
        Application app = RuntimeEnvironment.getApplication();
        OfflineDownloadActivity screen = Robolectric.buildActivity(OfflineDownloadActivity.class).setup().get();
        screen.findViewById(R.id.holderDictionary).findViewById(R.id.btnDownloadProfile).performClick();
        ServiceController<DictionaryDownloadService> download = Robolectric.buildService(DictionaryDownloadService.class,
                shadowOf(screen).getNextStartedService()).create().startCommand(0, 1);
        assertTrue(DictionaryDownloadService.isRunning);

        Notification shown = shadowOf(download.get()).getLastForegroundNotification();
        Intent cancel = shadowOf(shown.actions[0].actionIntent).getSavedIntent();
        new MyServiceCancelBroadcastReceiver().onReceive(app, cancel);
        assertEquals("Download Cancelled.", ShadowToast.getTextOfLatestToast());

        Intent toService = shadowOf(app).getNextStartedService();
        assertEquals(DictionaryDownloadService.class.getName(), toService.getComponent().getClassName());
        download.withIntent(toService).startCommand(0, 2);
        assertFalse(DictionaryDownloadService.isRunning);
        assertTrue(shadowOf(download.get()).isStoppedBySelf());
    }
}
