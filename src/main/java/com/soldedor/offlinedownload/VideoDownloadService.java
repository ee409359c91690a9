/*
 * Foreground service that downloads the flash video files of every topic stored for one class, one
 * file at a time, with ThinDownloadManager. loadTopics reads the topics from the greenDAO session
 * and totals their files. checkConnection then handles the head file of the head topic, skipping
 * existing files and non-http links. The listener's complete and failed callbacks remove that head
 * and call checkConnection again. Empty topics are dropped until none remain, and then the run is
 * marked finished. finishService records the run under animatedVids, can schedule the next type,
 * and cancels any download still in flight.
 */
package com.soldedor.offlinedownload;

import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.widget.Toast;

import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListenerV1;
import com.thin.downloadmanager.RetryError;
import com.thin.downloadmanager.RetryPolicy;
import com.thin.downloadmanager.ThinDownloadManager;
import com.soldedor.base.AppController;
import com.soldedor.download.topic.Topic;
import com.soldedor.download.topic.TopicObjectDao;
import com.soldedor.offlinedownload.myworkmanager.DownloadScheduler;
import com.soldedor.util.Logger;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoDownloadService extends BaseForegroundService {

    public static boolean isRunning = false;
    public static String classId;
    RetryPolicy downloadConfig;
    VideoDownloadListener listener = new VideoDownloadListener();
    List<Topic> topics;
    int totalFiles, completedFiles;
    /**
     * Id of the download in flight, or -1 when none, so finishService knows whether there is
     * anything to cancel.
     */
    int currentDownloadId = -1;
    /**
     * Set by a stop command, so the next checkConnection ends the run instead of starting another
     * file.
     */
    boolean cancelled = false;
    private ThinDownloadManager downloadManager;
    private boolean taskActive = false;

    @Override
    protected String getServiceName() {
        return "VideoDownloadService";
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    protected String getNotificationText() {
        return "Downloading videos";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        isRunning = true;
        downloadManager = new ThinDownloadManager();

        // Shared by every request. Its timeout is 5000*10000, which is 50,000,000 and still fits
        // in an int.
        downloadConfig = new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 5000 * 10000;
            }

            @Override
            public void retry() throws RetryError {

            }
        };
    }

    @Override
    public void onDestroy() {
        isRunning = false;

        taskActive = false;
        AppLogger.log("videoDownloadService onDestroy", "service is destroyed");

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        int pamReturn = super.onStartCommand(intent, flags, startId);

        // When the base class returns this code, cancelled stops the queue at its next step and
        // the service asks not to be restarted.
        if (pamReturn == 124421) {
            cancelled = true;
            isRunning = false;
            return START_NOT_STICKY;
        }


        if (!taskActive && intent != null) {
            classId = intent.getStringExtra("eClassId");
            scheduleNext = intent.getBooleanExtra("scheduleNext", false);
            loadTopics(classId);
        }
        // START_REDELIVER_INTENT makes the system resend the last intent if the process is killed,
        // so the class ID and scheduleNext come back.
        return START_REDELIVER_INTENT;
    }

    private void loadTopics(String classId) {

        if (!isRunning) {
            finishService(false);
            return;
        }

        // Without a connection the method returns without finishing or setting taskActive. The
        // service stays up, and a later start command can try again.
        if (!NetworkUtils.isConnected(getApplicationContext())) {
            AppLogger.log("videoDownloadService", "downloadVideoFilesTask NO INTERNET");
            return;
        }

        topics = new ArrayList<Topic>();
        topics.clear();
        totalFiles = 0;

        // Replaces the list built just above with the stored topics for this class. totalFiles
        // becomes their combined file count; for example, topics with 2 and 3 files give 5.
        // completedFiles is not reset here.
        topics = AppController.getDaoSession().getTopicObjectDao().queryBuilder().where(TopicObjectDao.Properties.Classid.eq(classId)).list();

        for (Topic topic : topics) {
            int tempSize = topic.getFlashFiles().size();
            totalFiles += tempSize;
        }

        showProgress(0, "Downloading Video(s) (" + completedFiles + "/" + totalFiles + ") 0%", null);
        EventBus.getDefault().post(new ProgressMessage("VideoDownloadService", "(" + completedFiles + "/" + totalFiles + ") + 0%"));

        initHandler();
        taskActive = true;
    }

    /**
     * Ends the run as finished once no topics remain; otherwise it carries on with
     * checkConnection.
     */
    private void initHandler() {
        if (topics.size() == 0) {
            finished = true;
            finishService(false);
            Toast.makeText(getApplicationContext(), "Download Complete", Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new VideoProgressEvent(classId));
            return;
        }

        checkConnection();
    }

    private void checkConnection() {

        if (cancelled) {
            finishService(false);
            return;
        }

        if (topics.size() == 0) {
            initHandler();
            return;
        }

        // A topic with no files left is dropped, and the walk restarts with the next topic.
        if (topics.get(0).getFlashFiles().size() == 0) {
            topics.remove(0);
            initHandler();
            return;
        }


        Logger.log("topic--" + topics.get(0).getTopicId());
        // getDownloadFolder also creates the chapter folders, so the destination directory exists
        // before the request is added.
        String rootPath = StorageUtils.resolveSdCardRoot(this) + "/" + DownloadPaths.getDownloadFolder(getApplicationContext(), topics.get(0).getSubjectCode(), topics.get(0).getChapterTopicCode());

        // create a file object
        File folder = new File(rootPath);
        // create a file object with the path

        File file = new File(folder.getPath() + "/" + topics.get(0).getFlashFiles().get(0).getFileName());
        // An existing file is skipped and counted only when OfflineDownloadActivity reports
        // downloads enabled; otherwise it is fetched again.
        if (OfflineDownloadActivity.isDownloadEnabled() && file.exists()) {
            AppLogger.log("videoDownloadService file already exist", "FILE : " + file.getPath());
            completedFiles++;
            topics.get(0).getFlashFiles().remove(0);
            checkConnection();
            return;
        }

        AppLogger.log("video download service", "FILE NOT EXISTS : " + file.getPath());

        Uri uri = Uri.parse(topics.get(0).getFlashFiles().get(0).getFileUrl());

        AppLogger.log("video download service", "downloading file URL:" + uri.getPath());
        // Links that don't start with http are counted as done and skipped without a request.
        if (!topics.get(0).getFlashFiles().get(0).getFileUrl().startsWith("http")) {
            AppLogger.log("video download service", "URL NOT VALID :" + topics.get(0).getFlashFiles().get(0).getFileUrl());
            completedFiles++;
            topics.get(0).getFlashFiles().remove(0);
            checkConnection();
            return;
        }

        Uri path = Uri.parse(file.getPath());
        DownloadRequest downloadRequest = new DownloadRequest(uri)
                .setDestinationURI(path)
                .setPriority(DownloadRequest.Priority.HIGH)
                .setRetryPolicy(downloadConfig)
                .setDownloadContext(getApplicationContext())
                .setStatusListener(listener);

        // The listener is called back when this request completes or fails, and nothing else
        // advances the queue.
        currentDownloadId = downloadManager.add(downloadRequest);
        AppLogger.log("video download service", "DESTINATION PATH:" + path.getPath());

    }

    @Override
    protected void finishService(boolean error) {
        if (scheduleNext) {
            String nextClassId = DownloadScheduler.getNextDownloadType("anim-vid");
            DownloadScheduler.downloadNow(getApplicationContext(), classId, nextClassId);
        }

        DownloadConfigStore.saveLastUpdate(getApplicationContext(), "animatedVids", classId, finished);

        if (error) {
            AppLogger.log("videoDownloadService failed", "with error --> Kill service");
        }

        // Cancels a download still in flight. The completion callback resets the id to -1, so a
        // finished file isn't cancelled.
        if (currentDownloadId != -1 && downloadManager != null) {
            downloadManager.cancel(currentDownloadId);
        }

        stopForeground(true);
        stopSelf();
        isRunning = false;
        taskActive = false;

    }

    class VideoDownloadListener implements DownloadStatusListenerV1 {

        @Override
        public void onDownloadComplete(DownloadRequest download) {
            download.getDownloadId();

            // Clearing the id first keeps finishService, reached later through checkConnection,
            // from cancelling a download that has already ended.
            currentDownloadId = -1;
            topics.get(0).getFlashFiles().remove(0);

            completedFiles++;
            checkConnection();
        }

        @Override
        public void onDownloadFailed(DownloadRequest download, int errorCode, String errorMessage) {
            download.getDownloadId();
            AppLogger.log("video download service", "download failed : " + download.getDestinationURI().getPath() + "\nERROR MSG:" + errorMessage);
            try {
                topics.get(0).getFlashFiles().remove(0);

                completedFiles++;
            } catch (Exception e) {
            }
            checkConnection();
        }

        @Override
        public void onProgress(DownloadRequest download, long downloadedBytes, long totalBytes, int progress) {
            download.getDownloadId();

            // progress is the current file's percentage, shown beside the count of files done, as
            // in (2/5) 40%.
            showProgress(progress, "Downloading Video(s) (" + completedFiles + "/" + totalFiles + ") " + progress + "%", null);
            EventBus.getDefault().post(new ProgressMessage("VideoDownloadService", "(" + completedFiles + "/" + totalFiles + ") " + progress + "%"));

        }
    }

    /**
     * Posted with the class ID once every topic has been handled.
     */
    public static class VideoProgressEvent {
        String message;

        public VideoProgressEvent(String message) {
            this.message = message;
        }
    }
}
