/*
 * Downloads each help video one at a time through ExoDownloadService while showing a count in a
 * foreground notification. onStartCommand loads the video list, shows "(0/n)" and starts the first
 * download. A TutorialVideoDownloadService.DownloadStatusEvent from the event bus counts one video
 * as done, removes the head of the list and starts the next one. When the list is empty the run
 * finishes with success and posts ProfileDownloadWorker.ProfileDownloadMarker. The service
 * registers on the event bus in onCreate and unregisters in finishService.
 */
package com.soldedor.offlinedownload;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.offline.ProgressiveDownloadAction;
import com.soldedor.base.ExoDownloadService;
import com.soldedor.database.DataSyncManager;
import com.soldedor.helpvideo.HelpVideoObject;
import com.soldedor.offlinedownload.myworkmanager.DownloadScheduler;
import com.soldedor.offlinedownload.myworkmanager.ProfileDownloadWorker;
import com.soldedor.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class HelpVideoDownloadService extends BaseForegroundService {
    public boolean requestInFlight = false;
    public static boolean isRunning = false;
    /**
     * Fixed at the start of a run, and used as the denominator of the count text.
     */
    int totalCount;
    /**
     * Number of status events handled so far in this run.
     */
    int currentIndex;
    String eClassId;

    @Override
    protected String getServiceName() {
        return "HelpVideoDownloadService";
    }

    @Override
    protected String getNotificationText() {
        return "Downloading help video";
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Works as a queue: element 0 is the video now downloading.
     */
    List<HelpVideoObject> pendingVideos = new ArrayList<>();
    DataSyncManager repository;

    public HelpVideoDownloadService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        repository = new DataSyncManager();
        isRunning = true;
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        DownloadLogger.log("HelpVideoDownloadService onDestroy", "service is destroyed");
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int rv = super.onStartCommand(intent, flags, startId);
        if (rv == 124421) {
            isRunning = false;
            return Service.START_NOT_STICKY;
        }
        if (!requestInFlight && intent != null) {
            requestInFlight = true;
            scheduleNext = intent.getBooleanExtra("scheduleNext", false);
            eClassId = intent.getStringExtra("eClassId");

            // A fresh list is read on every accepted start. An empty list sets totalCount to 0 and
            // finishes the run at once in initHandler.
            pendingVideos = new DataSyncManager().getHelpVideos();
            totalCount = pendingVideos.size();
            // Shown right after onCreate, so the base throttle may drop this first update.
            showProgress(0, "Downloading help video (" + 0 + "/" + totalCount + ")", null);
            org.greenrobot.eventbus.EventBus.getDefault().post(
                    new ProgressMessage("HelpVideoDownloadService", "(" + 0 + "/" + totalCount + ")"));
            initHandler();

        }
        return START_STICKY;
    }

    private void initHandler() {
        if (pendingVideos.size() > 0) {
            Uri parse = Uri.parse(pendingVideos.get(0).getVidlink());
            // The false argument makes this a download action rather than a removal.
            ProgressiveDownloadAction param = new ProgressiveDownloadAction(parse, false, null, null);
            // Asks ExoDownloadService to run the download, starting that service as a foreground
            // service.
            DownloadService.startWithAction(getApplicationContext(), ExoDownloadService.class, param, true);
            DownloadLogger.log("start Video download ***",
                    "(" + currentIndex + 1 + "/" + totalCount + ") URI::" + parse.getPath());
        } else {
            Logger.log("Complete -----231213");
            finished = true;
            finishService(false);
            org.greenrobot.eventbus.EventBus.getDefault().post(new ProfileDownloadWorker.ProfileDownloadMarker());
        }
    }

    @Override
    protected void finishService(boolean error) {
        // The next download type is chosen relative to "profileDownload", and the result is stored
        // under "tProfile".
        if (scheduleNext) {
            DownloadScheduler.downloadNow(getApplicationContext(), eClassId,
                    DownloadScheduler.getNextDownloadType("profileDownload"));
        }

        DownloadConfigStore.saveLastUpdate(getApplicationContext(), "tProfile", null, finished);

        if (error) {
            DownloadLogger.log("HelpVideoDownloadService failed", "with error --> Kill service");
        }
        //This will dismiss the foreground notification
        stopForeground(true);
        stopSelf();

        isRunning = false;
        requestInFlight = false;
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * With BACKGROUND mode, an event posted from the main thread is handled on the event bus's
     * background thread, off the main thread.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(TutorialVideoDownloadService.DownloadStatusEvent event) {
        // Once the run has been cancelled or finished, an event that still arrives only triggers
        // finishService again.
        if (!isRunning) {
            finishService(false);
            return;
        }

        DownloadLogger.log("STATUS reveiced :::",
                "(" + currentIndex + "/" + totalCount + ") URI::" + event.getUri().getPath() +
                        " STATUS::" + event.getStatus());
        // Any status, success or failure, advances the queue, and the event's URI is not compared
        // with the head of the list.
        currentIndex++;
        showProgress(0, "Downloading help video (" + currentIndex + "/" + totalCount + ")", null);
        org.greenrobot.eventbus.EventBus.getDefault().post(new ProgressMessage("HelpVideoDownloadService",
                "(" + currentIndex + "/" + totalCount + ")"));
        pendingVideos.remove(0);
        initHandler();
    }
}
