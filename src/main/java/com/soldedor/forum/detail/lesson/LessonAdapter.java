/*
 * Lists a chapter's topics as lesson rows, plus an optional spinner row, and runs each topic's
 * video download and playback. Binding a row counts the topic's files already in its storage
 * folder and turns the count into a percent. A tap plays the lesson above 99 percent. Otherwise it
 * asks for storage permission, fetches the topic's video list, asks the user to confirm and
 * downloads the files one at a time into that folder. The tapped row's holder, the fetched video
 * list and the topic position are kept in fields that the download steps and the shared progress
 * listener read as they run. Each file fetched or found is recorded, and the records go to
 * tracking when the run ends or the adapter is detached.
 */
package com.soldedor.forum.detail.lesson;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.master.permissionhelper.PermissionHelper;
import com.google.gson.JsonObject;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListenerV1;
import com.thin.downloadmanager.RetryPolicy;
import com.thin.downloadmanager.ThinDownloadManager;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseListAdapter;
import com.soldedor.download.chapter.ChapterDownloadAdapter;
import com.soldedor.download.downloader.TopicDownloadRequest;
import com.soldedor.download.topic.Topic;
import com.soldedor.download.topic.data.TopicFileSaver;
import com.soldedor.download.topic.data.UploadPayload;
import com.soldedor.midasstudent.R;
import com.soldedor.util.Logger;
import com.soldedor.util.StorageUtils;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.customView.CancelListener;
import com.soldedor.util.customView.ExpireDialog;
import com.soldedor.util.customView.LoaderDialog;
import com.soldedor.util.customView.ProgressViewHolder;
import com.soldedor.util.customView.SignupSelectListener;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LessonAdapter extends BaseListAdapter<Topic> {

    /**
     * View type values. getItemViewType returns only these two, so onCreateViewHolder never
     * reaches its null return.
     */
    private final int viewTypeItem = 0;
    private final int viewTypeLoading = 1;
    /**
     * A new one-thread manager replaces this one for every file, after the previous one is
     * cancelled and released. It stays null until the first file.
     */
    private ThinDownloadManager downloadManager;
    /**
     * Video list of the topic being downloaded. The topic-videos response sets it, and every
     * download step and progress callback reads it.
     */
    ChapterDownloadAdapter.ChapterListResponse chapterResponse;
    /**
     * The running topic-videos request, kept so the loader dialogs' cancel listeners can cancel
     * it.
     */
    ApiCallHandler apiCall = null;
    /**
     * Holder of the last tapped row. Its loader dialog, download id and file index carry the
     * download's progress.
     */
    LessonViewHolder currentHolder;
    ProgressDialog progressDialog;
    int progressValue = 0;
    String fileName;
    PermissionHelper permissionHelper;
    /**
     * Index into items of the topic whose files are being downloaded, fixed when the user
     * confirms.
     */
    int currentPosition = 0;
    /**
     * Scratch value for the percent computed during a bind.
     */
    float currentProgress = 0;

    TopicDownloadRequest request = new TopicDownloadRequest();
    /**
     * Tracking records, one per file index visited in a run, including files skipped because they
     * are already stored. They are sent as JSON and cleared when the run ends or the adapter is
     * detached.
     */
    ArrayList<TopicDownloadRequest> pendingRequests = new ArrayList<TopicDownloadRequest>();

    /**
     * The list is kept by reference, so the caller can change it in place and call
     * notifyDataSetChanged without building a new adapter.
     */
    public LessonAdapter(PermissionHelper alert, Activity mActivity, List<Topic> mdata1) {
        super();
        permissionHelper = alert;
        this.activity = mActivity;
        this.items = mdata1;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == viewTypeItem) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_animatedlesson, parent, false);
            return new LessonViewHolder(view);
        } else if (viewType == viewTypeLoading) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            return new ProgressViewHolder(view);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // A topic whose row id is the string "load" shows the spinner row; every other topic shows
        // a lesson row.
        return "load".equals(items.get(position).getRowId()) ? viewTypeLoading : viewTypeItem;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof LessonViewHolder) {

            // The adapter's currentHolder is set to this row's holder when the row is tapped, and
            // binds leave it, so the download steps and progress callbacks keep the tapped row's
            // holder while the list scrolls.
            final LessonViewHolder currentHolder = (LessonViewHolder) holder;
            currentHolder.setChapterTitle(items.get(position).getTopicName());

            try {
                // share of the topic's videos already on storage, in percent
                currentProgress = countLessonFiles(items.get(position).getSubjectCode(),items.get(position).getChapterTopicCode());
                Logger.log("File count ===>" + currentProgress);
                // Example: 3 files found for a topic with 4 videos gives 3 / 4 * 100 = 75, so a
                // tap starts a download, while 4 of 4 gives 100 and plays. The float division
                // throws nothing when the video count is zero.
                currentProgress = (currentProgress / items.get(position).getVideoCount()) * 100;
                currentHolder.setProgress(currentProgress);
            } catch (Exception e) {
            }
            // This row's progress, kept for its taps.
            final float rowProgress = currentProgress;

            // Every lesson row shows the play icon and hides the download icon, whatever its
            // progress.
            currentHolder.showPlayButton();
            currentHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LessonAdapter.this.currentHolder = currentHolder;
                    // Above 99 percent the lesson plays, otherwise a download starts. The check
                    // reads the progress counted when this row was bound.
                    if (rowProgress>99) {
                        playLesson(position);
                    } else {
                        startDownload(position);
                    }
                }
            });

            // The download button starts a download whatever the progress, which lets a finished
            // topic be checked for updates.
            currentHolder.download_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LessonAdapter.this.currentHolder = currentHolder;
                    startDownload(position);
                }
            });
            currentHolder.play_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LessonAdapter.this.currentHolder = currentHolder;
                    if (rowProgress>99) {
                        playLesson(position);
                    } else {
                        startDownload(position);
                    }
                }
            });


        } else if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }

    }

    private void playLesson(final int position) {
        // Extraction runs off the UI thread behind a dialog that cannot be cancelled. The dialog is
        // dismissed when it returns, and the record is saved only if it succeeded.
        if (StorageUtils.isExtractionRequired(activity)) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("Preparing video ...");
            progressDialog.show();
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            // The thread reads items and position when it runs. The result goes back to the UI
            // thread because the dialog and the toast must be touched there.
            new Thread() {
                @Override
                public void run() {
                    final boolean extracted = StorageUtils.extractTopic(activity, items.get(position).getSubjectCode(), items.get(position).getChapterTopicCode());
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (extracted) {
                                progressDialog.dismiss();
                                saveDownloadRecord(position);
                            } else {
                                progressDialog.dismiss();
                                Toast.makeText(activity, "Please try again", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }.start();
        } else {
            saveDownloadRecord(position);
        }
    }

    /**
     * Builds the lesson's record from the topic's codes, ids and file list and from the stored
     * user id, class name and full name. It converts the record to JSON with the app's Gson and
     * passes the string to TopicFileSaver.
     */
    private void saveDownloadRecord(int position) {
        UploadPayload record = new UploadPayload();
        record.setChapterTopicCode(items.get(position).getChapterTopicCode());
        record.setChapterTopicId(items.get(position).getChapterTopicId());
        record.setCurrentChapterId(items.get(position).getChapterId());
        record.setSubjectCode(items.get(position).getSubjectCode());
        record.setCurrentClassId(items.get(position).getClassId());
        record.setCurrentUserId(readStringPref(activity, "tempchildid"));
        record.setClassName(readStringPref(activity, "className"));
        record.setUsername(readStringPref(activity, "fullName"));
        record.setCurrentSubjectId(items.get(position).getSubjectId());
        record.setFiles(items.get(position).getFlashFiles());
        String json = AppController.fromActivity(activity).getGson().toJson(record);
        Logger.log(json);
        TopicFileSaver.saveToStorage(activity, json);
    }

    private void startDownload(final int position) {
        // onPermissionGranted() holds the whole download flow. onPermissionDenied() and onPermissionDeniedBySystem() only show a toast.
        permissionHelper.request(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                // Every callback below reads the adapter's currentHolder when it fires, not when
                // it is created.
                currentHolder.loaderDialog = new LoaderDialog(activity, "Preparing to download..", false)
                        .setCancelListener(new CancelListener() {
                            @Override
                            public void onCancel() {
                                if (apiCall != null) apiCall.cancel();
                            }
                        }).show();

                // apiCall is assigned when enqueueTyped returns. The cancel listener above reads
                // the field only when the dialog is cancelled.
                apiCall =  new ApiCallHandler().setActivity(activity).setJsonCall(AppController.apiServiceFor(activity).topicVideos(items.get(position)
                        .getChapterTopicId())).enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject resp) {
                        currentHolder.loaderDialog.dismiss();
                        chapterResponse = AppController.fromActivity(activity).getGson().fromJson(resp, ChapterDownloadAdapter.ChapterListResponse.class);

                        // getProgress() is the bind-time percent truncated to an integer, so it
                        // must reach 100 to pick the update wording; 99.5 percent counts as 99
                        // here.
                        String message = (currentHolder.getProgress()>99) ? "Files already downloaded. Do you want to check for updates"
                                :"Are you sure, you want to download this topic";
                        // Example: a result of 3 videos adds " (3 videos)?" to the message, and 1
                        // video adds " (1 video)?".
                        ExpireDialog eDial = new ExpireDialog(activity, message + " (" + chapterResponse.getResult().size() + " " + pluralizeVideo(chapterResponse.getResult().size()) +  ")?",
                                new SignupSelectListener() {
                                    @Override
                                    public void onStudentSelected() {
                                        // Reset before the run. downloadChapter(0) then starts
                                        // with the first video of the fetched list.
                                        progressValue = 0;
                                        currentHolder.downloadState = 0;
                                        currentHolder.loaderDialog = new LoaderDialog(activity, "Downloading ...", true)
                                                .setCancelListener(new CancelListener() {
                                                    @Override
                                                    public void onCancel() {
                                                        // Cancelling stops the request and drops every
                                                        // queued download. The try covers a manager that is
                                                        // still null.
                                                        if(apiCall!=null) apiCall.cancel();
                                                        try {
                                                            downloadManager.cancelAll();
                                                            downloadManager.release();
                                                        } catch (Exception e) {
                                                        }
                                                    }
                                                }).show();

                                        currentPosition = position;
                                        downloadChapter(0);
                                    }

                                    @Override
                                    public void onParentSelected() {

                                    }
                                }).setOkText("OK").setCancelText("CANCEL");
                        eDial.show();
                    }

                    @Override
                    public void onError(String error, String code, int retryCount) {
                        currentHolder.loaderDialog.dismiss();
                        Toast.makeText(activity, "Could not start download.", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onPermissionDenied() {
                Toast.makeText(activity, "App do not have storage permission.", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPermissionDeniedBySystem() {
                Toast.makeText(activity, "App do not have storage permission.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Handles the video at index currentF and moves on. A file whose stored size already matches
     * is skipped by calling this method again at once with the next index. Otherwise a download is
     * queued, and onDownloadComplete calls this method again with the next index. When the index
     * reaches the list's size the run ends: tracking records are sent, the loader closes and the
     * rows are rebound, which recounts their files.
     */
    private void downloadChapter(int currentF) {

        currentHolder.downloadCount = currentF;

        if (chapterResponse.getResult().size() > currentF) {
            request = new TopicDownloadRequest();
            request.setChapterTopicId(items.get(currentPosition).getChapterTopicId());
            request.setFlashId(chapterResponse.getResult().get(currentHolder.downloadCount).getFlashId());
            request.setUserId(readStringPref(activity, "userId"));
            pendingRequests.add(request);
            // The previous file's manager is cancelled and released before a new one is made. On
            // the first file the manager is null and the exception is swallowed.
            try {
                downloadManager.cancelAll();
                downloadManager.release();
            } catch (Exception e) {
            }

            String dFile = chapterResponse.getResult().get(currentHolder.downloadCount).getFileUrl();
            // Example: a URL ending in "/media/intro.mp4" gives fileName "intro", and the file is
            // stored as "intro.bpl". If the last path segment has no dot, substring throws because
            // the end index falls before the start.
            fileName = dFile.substring(dFile.lastIndexOf("/") + 1, dFile.lastIndexOf("."));
            String extension = dFile.substring(dFile.lastIndexOf(".") + 1, dFile.length());
            currentHolder.downloadCount = currentF;
            // One worker thread, so each manager handles a single file at a time.
            downloadManager = new ThinDownloadManager(1);
            // A fixed timeout, with a retry() that does nothing.
            RetryPolicy retryPolicy = new RetryPolicy() {

                @Override
                public int getCurrentTimeout() {
                    return 50000000;
                }

                @Override
                public void retry() throws com.thin.downloadmanager.RetryError {

                }
            };
            // buildFolderPath also creates the folders, so the download has somewhere to be
            // written.
            File downloadFolder = new File(StorageUtils.getRootPath(activity) + "/" + buildFolderPath(items.get(currentPosition)
                    .getSubjectCode(),items.get(currentPosition).getChapterTopicCode()));
            File existingFile = new File(downloadFolder.getPath() + "/" + fileName + ".bpl");
            // only fetch files whose stored size differs from the expected one
            if (existingFile.length() != (int)chapterResponse.getResult().get(currentHolder.downloadCount).getFileSize()) {
                Uri downloadUri = Uri.parse(dFile);
                Uri destinationUri = Uri.parse(downloadFolder.getPath() + "/" + fileName + ".bpl");
                DownloadRequest downloadRequest = new DownloadRequest(downloadUri)
                        .setDestinationURI(destinationUri)
                        .setPriority(DownloadRequest.Priority.HIGH)
                        .setRetryPolicy(retryPolicy)
                        .setDownloadContext(activity)
                        .setStatusListener(progressListener);
                // The id returned by add() is kept so the shared listener acts only on events
                // whose id matches it.
                currentHolder.downloadState = downloadManager.add(downloadRequest);
            } else {
                progressValue = 100;
                // Skipping recurses directly, so a stretch of already stored files adds one
                // downloadChapter frame per file to the call stack.
                downloadChapter(++currentHolder.downloadCount);
            }
        } else {


            // End of the run: all records of this run are sent as one JSON array and then cleared.
            TrackingHelper.trackDownloads(activity, AppController.fromActivity(activity).getGson().toJson(pendingRequests));
            pendingRequests.clear();
            Logger.log("Complete -----231213");
            currentHolder.loaderDialog.dismiss();
            notifyDataSetChanged();
        }


    }

    /**
     * Returns a path relative to the storage root and creates each level that is missing. Both
     * layouts sit under the app's root folder. For class id "38" every subject shares one data
     * folder; otherwise each subject code gets its own. The second argument, a chapter topic code
     * at both call sites, names the last level. Example: code "BIO" and "T7" give ".../Data
     * BIO/T7".
     */
    public String buildFolderPath(String code,String chapterId) {
        String localLocation = "";
        // Parents are created first because ensureFolder uses mkdir, which makes only the last
        // level of a path.
        ensureFolder("Acme Learning");
        if (getClassId().equals("38")) {
            ensureFolder("Acme Learning/Data Pla00/");
            ensureFolder("Acme Learning/Data Pla00/" + chapterId);
            localLocation = "Acme Learning/Data Pla00/" + chapterId;
        } else {
            ensureFolder("Acme Learning/Data " + code);
            ensureFolder("Acme Learning/Data " + code + "/" + chapterId);
            localLocation = "Acme Learning/Data " + code + "/" + chapterId;
        }

        Logger.log("Folder location ===> "+localLocation);
        return localLocation;
    }

    private void ensureFolder(String folder) {

        File folderPath = new File(StorageUtils.getRootPath(activity) + "/" + folder);
        if (!folderPath.exists()) {
            folderPath.mkdir();
        }

    }

    /**
     * tempclassId wins unless it holds exactly one space, in which case childclassid is used.
     * Example: " " returns childclassid, while " 47" is returned as is, untrimmed.
     */
    public String getClassId() {
        String classId = readStringPref(activity, "childclassid");
        if (!readStringPref(activity, "tempclassId").equals(" ")) {
            classId = readStringPref(activity, "tempclassId");
        }
        return classId;
    }

    /**
     * One shared instance receives events from every manager created. Each handler acts only when
     * the event's download id matches the current row's downloadState.
     */
    class DownloadProgressListener implements DownloadStatusListenerV1 {

        @Override
        public void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress) {
            int id = downloadRequest.getDownloadId();
            System.out.println("######## onProgress ###### " + id + " : " + totalBytes + " : " + downloadedBytes + " : " + progress);
            if (id == currentHolder.downloadState) {
                // downloadCount is a zero-based index, so the first of 3 videos reads "Downloading
                // (0 / 3 videos) 40% ...".
                currentHolder.loaderDialog.setMessage("Downloading (" + currentHolder.downloadCount + " / " + chapterResponse.getResult().size() + " " + pluralizeVideo(chapterResponse.getResult().size()) +   ") " + (progress) + "% ...");
                currentHolder.loaderDialog.setProgress(progress);
            }
        }

        @Override
        public void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage) {
            // A failure closes the loader and ends the run, and later files are not attempted.
            // Records gathered so far stay pending until the adapter is detached or another run
            // finishes.
            if (downloadRequest.getDownloadId() == currentHolder.downloadState) {
                currentHolder.loaderDialog.dismiss();
                Toast.makeText(activity, "Download failed", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onDownloadComplete(DownloadRequest downloadRequest) {
            if (downloadRequest.getDownloadId() == currentHolder.downloadState) {
                // A file that just finished has an index below the list size, so the run moves to
                // the next index here.
                if (chapterResponse.getResult().size() > currentHolder.downloadCount) {
                    progressValue = 100;
                    downloadChapter(++currentHolder.downloadCount);
                } else if (chapterResponse.getResult().size() == currentHolder.downloadCount) {
                    Logger.log("Complete -----231213*");
                    currentHolder.loaderDialog.dismiss();
                    notifyDataSetChanged();
                } else {
                    Logger.log("Complete -----231213#");
                    currentHolder.loaderDialog.dismiss();
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Created with the adapter and passed to every DownloadRequest.
     */
    DownloadProgressListener progressListener = new DownloadProgressListener();

    /**
     * Building the path also creates the topic's folders. Counting a topic that was never
     * downloaded therefore leaves empty folders behind and returns 0.
     */
    public int countLessonFiles(String subjectCode,String topicCode) {
        return countFilesInFolder(buildFolderPath(subjectCode,topicCode));
    }

    public int countFilesInFolder(String folderPath) {

        int fileCount = countFiles(new File(StorageUtils.getRootPath(activity) + "/" + folderPath));

        return fileCount;
    }

    /**
     * Counts regular files recursively, including those in subfolders. listFiles() returns null
     * when the path is not a readable directory, and the loop then throws a NullPointerException,
     * which onBindViewHolder catches.
     */
    public int countFiles(File folderPath) {
        int count = 0;
        File[] files = folderPath.listFiles();
        for (File f : files) {
            if (f.isDirectory()) {
                count += countFiles(f);
            } else {
                count++;
            }
        }
        return count;
    }

    /**
     * Records are flushed before the release. A manager that was never created makes release
     * throw, and this order keeps that from stopping the tracking.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        try {
            if(!pendingRequests.isEmpty()) {
                TrackingHelper.trackDownloads(activity, AppController.fromActivity(activity).getGson().toJson(pendingRequests));
                pendingRequests.clear();
            }
            downloadManager.release();

        } catch (Exception e) {
        }
    }

    /**
     * Example: 2 gives "videos"; 1 and 0 give "video".
     */
    private String pluralizeVideo(int tot){
        return (tot>1) ?"videos" : "video";
    }
}
