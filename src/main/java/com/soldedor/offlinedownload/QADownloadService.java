/*
 * Downloads one class's question-and-answer forum content for offline use. Once the quiz setup
 * fetch succeeds, it pages through forum questions for the subject at the head of the class's
 * subject list and saves questions and answers to the local database. Image and audio files are
 * then fetched one at a time with PRDownloader, and videos one at a time through the ExoPlayer
 * download service. Each step starts the next from a callback: fetchForumPage, initHandler,
 * startVideoDownload, then onMessageEvent back to initHandler, and the next page once both queues
 * are empty. Each step checks the static isRunning flag, so clearing it ends the chain.
 */
package com.soldedor.offlinedownload;

import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.downloader.Progress;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.offline.ProgressiveDownloadAction;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.ExoDownloadService;
import com.soldedor.database.DataSyncManager;
import com.soldedor.download.topic.Topic;
import com.soldedor.forum.ForumQuestion;
import com.soldedor.forum.detail.model.ForumDetailObject;
import com.soldedor.offlinedownload.myworkmanager.DownloadScheduler;
import com.soldedor.tables.SubjectEntity;
import com.soldedor.util.Logger;
import com.soldedor.util.StorageUtils;
import com.soldedor.util.retrofitv1.RetrofitCallbacks;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QADownloadService extends BaseForegroundService {

    /**
     * Id of the PRDownloader request in flight; -1 means none has started, and finishService
     * cancels only when it is set.
     */
    int downloadId = -1;
    /**
     * Set by the first start that carries an intent, so later starts during a run don't launch a
     * second chain; cleared by finishService and onDestroy.
     */
    private boolean finished2 = false;
    /**
     * Subjects of the class; the head element is the one being paged, and it is removed once its
     * pages stop returning success or a request fails.
     */
    List<SubjectEntity> topicList;
    /**
     * Queue of image and audio URLs; index 0 is always the file being handled, and each page
     * appends its files to the end.
     */
    List<String> fileUrls = new ArrayList<>();
    /**
     * Replaced, not appended to, by each page's video list; index 0 is the video handed to the
     * download service.
     */
    List<String> videoUris = new ArrayList<>();
    public static boolean isRunning = false;
    /**
     * Running sum of every page's images, videos and audios; doneCount rises once per finished,
     * failed or skipped item, giving the "(done/total)" text.
     */
    int totalCount;
    int doneCount;


    /**
     * Kept so finishService can cancel whichever request is still outstanding.
     */
    Call<JsonObject> forumCall, pendingCall, quizCall, detailCall, topicsCall;

    public static String classId;

    /**
     * Forum page for the current subject: reset to 0 for each subject and incremented after a
     * page's files and videos are all handled.
     */
    int pageIndex = 0;

    DataSyncManager database;

    @Override
    protected String getNotificationText() {
        return "Downloading resource";
    }

    @Override
    protected String getServiceName() {
        return "QADownloadService";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        database = new DataSyncManager();
        isRunning = true;
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        isRunning = false;
        finished2 = false;
        // The registration check is needed because finishService may already have unregistered
        // this service.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        DownloadLogger.log("QADownloadService onDestroy", "service is destroyed");
        super.onDestroy();
    }

    /**
     * Posted when the subject list runs out, carrying the class id of the finished run.
     */
    public static class ClassIdEvent {

        private String classId;

        public ClassIdEvent(String classId) {
            this.classId = classId;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // 124421: the base service asked this start to stop
        if (super.onStartCommand(intent, flags, startId) == 124421) {
            isRunning = false;
            return START_NOT_STICKY;
        }

        // A start without an intent, or one that arrives while a run is active, does nothing
        // beyond returning START_STICKY.
        if (!finished2 && intent != null) {
            finished2 = true;
            classId = intent.getStringExtra("eClassId");

            scheduleNext = intent.getBooleanExtra("scheduleNext", false);

            // The forum chain begins only from this callback; a false result ends the service
            // through the error path.
            quizCall = QuizDownloadService.fetchSetupData(getApplication(), classId, new QuizDownloadService.SetupResultListener() {
                @Override
                public void onComplete(boolean finished) {
                    if (finished) {
                        topicList = database.getSubjectsByClass(classId);
                        fetchNextTopic();
                    } else {
                        finishService(true);
                    }
                }
            });

            // Chapters and topics are loaded alongside the forum chain only when the local
            // database has none for this class; the chain does not wait for them.
            if (database.countChaptersBySubject(classId) == 0) {
                detailCall = database.loadChapters(getApplication(), classId, null);
            }

            if (database.countTopicsByClass(classId) == 0) {

                topicsCall = AppController.setApplication(getApplication()).getApiService1().getAllTopics(classId);

                topicsCall.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                        // A non-200 code, null body or non-success type is ignored here, as is a
                        // network failure in onFailure.
                        if (response.code() == 200) {
                            JsonObject object = response.body();
                            if (object != null) {
                                String type = object.get("type").getAsString();
                                if (type.toLowerCase().equals("success")) {
                                    RetrofitCallbacks.TopicDownloadCallback downloadCallback = AppController.setApplication(getApplication()).getGson().fromJson(object, RetrofitCallbacks.TopicDownloadCallback.class);
                                    database.saveTopics(downloadCallback.getTopics());

                                    for (Topic topic : downloadCallback.getTopics()) {
                                        new DataSyncManager().getTopicsByChapterTopicId(topic.getChapterTopicId());
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {

                    }
                });

            }
        }

        return START_STICKY;
    }

    private void fetchNextTopic() {
        // An empty or null subject list, or a cleared isRunning flag, ends the run; finished is
        // set first so finishService records the run as complete.
        if (topicList == null || topicList.size() == 0 || !isRunning) {
            finished = true;
            finishService(false);
            EventBus.getDefault().post(new ClassIdEvent(classId));
        } else {
            pageIndex = 0;
            fetchForumPage();
        }
    }


    private void fetchForumPage() {
        if (!isRunning) {
            finishService(false);
            return;
        }

        // Always requests the head subject's id at pageIndex, so paging moves on to another
        // subject only when fetchNextTopic is reached after a removal.
        forumCall = AppController.setApplication(getApplication()).getApiService1().downloadForumQuestions(topicList.get(0).getSubjectId(), String.valueOf(pageIndex));

        forumCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (response.code() == 200) {

                    JsonObject object = response.body();

                    if (object != null) {
                        String type = object.get("type").getAsString();

                        if (type.toLowerCase().equals("success")) {

                            RetrofitCallbacks.OfflineDownloadCallback downloadCallback = AppController.setApplication(getApplication()).getGson().fromJson(object.toString(), RetrofitCallbacks.OfflineDownloadCallback.class);
                            List<ForumQuestion> questions = downloadCallback.getData().getQuestions();
                            List<ForumDetailObject> answers = downloadCallback.getData().getAnswers();
                            List<String> images = downloadCallback.getData().getImagePaths();
                            videoUris = downloadCallback.getData().getVideoPaths();
                            List<String> audios = downloadCallback.getData().getAudioPaths();

                            database.saveForumQuestions(questions);
                            database.saveForumDetails(answers);

                            // For example, a page with 3 images, 1 video and 2 audios adds 6 to
                            // totalCount, 5 URLs to fileUrls, and the single video becomes
                            // videoUris.
                            totalCount = totalCount + images.size() + videoUris.size() + audios.size();

                            fileUrls.addAll(images);
                            fileUrls.addAll(audios);

                            // Videos start only after this file queue has drained.
                            initHandler();

                        } else {
                            // A non-success type is treated as the end of this subject's pages;
                            // the size check avoids removing from an empty list.
                            if (topicList.size() > 0) topicList.remove(0);
                            fetchNextTopic();
                        }
                    }

                } else {
                    if (topicList.size() > 0) topicList.remove(0);
                    fetchNextTopic();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (topicList.size() > 0) topicList.remove(0);
                fetchNextTopic();

            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Handles the head of fileUrls, and every outcome removes it and calls back into this method,
     * so the queue drains one file at a time. An empty queue hands off to startVideoDownload.
     */
    public void initHandler() {

        if (!isRunning) {

            finishService(false);
            return;
        }

        DownloadLogger.log("fetch startFetchDownload", fileUrls.size() + " ** FILES HERE");
        if (fileUrls != null && fileUrls.size() > 0) {

            showProgress(0, "Downloading resource" + " (" + doneCount + "/" + totalCount + ")", null);

            EventBus.getDefault().post(new ProgressMessage("QADownloadService", "(" + doneCount + "/" + totalCount + ")"));

            String fileURL = fileUrls.get(0);
            String fileName = fileURL.substring(fileURL.lastIndexOf("/") + 1);
            File location = new File(StorageUtils.resolveOfflineRoot(getApplicationContext()) + "/" + checkConnection());

            // skip files that are already on disk
            if (OfflineDownloadActivity.isDownloadEnabled() && new File(StorageUtils.mapFileExtension(location.getPath() + "/" + fileName)).exists()) {

                doneCount++;
                fileUrls.remove(0);
                initHandler();

            } else {

                PRDownloaderConfig request = PRDownloaderConfig.newBuilder()
                        .setDatabaseEnabled(true)
                        .build();

                PRDownloader.initialize(getApplicationContext(), request);

                // The returned id is stored so finishService can cancel this download if the
                // service stops mid-file.
                downloadId = PRDownloader
                        .download(fileURL, location.getPath(), StorageUtils.mapFileExtension(fileName))
                        .build()
                        .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                            @Override
                            public void onStartOrResume() {
                                DownloadLogger.log("PR onStartOrResume", "start or resume what?");
                            }
                        })
                        .setOnPauseListener(new OnPauseListener() {
                            @Override
                            public void onPause() {
                                DownloadLogger.log("PR onPause", "pause for sure");
                            }
                        })
                        .setOnCancelListener(new OnCancelListener() {
                            @Override
                            public void onCancel() {
                                DownloadLogger.log("PR onCancel", "cancel it");
                            }
                        })
                        .setOnProgressListener(new OnProgressListener() {
                            @Override
                            public void onProgress(Progress progress) {

                            }
                        })
                        .start(new OnDownloadListener() {
                            @Override
                            public void onDownloadComplete() {
                                DownloadLogger.log("PR onDownloadComplete", "COMPLETED ::");

                                // Completion and error advance the queue in the same way, so one
                                // bad file doesn't stall the run.
                                doneCount++;

                                fileUrls.remove(0);
                                initHandler();
                            }

                            @Override
                            public void onError(Error error) {

                                DownloadLogger.log("PR onError", "ERROR :: CODE:: " + error.getResponseCode() + " MSG :" + error.getServerErrorMessage());
                                // A failed file still counts as done, so doneCount reaches
                                // totalCount even when some downloads fail.
                                doneCount++;
                                fileUrls.remove(0);
                                initHandler();
                            }

                        });

            }

        } else {

            Logger.log("Complete -----231213");

            //start video download
            startVideoDownload();
        }

    }

    // ensures the offline folder exists and returns its name
    public String checkConnection() {
        // No network check is made; the fixed folder name is returned after createFolder makes
        // sure it exists, and this runs on each file attempt.
        String folder = "MaOff";
        createFolder(folder);
        createFolder(folder);
        Logger.log("Folder location ===> " + folder);
        return folder;
    }

    /**
     * File.mkdir creates only the last directory level and its result is ignored, so the offline
     * root must already exist.
     */
    private void createFolder(String name) {

        File folder = new File(StorageUtils.resolveOfflineRoot(this) + "/" + name);
        if (!folder.exists()) {
            folder.mkdir();
        }

    }

    @Override
    protected void finishService(boolean isError) {
        // When scheduling is requested, the next download type after "qa" is queued for the same
        // class before this service stops, even on the error path.
        if (scheduleNext)
            DownloadScheduler.downloadNow(getApplicationContext(), classId, DownloadScheduler.getNextDownloadType("qa"));
        // Records the last update for "qa_forum" with the finished flag, which only fetchNextTopic
        // sets to true.
        DownloadConfigStore.saveLastUpdate(getApplicationContext(), "qa_forum", classId, finished);

        if (isError)
            DownloadLogger.log("QADownloadService failed", "with error --> Kill service");

        if (forumCall != null) {
            forumCall.cancel();
        }

        if (pendingCall != null) {
            pendingCall.cancel();
        }

        if (quizCall != null) {
            quizCall.cancel();
        }

        if (detailCall != null) {
            detailCall.cancel();
        }

        if (topicsCall != null) {
            topicsCall.cancel();
        }

        if (downloadId != -1) {
            PRDownloader.cancel(downloadId);
        }

        // Unregistered here without a check; onDestroy checks registration before unregistering
        // again.
        EventBus.getDefault().unregister(this);
        stopForeground(true);
        stopSelf();
        isRunning = false;
        finished2 = false;
    }

    /**
     * Only the head video is handed off; the queue advances when a status event arrives in
     * onMessageEvent. With no videos left, the page is complete and the next page is requested.
     */
    private void startVideoDownload() {
        if (!isRunning) {
            finishService(false);
            return;
        }

        if (videoUris != null && videoUris.size() > 0) {

            Uri uri = Uri.parse(videoUris.get(0));

            // The false argument makes this a download action rather than a removal.
            ProgressiveDownloadAction downloadRequest = new ProgressiveDownloadAction(uri, false, null, null);
            DownloadService.startWithAction(getApplicationContext(), ExoDownloadService.class,
                    downloadRequest, true);
            DownloadLogger.log("start Video download ***",
                    "(" + doneCount + "/" + totalCount + ") URI::" + uri.getPath());
        } else {

            Logger.log("Complete -----231213");

            pageIndex++;

            fetchForumPage();
        }
    }

    /**
     * Runs on a background thread. Any status event, whatever its status or URI, counts one item
     * done and drops the head video; initHandler then finds fileUrls empty and returns to
     * startVideoDownload.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(TutorialVideoDownloadService.DownloadStatusEvent event) {

        if (!isRunning) {
            finishService(false);
            return;
        }

        DownloadLogger.log("STATUS reveiced :::", "(" + doneCount + "/" + totalCount + ") URI::" + event.getUri().getPath() + " STATUS::" + event.getStatus());

        doneCount++;

        videoUris.remove(0);
        initHandler();

    }


}
