/*
 * Foreground service that downloads every tutorial video for one class. A start command fetches
 * the class's video list over Retrofit, stores it through DataSyncManager and keeps it as a queue.
 * initHandler hands the head link to ExoDownloadService, and each DownloadStatusEvent on the
 * EventBus advances the count, drops the head and starts the next. When the queue empties or the
 * fetch fails, finishService records the run under the tutorial key, can schedule the next content
 * type, and stops the service. The static isRunning and classId expose whether a run is active and
 * for which class.
 */
package com.soldedor.offlinedownload;

import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.widget.Toast;

import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.offline.ProgressiveDownloadAction;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.ExoDownloadService;
import com.soldedor.database.DataSyncManager;
import com.soldedor.eclass.video.videolist.VideoItem;
import com.soldedor.eclass.video.videolist.VideoListActivity;
import com.soldedor.offlinedownload.myworkmanager.DownloadScheduler;
import com.soldedor.util.Logger;
import com.soldedor.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TutorialVideoDownloadService extends BaseForegroundService {

    public static boolean isRunning = false;
    public static String classId;
    Call<JsonObject> call;
    DataSyncManager dataSyncManager;
    List<VideoItem> videoList = new ArrayList<>();
    /**
     * Set once the list request is enqueued, so repeated start commands during a run don't start a
     * second fetch.
     */
    private boolean taskActive = false;
    /**
     * totalCount is the list size at fetch time; downloadedCount counts the status events
     * received, whether they report success or not.
     */
    int totalCount, downloadedCount;

    @Override
    protected String getServiceName() {
        return "TutorialVideoDownloadService";
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    protected String getNotificationText() {
        return "Downloading tutorial videos";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        dataSyncManager = new DataSyncManager();
        isRunning = true;
        // Registering is needed to receive DownloadStatusEvent. onDestroy checks registration
        // first because finishService may already have unregistered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        isRunning = false;
        taskActive = false;
        if (call != null) {
            call.cancel();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        AppLogger.log("TutorialVideoDownloadService onDestroy", "service is destroyed");
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        int pamReturn = super.onStartCommand(intent, flags, startId);

        // When the base class returns this code, the service marks itself stopped and asks not to
        // be restarted.
        if (pamReturn == 124421) {
            isRunning = false;
            return START_NOT_STICKY;
        }

        // A null intent, as on a sticky restart, or a run already in progress skips new work and
        // only returns START_STICKY.
        if (!taskActive && intent != null) {
            classId = intent.getStringExtra("eClassId");
            scheduleNext = intent.getBooleanExtra("scheduleNext", false);
            loadVideoList(classId);

            DataSyncManager dataSyncManager = new DataSyncManager();
            long count = dataSyncManager.countSubjectsByClass(classId);
            // When no subjects are stored for this class yet, setup data is also fetched through
            // QuizDownloadService.
            if (count < 1) {
                QuizDownloadService.fetchSetupData(getApplication(), classId, null);
            }
        }

        return START_STICKY;
    }

    private void loadVideoList(String classId) {


        // Without a connection the run ends at once as an error, before taskActive is set.
        if (!NetworkUtils.isConnected(getApplicationContext())) {
            Logger.log("TutorialVideoDownloadService loadTask NO INTERNET");
            finishService(true);
            return;
        }

        call = AppController.getInstance(getApplication())
                .getApiService1().getAllVideoList(classId, "ALL");

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() == 200) {
                    JsonObject body = response.body();
                    if (body != null) {
                        String status = body.get("type").getAsString();
                        // The type field is compared case-insensitively. A success body is parsed
                        // into a video list that replaces the queue.
                        if (status.toLowerCase().equals("success")) {
                            VideoListActivity.VideoListResponse videosResponse = AppController.getInstance(getApplication()).getGson().fromJson(body, VideoListActivity.VideoListResponse.class);
                            videoList.clear();
                            videoList.addAll(videosResponse.getVideos());
                            new DataSyncManager().saveVideos(videoList);

                            //initiate the video downloader
                            totalCount = videoList.size();
                            showProgress(0, "Downloading tutorial video (0/" + totalCount + ")", null);
                            EventBus.getDefault().post(new ProgressMessage("TutorialVideoDownloadService", "(0/" + totalCount + ")"));
                            initHandler();
                        } else {
                            // A non-success type still counts as finished. With no response field
                            // the run ends without the error flag and the server's message is
                            // shown; with one, it ends as an error.
                            finished = true;
                            if (body.get("response") == null) {
                                finishService(false);
                                Toast.makeText(TutorialVideoDownloadService.this, body.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                                AppLogger.log("TutorialVideoDownloadService complete", "with error but no data --> Kill service");
                            } else {
                                finishService(true);
                            }
                            EventBus.getDefault().post(new TutorialProgressEvent(classId));
                        }
                    }
                } else {
                    // Non-200 replies and network failures end the run as an error and leave
                    // finished unchanged.
                    finishService(true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                finishService(true);
            }
        });

        taskActive = true;
    }


    // Starts the download of the first queued video, or finishes the service when none are left.
    private void initHandler() {

        // Only the head video is submitted, and the next one waits for its DownloadStatusEvent, so
        // videos download one at a time.
        if (videoList.size() > 0) {
            Uri uri = Uri.parse(videoList.get(0).getLink());
            ProgressiveDownloadAction request = new ProgressiveDownloadAction(
                    uri, false, null, null);
            DownloadService.startWithAction(getApplicationContext(), ExoDownloadService.class, request, true);
            AppLogger.log("start Video download ***", "(" + downloadedCount + "/" + totalCount + ") URI::" + uri.getPath());
        } else {
            Logger.log("Complete -----231213");
            EventBus.getDefault().post(new TutorialProgressEvent(classId));
            finished = true;
            finishService(false);
        }
    }

    @Override
    protected void finishService(boolean error) {

        if (scheduleNext) {
            String nextClassId = DownloadScheduler.getNextDownloadType("t-classes");
            DownloadScheduler.downloadNow(getApplicationContext(), classId, nextClassId);
        }

        DownloadConfigStore.saveLastUpdate(getApplicationContext(), "tutorial", classId, finished);

        if (error) {
            AppLogger.log("TutorialVideoDownloadService failed", "with error --> Kill service");
        }
        stopForeground(true);
        stopSelf();
        isRunning = false;
        taskActive = false;
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(DownloadStatusEvent event) {
        AppLogger.log("STATUS reveiced :::", "(" + downloadedCount + "/" + totalCount + ") URI::" + event.uri.getPath() + " STATUS::" + event.status);
        downloadedCount += 1;
        showProgress(0, "Downloading tutorial video (" + downloadedCount + "/" + totalCount + ")", null);
        EventBus.getDefault().post(new ProgressMessage("TutorialVideoDownloadService", "(" + downloadedCount + "/" + totalCount + ")"));

        videoList.remove(0);
        initHandler();

    }

    /**
     * Carries the URI and outcome of one video download; onMessageEvent consumes it.
     */
    public static class DownloadStatusEvent {
        private Uri uri;
        private boolean status;

        public DownloadStatusEvent(Uri uri, boolean status) {
            this.uri = uri;
            this.status = status;
        }

        public Uri getUri() {
            return uri;
        }

        public boolean getStatus() {
            return status;
        }
    }

    /**
     * Posted with the class ID when the tutorial run ends, whether through an empty queue or a
     * non-success reply.
     */
    public static class TutorialProgressEvent {

        private String message;

        public TutorialProgressEvent(String message) {
            this.message = message;
        }

    }
}
