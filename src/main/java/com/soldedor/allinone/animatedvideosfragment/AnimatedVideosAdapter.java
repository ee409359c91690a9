/*
 * Shows a list of topics as rows and downloads each topic's video files into a subject and chapter
 * folder on the selected storage. Binding counts the files already in a topic's folder against its
 * video count, which sets the row's progress and whether the play button shows. A download goes
 * through a permission request, a fetch of the topic's file list and a confirm dialog. Files then
 * download one at a time: downloadChapter starts one file, and the inner listener calls it again
 * with the next index until the list runs out. The running download's state is held in adapter
 * fields and on the last clicked holder. Playing saves a JSON record of the topic, first copying
 * its folder to internal storage when an SD card is selected.
 */
package com.soldedor.allinone.animatedvideosfragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.thin.downloadmanager.RetryPolicy;
import com.thin.downloadmanager.ThinDownloadManager;
import com.soldedor.util.AppUtils;
import com.soldedor.allinone.AllinOneActivity;
import com.soldedor.allinone.animatedvideosfragment.videolist.AnimatedVideoListActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseListAdapter;
import com.soldedor.database.DataSyncManager;
import com.soldedor.download.chapter.ChapterDownloadAdapter;
import com.soldedor.download.chapter.ChapterFileInfo;
import com.soldedor.download.downloader.TopicDownloadRequest;
import com.soldedor.download.topic.Topic;
import com.soldedor.download.topic.data.TopicFileSaver;
import com.soldedor.download.topic.data.UploadPayload;
import com.soldedor.midasstudent.R;
import com.soldedor.util.Logger;
import com.soldedor.util.NetworkUtils;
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
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity and items fields assigned in the constructor are inherited from BaseListAdapter;
 * every member below reads them.
 */
public class AnimatedVideosAdapter extends BaseListAdapter<Topic> {

    /**
     * View type returned by getItemViewType for normal topic rows; viewTypeLoading marks the
     * spinner row.
     */
    private final int viewTypeItem = 0;
    private final int viewTypeLoading = 1;
    /**
     * Asked for storage permission each time a download flow starts.
     */
    private com.master.permissionhelper.PermissionHelper permissionRequester;
    /**
     * Handle of the in-flight topic-videos call, kept so both loader dialogs' cancel listeners can
     * cancel it.
     */
    private ApiCallHandler request = null;
    /**
     * File list of the topic being downloaded, replaced on each successful fetch; downloadChapter
     * and the listener index into it.
     */
    private ChapterDownloadAdapter.ChapterListResponse chapterData;
    /**
     * Position in items of the topic being downloaded, set on confirm and read by downloadChapter
     * for the topic id and folder path.
     */
    private int currentIndex = 0;
    /**
     * Rebuilt for every file; it stays null until the first file starts, so every cancelAll or
     * release call sits inside a try.
     */
    private ThinDownloadManager downloadManager;
    /**
     * Holds the row that was last clicked (binds leave it); the download flow keeps its dialog, file
     * index and status on this holder.
     */
    private AnimatedVideoView currentHolder;
    /**
     * Percentage of files on disk to the topic's video count, recomputed in each bind before it is
     * read.
     */
    private float progress = 0;
    /**
     * One tracking entry per started file, sent through TrackingHelper.trackFlash2 and cleared
     * when a list finishes or the adapter detaches.
     */
    private ArrayList<TopicDownloadRequest> requests = new ArrayList<>();
    /**
     * One listener serves every download request; it ignores callbacks whose id is not the current
     * holder's status.
     */
    private AnimatedVideoDownloadListener downloadListener = new AnimatedVideoDownloadListener();

    AnimatedVideosAdapter(com.master.permissionhelper.PermissionHelper requester, Activity activity, List<Topic> items) {
        this.permissionRequester = requester;
        this.activity = activity;
        this.items = items;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == viewTypeItem) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_download_topic2, parent, false);
            return new AnimatedVideoView(v);
        } else if (viewType == viewTypeLoading) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_loading_item, parent, false);
            return new ProgressViewHolder(v);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // A row is treated as the loading placeholder by comparing getRowId() with the "load"
        // literal; any other row is a topic row.
        return items.get(position).getRowId() == "load" ? viewTypeLoading : viewTypeItem;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        if (holder1 instanceof AnimatedVideoView) {
            // The click lambdas capture this holder and copy it into the adapter's currentHolder
            // field, so the download flow works on the row that was clicked.
            final AnimatedVideoView currentHolder = ((AnimatedVideoView) holder1);
            final AnimatedVideoView clickedHolder = currentHolder;
            // The chapter is looked up from the database on every bind, only to append its name to
            // the title outside AllinOneActivity.
            com.soldedor.tables.ChapterEntity chapter = new DataSyncManager().getChapterById(items.get(position).getChapterId());
            String totalSearchItem = chapter == null ? null : chapter.getChapterName();


            // Titles are numbered only when the list has more than one topic. For example,
            // position 0 of 3 with topic "Plants" in chapter "Biology" gives "1. Plants" in
            // AllinOneActivity and "1. Plants - (Biology)" elsewhere.
            if (activity instanceof AllinOneActivity) {
                if (items.size() > 1) {
                    currentHolder.setChapterTitle((position + 1) + ". " + items.get(position).getTopicName());
                } else {
                    currentHolder.setChapterTitle(items.get(position).getTopicName());
                }
            } else {
                if (items.size() > 1) {
                    currentHolder.setChapterTitle((position + 1) + ". " + items.get(position).getTopicName() + (totalSearchItem != null ? " - (" + totalSearchItem + ")" : ""));
                } else {
                    currentHolder.setChapterTitle(items.get(position).getTopicName() + (totalSearchItem != null ? " - (" + totalSearchItem + ")" : ""));
                }
            }
            // Primary progress is files on disk over videos times 100, e.g. 3 files for 4 videos
            // gives 75. A zero video count falls back to the topic's stored progress instead of
            // dividing.
            if (items.get(position).getVideoCount() > 0) {
                float videoNum = countFilesFor(items.get(position).getSubjectCode(), items.get(position).getChapterTopicCode());
                float totalVideos = items.get(position).getVideoCount();

                float startProgress = videoNum / totalVideos;
                currentHolder.setProgress(startProgress * 100);
            } else {
                currentHolder.setProgress(items.get(position).getProgress());
            }
            currentHolder.hideLockIcon();

            // Same ratio again, kept as the secondary progress. Because the division is in float,
            // a zero video count does not throw: an empty folder gives NaN and a non-empty one
            // gives Infinity.
            try {
                progress = countFilesFor(items.get(position).getSubjectCode(), items.get(position).getChapterTopicCode());
                Logger.log("File count ===>" + progress);
                progress = progress / items.get(position).getVideoCount();
                progress = progress * 100;
            } catch (Exception err) {
            }

            // The play button shows only above 99 percent, so 4 files of 4 videos shows it and 3
            // of 4 hides it. Files in subfolders count too.
            if (progress > 99) {
                currentHolder.showPlayButton();
            } else {
                currentHolder.hidePlayButton();
            }
            currentHolder.setSecondaryProgress(progress);


            // Both click paths set currentHolder first, because the permission callback, the
            // download chain and the listener all work through that field.
            currentHolder.download_btn.setOnClickListener(view -> {
                AnimatedVideosAdapter.this.currentHolder = clickedHolder;
                onDownloadClick(position, view);
            });

            currentHolder.itemView.setOnClickListener(view -> {
                AnimatedVideosAdapter.this.currentHolder = clickedHolder;
                onItemClick(position, view);
            });

            // Play does not touch currentHolder; prepareVideo and saveTopicRecord work from the
            // position alone.
            currentHolder.play_btn.setOnClickListener(view -> onPlayClick(position, view));
        } else if (holder1 instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder1).progressBar.setIndeterminate(true);
        }


    }

    private void onDownloadClick(int position, View view) {
        fetchAndConfirmDownload(position);
    }

    private void onItemClick(int position, View view) {
        // A visible play button stands for a finished download, so the click opens the video list
        // with the topic and its files; otherwise it starts the download flow. The file list must
        // be Serializable at runtime for the cast.
        if (view.findViewById(R.id.play_btn).isShown()) {
            Intent i = new Intent(activity, AnimatedVideoListActivity.class);
            i.putExtra("topicobject", items.get(position));
            i.putExtra("list", (Serializable) items.get(position).getFlashFiles());
            activity.startActivity(i);
        } else {
            fetchAndConfirmDownload(position);
        }
    }

    private void onPlayClick(int position, View view) {
        prepareVideo(position);
    }

    private void prepareVideo(int position) {
        // With SD card storage the class folder is copied to internal storage first, off the UI
        // thread behind the dialog; the dialog is dismissed when the copy returns, and the record is
        // saved only if it succeeded.
        if (StorageUtils.isSdCardSelected(activity)) {
            ProgressDialog pd = new ProgressDialog(activity);
            pd.setMessage("Preparing video ...");
            pd.show();
            pd.setCancelable(false);
            pd.setCanceledOnTouchOutside(false);
            new Thread(() -> {
                boolean copied = StorageUtils.copyClassFolderToInternal(activity, items.get(position).getSubjectCode(), items.get(position).getChapterTopicCode());
                activity.runOnUiThread(() -> {
                    if (copied) {
                        pd.dismiss();
                        saveTopicRecord(position);
                    } else {
                        pd.dismiss();
                        Toast.makeText(activity, "Please try again", Toast.LENGTH_SHORT).show();
                    }
                });
            }).start();
        } else {
            saveTopicRecord(position);
        }
    }

    /**
     * Builds the topic record from the topic's ids and codes plus user and class preferences, then
     * hands its Gson JSON to TopicFileSaver.
     */
    private void saveTopicRecord(int position) {
        UploadPayload uploadPayload = new UploadPayload();
        uploadPayload.setChapterTopicCode(items.get(position).getChapterTopicCode());
        uploadPayload.setChapterTopicId(items.get(position).getChapterTopicId());
        uploadPayload.setCurrentChapterId(items.get(position).getChapterId());
        uploadPayload.setSubjectCode(items.get(position).getSubjectCode());
        uploadPayload.setCurrentClassId(items.get(position).getClassId());
        uploadPayload.setCurrentUserId(readStringPref(activity, "tempchildid"));
        uploadPayload.setClassName(readStringPref(activity, "className"));
        uploadPayload.setUsername(readStringPref(activity, "fullName"));
        uploadPayload.setCurrentSubjectId(items.get(position).getSubjectId());
        uploadPayload.setFiles(items.get(position).getFlashFiles());
        String data = AppController.fromActivity(activity).getGson().toJson(uploadPayload);
        Logger.log(data);
        TopicFileSaver.saveToStorage(activity, data);
    }

    private void fetchAndConfirmDownload(int position) {
        // Only the onPermissionGranted() branch starts the request; onPermissionDenied() and onPermissionDeniedBySystem() both just show the storage
        // permission toast.
        permissionRequester.request(new com.master.permissionhelper.PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                // This first dialog is kept on the holder so onSuccess and onError can dismiss it;
                // its cancel only cancels the API call.
                currentHolder.downloadProgress = new LoaderDialog(activity, "Preparing to download..", false)
                        .setCancelListener(new CancelListener() {
                            @Override
                            public void onCancel() {
                                if (request != null) {
                                    request.cancel();
                                }
                            }
                        }).show();
                request = new ApiCallHandler()
                        .setActivity(activity)
                        .setJsonCall(AppController.apiServiceFor(activity).topicVideos(items.get(position).getChapterTopicId()))
                        .enqueueTyped(new JsonCallback() {
                            @Override
                            public void onSuccess(JsonObject json) {
                                currentHolder.downloadProgress.dismiss();
                                // Replaces any earlier topic's file list; the rest of the flow
                                // reads chapterData, not the response.
                                chapterData = AppController.fromActivity(activity).getGson().fromJson(json, ChapterDownloadAdapter.ChapterListResponse.class);

                                String message = "Are you sure, you want to download this topic";
                                // Uses the same above-99 threshold as the play button to switch
                                // the wording.
                                if (currentHolder.getSecondaryProgress() > 99) {
                                    message = "Files already downloaded. Do you want to check for updates";
                                }
                                // With 3 files the prompt ends "(3 videos)?", with 1 file "(1
                                // video)?".
                                new ExpireDialog(activity, message + " (" + chapterData.getFileList().size() + " " + getVideoWord(chapterData.getFileList().size()) + ")?", new SignupSelectListener() {
                                    @Override
                                    public void onStudentSelected() {

                                        // Cleared before the first file is added so that no stale
                                        // id matches in the listener.
                                        currentHolder.status = 0;
                                        // The second dialog shows percentage progress; its cancel
                                        // stops the API call and the current download manager.
                                        currentHolder.downloadProgress = new LoaderDialog(activity, "Downloading ...", true)
                                                .setCancelListener(new CancelListener() {
                                                    @Override
                                                    public void onCancel() {
                                                        if (request != null) {
                                                            request.cancel();
                                                        }
                                                        try {
                                                            downloadManager.cancelAll();
                                                            downloadManager.release();
                                                        } catch (Exception err) {

                                                        }
                                                    }
                                                }).show();
                                        // Must be set before downloadChapter(0), which reads the
                                        // topic through currentIndex.
                                        currentIndex = position;
                                        downloadChapter(0);

                                    }

                                    // This callback does nothing, so no download starts from it.
                                    @Override
                                    public void onParentSelected() {
                                    }
                                }).setOkText("OK").setCancelText("CANCEL").show();
                            }

                            @Override
                            public void onError(String message, String path, int errCode) {
                                // Dismisses the first loader, then shows the server's message when
                                // online and non-empty, a fixed text when online and empty, or the
                                // no-connection string when offline.
                                currentHolder.downloadProgress.dismiss();
                                if (NetworkUtils.isNetworkAvailable(activity)) {
                                    if (TextUtils.isEmpty(message)) {
                                        Toast.makeText(activity, "Could not start download.", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(activity, "Could not start download.\n" + activity.getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
                                }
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
     * While index is below the file count, one file is started; once it equals the count, the
     * finishing branch runs.
     */
    private void downloadChapter(int index) {
        currentHolder.index = index;

        if (chapterData.getFileList().size() > index) {
            TopicDownloadRequest details = new TopicDownloadRequest();
            // A tracking entry records the topic id, the file's flash id and the "userId"
            // preference for each started file.
            details.setChapterTopicId(items.get(currentIndex).getChapterTopicId());
            details.setFlashId(chapterData.getFileList().get(currentHolder.index).getFlashId());
            details.setUserId(readStringPref(activity, "userId"));
            requests.add(details);
            try {
                // The previous file's manager is cancelled and released before a new one is made;
                // on the first file downloadManager is null and the exception is swallowed.
                downloadManager.cancelAll();
                downloadManager.release();
            } catch (Exception err) {

            }
            String fileUrl = chapterData.getFileList().get(currentHolder.index).getFileUrl();
            // Takes the last path segment without its extension, e.g. a URL ending in
            // "/media/lesson1.mp4" gives "lesson1", saved as "lesson1.bpl". A segment with no
            // dot is taken whole.
            String fileName = AppUtils.getFileBaseName(fileUrl);
            currentHolder.index = index;

            // A new manager with one thread runs only this file.
            downloadManager = new ThinDownloadManager(1);

            // The policy reports a fixed timeout constant, and its retry() throws nothing.
            RetryPolicy retry = new RetryPolicy() {

                @Override
                public int getCurrentTimeout() {
                    return 50000000;
                }

                @Override
                public void retry() throws com.thin.downloadmanager.RetryError {

                }
            };

            // The destination is the storage root plus buildFolderPath for the topic at
            // currentIndex, which also creates the folders. For example, subject "MATH", chapter
            // "C01" and a URL ending "lesson1.mp4" end in ".../Data MATH/C01/lesson1.bpl".
            File sdCard = new File(StorageUtils.resolveSdCardRoot(activity) + "/" + buildFolderPath(items.get(currentIndex).getSubjectCode(), items.get(currentIndex).getChapterTopicCode()));
            Uri downloadUri = Uri.parse(fileUrl);
            Uri destinationUri = Uri.parse(sdCard.getPath() + "/" + fileName + ".bpl");

            com.thin.downloadmanager.DownloadRequest downloadRequest = new com.thin.downloadmanager.DownloadRequest(downloadUri).setDestinationURI(destinationUri)
                    .setPriority(com.thin.downloadmanager.DownloadRequest.Priority.HIGH).setRetryPolicy(retry).setDownloadContext(activity)
                    .setStatusListener(downloadListener);

            // The stored value is what the listener compares against downloadRequest.getDownloadId();
            // callbacks that don't match are ignored.
            currentHolder.status = downloadManager.add(downloadRequest);
        } else {
            // Runs once index reaches the list size: flushes the tracking entries, closes the
            // dialog and rebinds every row so progress is recounted from disk.
            TrackingHelper.trackFlash2(activity, AppController.fromActivity(activity).getGson().toJson(requests));
            requests.clear();
            Logger.log("Complete -----231213");
            currentHolder.downloadProgress.dismiss();
            notifyDataSetChanged();
        }
    }

    /**
     * Creates each level in turn because createFolder makes only the last folder. Class id "38"
     * uses the fixed "Data Pla00" folder in place of the subject. Every bind reaches this through
     * countFilesFor, so binding a row also creates its folders.
     */
    public String buildFolderPath(String subject,
                                  String chapter) {

        createFolder("MiDas eCLASS");

        String path = "";
        if (getClassId().equals("38")) {
            createFolder("MiDas eCLASS/Data Pla00/");
            createFolder("MiDas eCLASS/Data Pla00/" + chapter);
            path = "MiDas eCLASS/Data Pla00/" + chapter;
        } else {
            createFolder("MiDas eCLASS/Data " + subject);
            createFolder("MiDas eCLASS/Data " + subject + "/" + chapter);
            path = "MiDas eCLASS/Data " + subject + "/" + chapter;
        }
        Logger.log("Folder location ===> " + path);
        return path;
    }

    private void createFolder(String path) {
        // mkdir's result is not checked; a missing parent just leaves the folder absent, and
        // counting then sees zero files.
        File sdCard = new File(StorageUtils.resolveSdCardRoot(activity) + "/" + path);
        if (!sdCard.exists()) {
            sdCard.mkdir();
        }
    }


    /**
     * Starts from the "childclassid" preference; "tempclassId" overrides it unless that preference
     * is exactly a single space.
     */
    public String getClassId() {
        String classId = readStringPref(activity, "childclassid");
        if (!readStringPref(activity, "tempclassId").equals(" ")) {
            classId = readStringPref(activity, "tempclassId");
        }
        return classId;
    }

    /**
     * Counts every file, at any depth, in the topic's folder; a missing folder gives 0.
     */
    private int countFilesFor(String subject, String chapter) {
        int count = 0;

        count = count + countFilesInFolder(buildFolderPath(subject, chapter));

        return count;
    }

    private int countFilesInFolder(String folderName) {
        File sdCard = new File(StorageUtils.resolveSdCardRoot(activity) + "/" + folderName);

        return countFilesRecursive(sdCard);
    }

    private int countFilesRecursive(File sdCard) {
        int count = 0;
        // listFiles returns null for a missing folder, which counts as empty.
        File[] list = sdCard.listFiles();
        if (list == null) {
            return 0;
        }
        for (File file : list) {
            if (file.isDirectory()) {
                count = count + countFilesRecursive(file);
            } else {
                count = count + 1;
            }
        }

        return count;
    }

    /**
     * Sends any unsent tracking entries and releases the manager; if no download ever started, the
     * null manager's exception is swallowed.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        try {
            if (!requests.isEmpty()) {
                TrackingHelper.trackFlash2(activity, AppController.fromActivity(activity).getGson().toJson(requests));
                requests.clear();
            }
            downloadManager.release();
        } catch (Exception err) {

        }
    }

    /**
     * Only counts above 1 get the plural, so 0 and 1 both read "video".
     */
    private String getVideoWord(int size) {
        if (size > 1) {
            return "videos";
        }
        return "video";
    }

    class AnimatedVideoDownloadListener implements com.thin.downloadmanager.DownloadStatusListenerV1 {
        @Override
        public void onDownloadComplete(com.thin.downloadmanager.DownloadRequest downloadRequest) {

            // Ignores callbacks from any request other than the one last added for the current
            // holder.
            if (downloadRequest.getDownloadId() == currentHolder.status) {
                // The index is incremented before the next call. For two files: file 0 completes
                // and downloadChapter(1) runs; file 1 completes and downloadChapter(2) takes its
                // finishing branch. The two branches below run only if the index is already at or
                // past the size.
                if (chapterData.getFileList().size() > currentHolder.index) {
                    downloadChapter(++currentHolder.index);
                } else if (chapterData.getFileList().size() == currentHolder.index) {
                    Logger.log("Complete -----231213*");
                    currentHolder.downloadProgress.dismiss();
                    notifyDataSetChanged();
                } else {
                    Logger.log("Complete -----231213#");
                    currentHolder.downloadProgress.dismiss();
                    notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onDownloadFailed(com.thin.downloadmanager.DownloadRequest downloadRequest, int errorCode, String errorMessage) {
            // A failure starts no further file, so the chain stops here; entries already in
            // requests stay until a later finish or detach sends them.
            if (downloadRequest.getDownloadId() == currentHolder.status) {
                currentHolder.downloadProgress.dismiss();
                Toast.makeText(activity, "Download failed", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onProgress(com.thin.downloadmanager.DownloadRequest downloadRequest, long l, long l1, int i) {
            if (downloadRequest.getDownloadId() == currentHolder.status) {
                // The shown count is the zero-based index, so the first of 3 files at 40 percent
                // reads "Downloading (0 / 3 videos) 40% ...".
                currentHolder.downloadProgress.setMessage("Downloading (" + currentHolder.index + " / " + (chapterData.getFileList().size()) + " " + getVideoWord(chapterData.getFileList().size()) + ") " + i + "% ...");
                currentHolder.downloadProgress.setProgress(i);
            }
        }
    }

}
