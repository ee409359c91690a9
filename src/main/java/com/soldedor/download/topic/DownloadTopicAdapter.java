/*
 * Shows a list of topics plus an optional loading row. Each row gets a title, a progress bar
 * filled from the topic's stored progress, and a buffer bar filled from the share of its videos
 * found on disk. Download asks for storage permission, fetches the topic's video list, confirms,
 * then downloads the videos one at a time: downloadNextChapter and TopicDownloadListener call each
 * other until the list ends. The run lives in shared fields (currentHolder, position,
 * chapterResponse, pendingItems). Playing a topic, and the end of a run, write the topic record
 * through saveTopicRecord; with the SD card selected, playing first copies the topic folder to
 * internal storage.
 */
package com.soldedor.download.topic;

import android.app.Activity;
import android.app.ProgressDialog;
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
import com.soldedor.base.AppController;
import com.soldedor.base.BaseListAdapter;
import com.soldedor.database.DataSyncManager;
import com.soldedor.download.chapter.ChapterDownloadAdapter;
import com.soldedor.download.downloader.TopicDownloadRequest;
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
import java.util.ArrayList;
import java.util.List;

/**
 * Only one download run is tracked at a time: the download fields below are overwritten when a new
 * run starts, and the run's dialog, video index and download id live on currentHolder.
 */
public class DownloadTopicAdapter extends BaseListAdapter<Topic> {
    /**
     * Set on a row's download or row click, so it refers to the holder clicked most recently; binds
     * leave it, so a download keeps its row's holder while the list scrolls.
     */
    DownloadTViewHolder currentHolder;
    /**
     * View type for topic rows; loadingViewType is used for the row whose row id is "load", which
     * shows an indeterminate spinner.
     */
    private final int itemViewType = 0;
    private final int loadingViewType = 1;
    /**
     * The pending topic-video request, kept in a field so that the cancel buttons of both loader
     * dialogs can cancel it.
     */
    ApiCallHandler apiRequest = null;
    /**
     * A new manager is made for every video; starting the next video, the download dialog's cancel
     * button and detaching each cancel or release the current one.
     */
    private ThinDownloadManager downloadTask;
    int downloadedCount = 0;
    /**
     * Video list of the topic being downloaded; downloadNextChapter and the listener read it to
     * find where the run ends and to build progress messages.
     */
    ChapterDownloadAdapter.ChapterListResponse chapterResponse;
    com.master.permissionhelper.PermissionHelper permissionRequester;
    /**
     * Index into items of the topic being downloaded, copied from the confirmed row so that later
     * download callbacks and saveTopicRecord can still reach it.
     */
    int position = 0;
    /**
     * Scratch value for onBindViewHolder: first the count of files on disk, then that count as a
     * percent of the topic's video count.
     */
    float progress = 0;
    /**
     * Holds the name of the row's chapter, or null when the chapter is not found; it is rebuilt on
     * every bind.
     */
    String sizeLabel;
    ProgressDialog progressDialog;
    String currentFileName;
    TopicDownloadRequest currentItem = new TopicDownloadRequest();
    /**
     * One tracking record for each video the run reaches, including videos skipped because they
     * are already on disk; sent as one JSON list by TrackingHelper.trackFlash2 at the end of a run
     * or on detach, then cleared.
     */
    ArrayList<TopicDownloadRequest> pendingItems = new ArrayList<>();
    /**
     * One listener instance serves every download; it ignores events whose download id differs
     * from the one stored in currentHolder.position.
     */
    TopicDownloadListener downloadListener = new TopicDownloadListener();

    /**
     * activity and items are inherited fields; the given list is kept by reference, so later
     * changes to it show after a notify call.
     */
    public DownloadTopicAdapter(com.master.permissionhelper.PermissionHelper permissionRequester, Activity activity, List<Topic> dataset) {
        this.permissionRequester = permissionRequester;
        this.activity = activity;
        this.items = dataset;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == itemViewType) {
            View rootView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_download_topic, parent, false);
            return new DownloadTViewHolder(rootView);
        } else if (viewType == loadingViewType) {
            View rootView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_loading_item, parent, false);
            return new ProgressViewHolder(rootView);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return (items.get(position).getRowId() == "load") ? loadingViewType : itemViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof DownloadTViewHolder) {
            // keep a reference to the bound view holder
            final DownloadTViewHolder currentHolder = (DownloadTViewHolder) holder;
            // The local currentHolder shadows the field; clicks copy this holder into the field so
            // the download that follows reports to this row.
            final DownloadTViewHolder clickedHolder = currentHolder;
            // Alternates row shades: even positions get gray2 and odd ones get gray.
            if (position % 2 == 0) {
                currentHolder.container.setBackgroundColor(currentHolder.itemView.getContext().getResources().getColor(R.color.gray2));

            } else {
                currentHolder.container.setBackgroundColor(currentHolder.itemView.getContext().getResources().getColor(R.color.gray));

            }


            Topic mTopic = items.get(position);

            // The chapter is looked up on every bind so its name can be appended to the title.
            com.soldedor.tables.ChapterEntity chapter = new DataSyncManager().getChapterById(mTopic.getChapterId());
            sizeLabel = chapter == null ? null : chapter.getChapterName();

            // set item details
            if (activity instanceof AllinOneActivity) {

                // Titles are numbered only when the list has more than one topic, and the chapter
                // name is added outside AllinOneActivity. For example, topic "Fractions" at
                // position 0 of three, in chapter "Numbers", reads "1. Fractions" here and "1.
                // Fractions - (Numbers)" elsewhere.
                if (items.size() > 1) {
                    currentHolder.setTitle( (position + 1) + ". " + items.get(position).getTopicName());
                } else {
                    currentHolder.setTitle(items.get(position).getTopicName());
                }
            } else {
                if (items.size() > 1) {
                    currentHolder.setTitle( (position + 1) + ". " + items.get(position).getTopicName() + ((sizeLabel != null) ? (" - (" + sizeLabel + ")" ): ""));
                } else {
                    currentHolder.setTitle( items.get(position).getTopicName() + ((sizeLabel != null) ? (" - (" + sizeLabel + ")" ): ""));
                }
            }

            //count progress

            if (items.get(position).getVideoCount() > 0) {
                // With a video count, stored progress is taken as a count and turned into a
                // percent, e.g. 2 of 5 gives 40; with a count of 0 it is used as is, which also
                // avoids dividing by zero.
                float percent = (float) items.get(position).getProgress() / (float) items.get(position).getVideoCount();
                currentHolder.setProgress((percent * 100));
            }else
            {
                currentHolder.setProgress((float)items.get(position).getProgress());
            }

            // hide lock icon
            currentHolder.hideLockIcon();

            //get downloaded files count
            try {
                // Counts every file under the topic folder, recursing into subfolders;
                // getDataFolder creates missing folders, so binding a row can create them.
                progress = countDownloadedFiles(items.get(position).getSubjectCode(),
                        items.get(position).getChapterTopicCode());
                Logger.log("File count ===>" + progress);

                // Turns the file count into a percent of the video count, e.g. 3 files for 4
                // videos gives 75 and 4 files gives 100.
                progress = (progress / (float) items.get(position).getVideoCount()) * 100;
            } catch (Exception e) {

            }

            // Above 99 the topic counts as fully on disk, so the play button shows; row clicks and
            // confirmDownload's message both depend on this state.
            if (progress > 99) {
                currentHolder.showPlayButton();
            } else {
                currentHolder.hidePlayButton();
            }
            currentHolder.setBufferProgress(progress);


            // handle button interactions
            currentHolder.download_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records the clicked row so that confirmDownload's dialogs and the download
                    // callbacks use its holder.
                    DownloadTopicAdapter.this.currentHolder = clickedHolder;
                    confirmDownload(position);
                }
            });

            currentHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DownloadTopicAdapter.this.currentHolder = clickedHolder;
                    // A visible play button means the files are on disk, so a row click plays the
                    // topic instead of downloading it.
                    if (v.findViewById(R.id.play_btn).isShown()) {
                        prepareTopic(position);
                    } else {
                        confirmDownload(position);
                    }
                }
            });

            currentHolder.play_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Leaves currentHolder unchanged, since playing reads no holder state.
                    prepareTopic(position);
                }
            });

        } else if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }

    }

    private void prepareTopic(int position) {
        // When the SD card is selected, the topic folder is copied to internal storage first, off
        // the UI thread behind the dialog. If the copy fails, saveTopicRecord is not reached, so
        // nothing is written.
        if (StorageUtils.isSdCardSelected(activity)) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("Preparing video ...");
            progressDialog.show();
            // Not cancelable, so the dialog stays up until the copy reports back.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            new Thread() {
                @Override
                public void run() {
                    boolean copied = StorageUtils.copyClassFolderToInternal(activity,
                            items.get(position).getSubjectCode(), items.get(position).getChapterTopicCode());
                    // The result is posted to the UI thread because the dialog and the toast must
                    // be touched there.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (copied) {
                                progressDialog.dismiss();
                            } else {
                                progressDialog.dismiss();
                                Toast.makeText(activity, "Please try again", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            saveTopicRecord(position);
                        }
                    });
                }
            }.start();
            // Returns here so the record is written only from the UI callback, after the copy.
            return;
        }
        saveTopicRecord(position);
    }

    /**
     * Called when a topic is played and once more at the end of each download run; it reads the
     * row at the given index of items.
     */
    private void saveTopicRecord(int position) {
        // build the topic payload and save it to storage
        UploadPayload uploadPayload = new UploadPayload();
        uploadPayload.setChapterTopicCode(items.get(position).getChapterTopicCode());
        uploadPayload.setChapterTopicId(items.get(position).getChapterTopicId());
        uploadPayload.setCurrentChapterId(items.get(position).getChapterId());
        uploadPayload.setSubjectCode(items.get(position).getSubjectCode());
        uploadPayload.setCurrentClassId(items.get(position).getClassId());
        // The user id, class name and user name come from string preferences rather than from the
        // topic.
        uploadPayload.setCurrentUserId(readStringPref(activity, "tempchildid"));
        uploadPayload.setClassName(readStringPref(activity, "className"));
        uploadPayload.setUsername(readStringPref(activity, "fullName"));
        uploadPayload.setCurrentSubjectId(items.get(position).getSubjectId());
        uploadPayload.setFiles(items.get(position).getFlashFiles());

        // The payload is serialized with the app's shared Gson and written through TopicFileSaver.
        String jsonData = AppController.fromActivity(activity).getGson().toJson(uploadPayload);
        Logger.log(jsonData);
        TopicFileSaver.saveToStorage(activity, jsonData);
    }

    /**
     * The anonymous callback's onPermissionGranted() fetches the topic's video list and asks for confirmation. Its
     * onPermissionDenied() and onPermissionDeniedBySystem() only show the storage-permission toast.
     */
    private void confirmDownload(final int position) {
        permissionRequester.request(new com.master.permissionhelper.PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                // This first dialog can cancel only the video-list request, since no download has
                // started yet.
                currentHolder.dialog = new LoaderDialog(activity, "Preparing to download..", false).setCancelListener(new CancelListener() {
                    @Override
                    public void onCancel() {
                        if (apiRequest != null) {
                            apiRequest.cancel();
                        }
                    }
                }).show();

                // The response is stored in the shared chapterResponse, which the whole download
                // run reads.
                apiRequest = new ApiCallHandler().setActivity(activity)
                        .setJsonCall(AppController.apiServiceFor(activity).topicVideos(items.get(position).getChapterTopicId()))
                        .enqueueTyped(new JsonCallback() {
                            @Override
                            public void onSuccess(JsonObject json) {

                                currentHolder.dialog.dismiss();
                                chapterResponse = AppController.fromActivity(activity)
                                        .getGson().fromJson(json, ChapterDownloadAdapter.ChapterListResponse.class);
                                String message;
                                // The row's buffer bar tells whether the files are already on
                                // disk, and that picks the wording. Either way OK starts the same
                                // run, which skips files whose size already matches.
                                if (currentHolder.getBufferProgress() > 99) {
                                    message = "Files already downloaded. Do you want to check for updates";
                                } else {
                                    message = "Are you sure, you want to download this topic";
                                }
                                // With 3 videos the prompt ends "(3 videos)?", and with 1 video it
                                // ends "(1 video)?".
                                new ExpireDialog(activity, message + " ("
                                        + chapterResponse.getVideos().size()
                                        + " "+videoWord(chapterResponse.getVideos().size()) +")?", new SignupSelectListener() {
                                    @Override
                                    public void onStudentSelected() {
                                        // Resets the run's counters on this holder before the
                                        // first video is handled.
                                        downloadedCount = 0;
                                        currentHolder.position = 0;
                                        // The second dialog shows per-file progress; its cancel
                                        // stops both the request and the current download manager.
                                        currentHolder.dialog = new LoaderDialog(activity, "Downloading ...", true).setCancelListener(new CancelListener() {
                                            @Override
                                            public void onCancel() {
                                                if (apiRequest != null) {
                                                    apiRequest.cancel();
                                                }
                                                try {
                                                    downloadTask.cancelAll();
                                                    downloadTask.release();
                                                } catch (Exception e1) {
                                                }
                                            }
                                        }).show();
                                        // Stored in the field because downloadNextChapter and
                                        // saveTopicRecord run later from download callbacks and
                                        // need the topic index.
                                        DownloadTopicAdapter.this.position = position;
                                        downloadNextChapter(0);
                                    }

                                    @Override
                                    public void onParentSelected() {

                                    }
                                }).setOkText("OK").setCancelText("CANCEL").show();
                            }

                            @Override
                            public void onError(String info, String s1, int errorCode) {
                                currentHolder.dialog.dismiss();
                                // Without a connection the toast adds the no-connection text;
                                // otherwise it shows the server's info, or a fixed text when that
                                // info is empty.
                                if (NetworkUtils.isConnected(activity)) {
                                    if (TextUtils.isEmpty(info))
                                        Toast.makeText(activity, "Could not start download.", Toast.LENGTH_SHORT).show();
                                    else
                                        Toast.makeText(activity, info, Toast.LENGTH_SHORT).show();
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
     * Returns "videos" for more than one and "video" otherwise, including for 0.
     */
    private String videoWord(int size) {
        String word = "";
        if (size>1) {
            word = "videos";
        } else {
            word = "video";
        }
        return word;
    }


    /**
     * Handles video i of chapterResponse: it starts that download, or skips the video when the
     * local file already has the remote size, and past the last index it ends the run. A finished
     * download calls back here with i + 1 from TopicDownloadListener, so videos download one after
     * another; e.g. with 3 videos and video 1 on disk, calls go 0 (download), 1 (skip), 2
     * (download), 3 (finish).
     */
    private void downloadNextChapter(final int i) {
        // The holder carries the index so the listener knows which video finished.
        currentHolder.progressValue = i;
        if (chapterResponse.getVideos().size() > i) {
            currentItem = new TopicDownloadRequest();
            currentItem.setChapterTopicId(items.get(position).getChapterTopicId());
            currentItem.setFlashId(chapterResponse.getVideos().get(currentHolder.progressValue).getFlashId());
            currentItem.setUserId(readStringPref(activity, "userId"));
            // Added before the size check, so skipped videos are tracked too.
            pendingItems.add(currentItem);
            
            // Stops and frees the previous video's manager; before the adapter's first download
            // the field is still null, and the catch absorbs that.
            try {
                downloadTask.cancelAll();
                downloadTask.release();
            } catch (Exception e1) {
            }

            // Without a '.' after its last '/', the whole last part is the name. For example,
            // ".../v/lesson1.mp4" gives the name "lesson1" and the extension "mp4". The file is
            // always saved as "<name>.bpl".
            String fURL = chapterResponse.getVideos().get(currentHolder.progressValue).getFileUrl();
            currentFileName = AppUtils.getFileBaseName(fURL);
            String fileExtension = fURL.substring(fURL.lastIndexOf(".") + 1, fURL.length());


            currentHolder.progressValue = i;

            downloadTask = new ThinDownloadManager(1);
            RetryPolicy DEFAULT_RETRY_POLICY = new RetryPolicy() {
                @Override
                public int getCurrentTimeout() {
                    return 50000000;
                }

                @Override
                public void retry() throws com.thin.downloadmanager.RetryError {

                }
            };
            // The destination folder sits under the SD root, and getDataFolder creates it level by
            // level.
            File mfolder = new File(StorageUtils.resolveSdCardRoot(activity)
                    + "/" + getDataFolder(items.get(position).getSubjectCode(), items.get(position)
                    .getChapterTopicCode()));

            // A missing file has length 0, so it is downloaded unless the remote size is also 0;
            // any other mismatch, such as a partial file, downloads it again.
            long localFileSize = new File(mfolder.getPath() + "/" + currentFileName + ".bpl").length();
            int remoteFileSize = (int) chapterResponse.getVideos().get(currentHolder.progressValue).getFileSize();

            if (localFileSize != remoteFileSize) {
                Uri destinationUri = Uri.parse(mfolder.getPath() + "/" + currentFileName + ".bpl");

                Uri downloadUri = Uri.parse(fURL);
                com.thin.downloadmanager.DownloadRequest request = new com.thin.downloadmanager.DownloadRequest(downloadUri)
                        .setDestinationURI(destinationUri)
                        .setPriority(com.thin.downloadmanager.DownloadRequest.Priority.HIGH)
                        .setRetryPolicy(DEFAULT_RETRY_POLICY)
                        .setDownloadContext(activity).setStatusListener(downloadListener);

                // add returns the download id; storing it on the holder lets the listener ignore
                // events from any other download.
                this.currentHolder.position = downloadTask.add(request);
            } else {
                // Already on disk with the same size, so no request is made and the method
                // recurses straight to the next video; each such file adds one call to the
                // recursion.
                downloadedCount = 100;
                downloadNextChapter(i + 1);
            }
        } else {
            // End of the list: send the tracking records, close the dialog, write the topic record
            // and rebind, which refreshes buffer bars and play buttons from the files now on disk.
            TrackingHelper.trackFlash2(activity, AppController.fromActivity(activity).getGson().toJson(pendingItems));
            pendingItems.clear();
            Logger.log("Complete -----231213");
            currentHolder.dialog.dismiss();
            saveTopicRecord(position);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the topic folder relative to the SD root, creating each level first; File.mkdir
     * makes only the last level, so parents are created in order. Class "38" uses the fixed "Data
     * Pla00" folder instead of one per subject; otherwise subject "MAT" and code "T01" give "MiDas
     * eCLASS/Data MAT/T01".
     */
    public String getDataFolder(String subjectCode, String chapterTopicCode) {
        String location;
        ensureFolder("MiDas eCLASS");
        if (getClassId().equals("38")) {
            ensureFolder("MiDas eCLASS/Data Pla00/");
            ensureFolder("MiDas eCLASS/Data Pla00/" + chapterTopicCode);
            location = "MiDas eCLASS/Data Pla00/" + chapterTopicCode;
        } else {
            ensureFolder("MiDas eCLASS/Data " + subjectCode);
            ensureFolder("MiDas eCLASS/Data " + subjectCode + "/" + chapterTopicCode);
            location = "MiDas eCLASS/Data " + subjectCode + "/" + chapterTopicCode;
        }
        Logger.log("Folder location ===> " + location);
        return location;
    }

    private void ensureFolder(String directoryPath) {
        File mfolder = new File(StorageUtils.resolveSdCardRoot(activity) + "/" + directoryPath);
        if (!mfolder.exists()) {
            mfolder.mkdir();
        }
    }

    /**
     * Prefers the tempclassId preference unless it equals a single space; in that case it falls
     * back to childclassid.
     */
    public String getClassId() {
        String classId = readStringPref(activity, "childclassid");
        if (!readStringPref(activity, "tempclassId").equals(" ")) {
            classId = readStringPref(activity, "tempclassId");
        }
        return classId;
    }

    public int countDownloadedFiles(String subjectCode, String chapterTopicCode) {
        return countFiles(getDataFolder(subjectCode, chapterTopicCode));
    }

    /***
     * Count the number of files in directory purely based upon local storage path
     */
    public int countFiles(String folderLocation) {
        return countFiles(new File(StorageUtils.resolveSdCardRoot(activity) + "/" + folderLocation));
    }

    /***
     * Count the number of files in a directory recursively
     */
    public int countFiles(File file) {
        File[] files = file.listFiles();
        int count = 0;
        // Files in subfolders count as well, so every file under the topic folder adds to the
        // buffer percent.
        for (File f : files)
            if (f.isDirectory()) {
                count += countFiles(f);
            } else {
                count++;
            }
        return count;
    }

    /**
     * Flushes the tracking records of an unfinished run before the list goes away and frees the
     * download manager; the catch also covers detaching before any download, when the manager is
     * still null.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        try {
            if (!pendingItems.isEmpty()) {
                TrackingHelper.trackFlash2(activity, AppController.fromActivity(activity).getGson().toJson(pendingItems));
                pendingItems.clear();
            }
            downloadTask.release();
        } catch (Exception e) {
        }
    }

    /**
     * Moves the run forward: each completion starts the next video, a failure stops the run, and
     * progress updates the dialog text and bar.
     */
    class TopicDownloadListener implements com.thin.downloadmanager.DownloadStatusListenerV1 {

        @Override
        public void onDownloadComplete(com.thin.downloadmanager.DownloadRequest download) {
            // Only the download whose id is stored on the current holder counts; events from
            // released managers or other runs are ignored.
            if (download.getDownloadId() == currentHolder.position) {
                // progressValue is the index of the video just finished, which is below the list
                // size, so the run moves on with the next index.
                if (chapterResponse.getVideos().size() > currentHolder.progressValue) {
                    downloadedCount = 100;
                    downloadNextChapter(currentHolder.progressValue + 1);
                } else {
                    if (chapterResponse.getVideos().size() == currentHolder.progressValue) {
                        Logger.log("Complete -----231213*");
                        currentHolder.dialog.dismiss();
                        notifyDataSetChanged();
                    } else {
                        Logger.log("Complete -----231213#");
                        currentHolder.dialog.dismiss();
                        notifyDataSetChanged();
                    }
                }
            }
        }

        @Override
        public void onDownloadFailed(com.thin.downloadmanager.DownloadRequest download, int errorCode, String errorMessage) {
            // A failure ends the run: no next video starts, and the tracking records wait for
            // detach or the next finished run.
            if (download.getDownloadId() == currentHolder.position) {
                currentHolder.dialog.dismiss();
                Toast.makeText(activity, "Download failed", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onProgress(com.thin.downloadmanager.DownloadRequest download, long progress, long total, int percent) {
            if (download.getDownloadId() == currentHolder.position) {
                // progressValue is zero-based, so during the first of 3 videos at 40 percent the
                // text reads "Downloading (0 / 3 videos) 40% ...".
                currentHolder.dialog.setMessage("Downloading (" + currentHolder.progressValue + " / " + chapterResponse.getVideos().size()
                        + " "+videoWord(chapterResponse.getVideos().size()) +") " + percent + "% ...");
                currentHolder.dialog.setProgress(percent);
            }
        }
    }
}
