/*
 * Shows a list of chapters and downloads every video file of one chapter to device storage, one
 * file at a time. Tapping a row's download button asks for storage permission, fetches the
 * chapter's file list from the API and asks the user to confirm. downloadChapter then walks that
 * list by index, queuing one ThinDownloadManager request per file. ChapterDownloadListener moves
 * it to the next index when that request completes. The running batch lives in shared fields
 * (chapterResponse, currentHolder, downloadQueue, fileName, downloadItems), so confirming a new
 * batch overwrites them. Each bind also counts the files already in the chapter's folders and
 * shows the result as a secondary progress percentage.
 */
package com.soldedor.download.chapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.github.andreilisun.swipedismissdialog.SwipeDismissDialog;
import com.google.gson.JsonObject;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListenerV1;
import com.thin.downloadmanager.RetryError;
import com.thin.downloadmanager.RetryPolicy;
import com.thin.downloadmanager.ThinDownloadManager;
import com.soldedor.util.AppUtils;
import com.soldedor.allinone.AllinOneActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseListAdapter;
import com.soldedor.download.topic.DownloadTopicActivity;
import com.soldedor.download.downloader.TopicDownloadRequest;
import com.soldedor.eclass.chapter.EclassChapter;
import com.soldedor.midasstudent.R;
import com.soldedor.util.ActivityRouter;
import com.soldedor.util.AppConfig;
import com.soldedor.util.Logger;
import com.soldedor.util.StorageUtils;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.Retrofit.ForumResponse;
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
 * Lists chapters for download. A batch keeps its index, request value and dialog on currentHolder,
 * the holder of the row whose download was last confirmed, and in the adapter's own fields.
 */
public class ChapterDownloadAdapter extends BaseListAdapter<EclassChapter> {
    /**
     * View type for an ordinary chapter row, returned by getItemViewType and matched in
     * onCreateViewHolder.
     */
    private final int viewTypeItem = 0;
    /**
     * View type for the spinner row that uses layout_loading_item.
     */
    private final int viewTypeLoading = 1;
    /**
     * Replaced by a new single-thread manager for each file in downloadChapter and null until the
     * first file is queued, which is why every use of it sits in a try.
     */
    private ThinDownloadManager downloadQueue;
    /**
     * File list of the chapter being downloaded. It is set in onSuccess before the confirmation
     * dialog, then read by index in downloadChapter and by the listener for sizes and messages.
     */
    ChapterListResponse chapterResponse;
    String fileName;
    DownloadViewHolder currentHolder;
    /**
     * Last API call made by a download button. It is kept so that either loader's cancel hook can
     * cancel it.
     */
    ApiCallHandler request = null;
    /**
     * Set to 0 when a batch is confirmed and to 100 each time a file finishes or is skipped as
     * already present.
     */
    int progressValue = 0;
    /**
     * Row position of the batch, recorded when the user confirms the download.
     */
    int currentPosition = 0;
    /**
     * Tracking entry for the file being handled; downloadChapter creates a new one for every
     * index.
     */
    TopicDownloadRequest downloadItem = new TopicDownloadRequest();
    /**
     * Collects one tracking entry per file index of the batch. It is sent as JSON through
     * trackFlash2 and cleared when the batch ends or the adapter is detached.
     */
    ArrayList<TopicDownloadRequest> downloadItems = new ArrayList<TopicDownloadRequest>();
    ArrayList<String> pendingFiles = new ArrayList<String>();
    /**
     * One listener instance is shared by every request. It tells the current request apart by
     * comparing download ids with currentHolder.savedFlag.
     */
    ChapterDownloadListener downloadListener = new ChapterDownloadListener();


    /**
     * Stores the activity and the item list in the fields inherited from BaseListAdapter; the list
     * is used directly, so later changes to it show after a notify call.
     */
    public ChapterDownloadAdapter(Activity activity, List<EclassChapter> data) {
        this.activity = activity;
        this.items = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Picks the chapter-row layout or the loading-spinner layout from the type computed in
        // getItemViewType.
        if (viewType == viewTypeItem) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_download_chapter, parent, false);
            viewHolder = new DownloadViewHolder(v);
        } else if (viewType == viewTypeLoading) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_loading_item, parent, false);
            viewHolder = new ProgressViewHolder(v);
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        return ((items.get(position).getItemType() == "load")) ? viewTypeLoading : viewTypeItem;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof DownloadViewHolder) {
            // This local shadows the currentHolder field. The field is set from this value only
            // when a download is confirmed, through ChapterDownloadAdapter.this.
            final DownloadViewHolder currentHolder = (DownloadViewHolder) holder;

            // Alternates row backgrounds: even positions use gray and odd positions use gray2.
            if ((position % 2) == 0) {
                currentHolder.container.setBackgroundColor(currentHolder.itemView.getContext().getResources().getColor(R.color.gray));

            } else {
                currentHolder.container.setBackgroundColor(currentHolder.itemView.getContext().getResources().getColor(R.color.gray2));
            }
            // Numbers titles from 1, so the item at position 0 named "Optics" shows as "1.
            // Optics".
            currentHolder.setChapterTitle((position + 1) + ". " + items.get(position).getChapterName());
            currentHolder.setProgress(items.get(position).getProgress());


            // Chapter type "2" shows a lock and hides the buttons; every other type shows the
            // download button.
            if (items.get(position).getChapterType().equals("2")) {
                currentHolder.showLockIcon();
                currentHolder.hideButtons();
            } else {
                currentHolder.hideLockIcon();
                currentHolder.showDownloadButton();
            }

            // Recalculated on every bind, starting from 0 for this row.
            currentHolder.setSecondaryProgress(0);
            if (currentHolder.getSecondaryProgress() != 100) {
                float total = 0;
                try {
                    // Sums the files found under each topic folder listed in getChapterTopicArr.
                    // If counting throws, total stays 0 and the bar shows 0.
                    total = countFilesIn(items.get(position).getSubjectCode(), items.get(position).getChapterTopicArr());
                    Logger.log("File count ===>" + total);

                    // Turns the count into a percentage of the chapter's video count: 3 files for
                    // 4 videos gives 3 / 4 * 100 = 75.
                    total = ((total / items.get(position).getVideoCount()) * 100);
                } catch (Exception e) {
                }
                currentHolder.setSecondaryProgress(total);
            }

            // Both branches read items.get(position) when clicked, using the position captured at
            // bind time.
            currentHolder.download_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (items.get(position).getChapterType().equals("2")) {

                        // Built with no parent because the view becomes the content of a
                        // SwipeDismissDialog, not of a list row.
                        final View activityRootView = LayoutInflater.from(currentHolder.itemView.getContext()).inflate(R.layout.dialog_expire_confirm, null);
                        Button contineBtn = (Button) activityRootView.findViewById(R.id.cntn);
                        Button cancelBtn = (Button) activityRootView.findViewById(R.id.cancel);
                        TextView text = (TextView) activityRootView.findViewById(R.id.msg);
                        text.setText(items.get(position).getMessageText());
                        contineBtn.setText("PURCHASE NOW");
                        // Declared final so the two button handlers below can dismiss it.
                        final SwipeDismissDialog dialog = new SwipeDismissDialog.Builder(currentHolder.itemView.getContext())
                                .setView(activityRootView)
                                .build()
                                .show();

                        contineBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Logs the purchase event, then opens the payment screen with the
                                // subject id, chapter id and title of the tapped chapter.
                                TrackingHelper.trackEvent(activity, "expire", "purchasenow");
                                Intent myIntent = new Intent();
                                myIntent.setClass(currentHolder.itemView.getContext(), ActivityRouter.getPaymentPartnersClass());
                                myIntent.putExtra("Subjectid", items.get(position).getSubjectId());
                                myIntent.putExtra("Chapterid", items.get(position).getChapterId());
                                myIntent.putExtra("title", items.get(position).getChapterName());

                                currentHolder.itemView.getContext().startActivity(myIntent);
                                dialog.dismiss();
                            }
                        });

                        cancelBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });


                    } else {
                        // Permission callbacks: onPermissionGranted() prepares and starts the download, while onPermissionDenied()
                        // and onPermissionDeniedBySystem() both only show the no-permission message.
                        DownloadChapterActivity.storagePermissionHelper.request(new com.master.permissionhelper.PermissionHelper.PermissionCallback() {
                            @Override
                            public void onPermissionGranted() {
                                // Shown while the file list is fetched; its cancel hook cancels
                                // the pending API call held in request.
                                currentHolder.loadingDialog = new LoaderDialog(activity, "Preparing to download..", false)
                                        .setCancelListener(new CancelListener() {

                                            @Override
                                            public void onCancel() {
                                                if (request != null) {
                                                    request.cancel();
                                                }
                                            }
                                        })
                                        .show();


                                // Requests the chapter's video list by chapter id, passing an
                                // empty string as the first argument. The handle is kept in
                                // request so the loader can cancel it.
                                request = new ApiCallHandler().setActivity(
                                        activity
                                ).setJsonCall(AppController.apiServiceFor(activity).chapterVideos("", items.get(position).getChapterId())).

                                        enqueueTyped(new JsonCallback() {
                                            @Override
                                            public void onSuccess(JsonObject response) {

                                                // The dismiss is guarded so that a failure here does
                                                // not stop the response from being parsed and the
                                                // dialog from being shown.
                                                try {
                                                    currentHolder.loadingDialog.dismiss();
                                                    Logger.log("--------------------> dismiss");
                                                } catch (Exception e) {
                                                    Logger.log("--------------------> catch dismiss" + e.toString());
                                                }

                                                // Parses the JSON into ChapterListResponse using the
                                                // app's Gson. Each element of getResponse() supplies
                                                // one file's URL, size, ids and folder codes.
                                                chapterResponse = AppController.fromActivity(activity).getGson().fromJson(response, ChapterListResponse.class);
                                                // The count in the question uses videoLabel: 3 files
                                                // read "(3 videos)" and 1 file reads "(1 video)".
                                                // onStudentSelected starts the batch, and
                                                // onParentSelected does nothing.
                                                new ExpireDialog(activity,
                                                        "Are you sure, you want to download this chapter (" + chapterResponse.getResponse().size() + " " + videoLabel(chapterResponse.getResponse().size()) + ")?",
                                                        new SignupSelectListener() {
                                                            @Override
                                                            public void onStudentSelected() {
                                                                // Resets the batch state before anything is queued.
                                                                progressValue = 0;
                                                                // Clears the download id left by an earlier batch
                                                                // before the first request of this one is queued.
                                                                currentHolder.savedFlag = 0;
                                                                currentHolder.loadingDialog = new LoaderDialog(activity, "Downloading ...", true)
                                                                        .setCancelListener(new CancelListener() {

                                                                            @Override
                                                                            public void onCancel() {
                                                                                // Cancelling during the download cancels the API
                                                                                // request and calls cancelAll() and release() on the running
                                                                                // queue. The try covers a queue that was not yet
                                                                                // created.
                                                                                if (request != null) {
                                                                                    request.cancel();
                                                                                }
                                                                                try {
                                                                                    downloadQueue.cancelAll();
                                                                                    downloadQueue.release();
                                                                                } catch (Exception e) {

                                                                                }

                                                                            }
                                                                        })
                                                                        .show();
                                                                // Records the row and binds the shared currentHolder
                                                                // field to it, so downloadChapter and the listener
                                                                // update this row's loader. Confirming on another
                                                                // row moves them to that row.
                                                                currentPosition = position;
                                                                ChapterDownloadAdapter.this.currentHolder = currentHolder;
                                                                // Starts with the first file; each later index is
                                                                // started by the listener or by the skip branch in
                                                                // downloadChapter.
                                                                downloadChapter(0);
                                                            }

                                                            @Override
                                                            public void onParentSelected() {

                                                            }
                                                        }).setOkText("OK").setCancelText("CANCEL").show();
                                            }

                                            @Override
                                            public void onError(String error, String errorMessage, int errorCode) {
                                                // Dismisses the preparing loader if it is showing,
                                                // then tells the user the file list could not be
                                                // fetched.
                                                try {
                                                    currentHolder.loadingDialog.dismiss();

                                                } catch (Exception e) {

                                                }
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
                }
            });

            // Tapping a row of any type other than "2" opens the topic screen. The class depends
            // on AppConfig.isStudentApp(), and paidsubject and subjectmessage are copied from this
            // activity's intent.
            currentHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!items.get(position).getChapterType().equals("2")) {
                        Intent myIntent = new Intent();
                        myIntent.putExtra("Chapterid", items.get(position).getChapterId());
                        myIntent.putExtra("from", "T");
                        myIntent.putExtra("Subjectid", items.get(position).getSubjectId());
                        myIntent.putExtra("title", items.get(position).getChapterName());
                        myIntent.putExtra("paidsubject", activity.getIntent().getStringExtra("paidsubject"));
                        myIntent.putExtra("subjectmessage", activity.getIntent().getStringExtra("subjectmessage"));


                        if (AppConfig.isStudentApp()) {
                            myIntent.setClass(activity, AllinOneActivity.class);
                        } else {
                            myIntent.setClass(activity, DownloadTopicActivity.class);
                        }
                        activity.startActivity(myIntent);
                    } else {

                        // Chapter type "2" gets the same purchase dialog as its download button.
                        final View activityRootView = LayoutInflater.from(currentHolder.itemView.getContext()).inflate(R.layout.dialog_expire_confirm, null);
                        Button contineBtn = (Button) activityRootView.findViewById(R.id.cntn);
                        Button cancelBtn = (Button) activityRootView.findViewById(R.id.cancel);
                        TextView text = (TextView) activityRootView.findViewById(R.id.msg);
                        text.setText(items.get(position).getMessageText());
                        contineBtn.setText("PURCHASE NOW");
                        final SwipeDismissDialog dialog = new SwipeDismissDialog.Builder(currentHolder.itemView.getContext())
                                .setView(activityRootView)
                                .build()
                                .show();

                        contineBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TrackingHelper.trackEvent(activity, "expire", "purchasenow");
                                Intent myIntent = new Intent();
                                myIntent.setClass(currentHolder.itemView.getContext(), ActivityRouter.getPaymentPartnersClass());
                                myIntent.putExtra("Subjectid", items.get(position).getSubjectId());
                                myIntent.putExtra("Chapterid", items.get(position).getChapterId());
                                myIntent.putExtra("title", items.get(position).getChapterName());

                                currentHolder.itemView.getContext().startActivity(myIntent);
                                dialog.dismiss();
                            }
                        });

                        cancelBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                    }

                }
            });


        } else if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }

    }

    /**
     * Handles file i of chapterResponse: it records a tracking entry, replaces the queue, then
     * either queues the file or, when a file of the expected size already exists, calls itself
     * with i+1 at once. Once i reaches the list size it sends the tracking entries, dismisses the
     * loader and refreshes the list. Each file that is already present adds one nested call.
     */
    private void downloadChapter(int i) {

        // savedState holds the index being handled; the listener reads it to advance the sequence
        // and to build its progress text.
        currentHolder.savedState = i;

        if (chapterResponse.getResponse().size() > currentHolder.savedState) {

            downloadItem = new TopicDownloadRequest();
            downloadItem.setChapterTopicId(chapterResponse.getResponse().get(currentHolder.savedState).getChapterTopicId());
            downloadItem.setFlashId(chapterResponse.getResponse().get(currentHolder.savedState).getFlashId());
            // The user id comes from the "userId" preference.
            downloadItem.setUserId(readStringPref(activity, "userId"));

            // Added before the size check, so skipped files are recorded too and every index gets
            // one entry.
            downloadItems.add(downloadItem);
            // downloadQueue is still null on the first call, so the exception is swallowed here.
            // On later calls the previous queue gets cancelAll() and release() before a new one replaces it.
            try {

                downloadQueue.cancelAll();
                downloadQueue.release();
            } catch (Exception e) {

            }

            String url = chapterResponse.getResponse().get(currentHolder.savedState).getFileUrl();
            // fileName is the part between the last "/" and the last ".", e.g.
            // ".../media/lesson1.mp4" gives "lesson1". Without a "." after its last "/" the whole
            // last part is used.
            fileName = AppUtils.getFileBaseName(url);
            int indexOfDot = url.lastIndexOf(".");
            String extensionName = url.substring(indexOfDot + 1, url.length());
            currentHolder.savedState = i;
            // A fresh manager for every file, created with a single download thread.
            downloadQueue = new ThinDownloadManager(1);
            // Passed with every request. Its getCurrentTimeout() always returns 50,000,000 and its retry() never
            // throws.
            RetryPolicy bandwidthLimiter = new RetryPolicy() {
                @Override
                public int getCurrentTimeout() {
                    return 50_000_000;
                }

                @Override
                public void retry() throws RetryError {
                }
            };

            // getChapterFolder also creates the subject and section folders, so the target
            // directory exists before the request is built.
            File folder = new File(StorageUtils.resolveSdCardRoot(activity) + "/" + getChapterFolder(
                    chapterResponse.getResponse().get(currentHolder.savedState).getSubjectCode(),
                    chapterResponse.getResponse().get(currentHolder.savedState).getChapterTopicCode()

            ));
            // The local copy is saved with a ".bpl" suffix in place of the URL's extension, so
            // "lesson1.mp4" is stored as "lesson1.bpl".
            File file = new File(folder.getPath() + "/" + fileName + ".bpl");

            // re-download only when the local copy's size differs from the expected size
            if (file.length() != (int) chapterResponse.getResponse().get(currentHolder.savedState).getFileSize()) {
                Uri uri = Uri.parse(url);
                Uri outputUri = Uri.parse(folder.getPath() + "/" + fileName + ".bpl");

                DownloadRequest downloadRequest1 = new DownloadRequest(uri)
                        .setDestinationURI(outputUri)
                        .setPriority(DownloadRequest.Priority.HIGH)
                        .setRetryPolicy(bandwidthLimiter)
                        .setDownloadContext(activity)
                        .setStatusListener(downloadListener);

                // add returns the request's download id. It is kept in savedFlag so the listener
                // acts only on this request.
                currentHolder.savedFlag = downloadQueue.add(downloadRequest1);
            } else {
                // The file already has the expected size, so the index moves on without a request:
                // with 5 files and index 2 present, the next call handles index 3.
                progressValue = 100;
                downloadChapter(++currentHolder.savedState);
            }
        } else {

            // Sends every entry of the batch as one JSON array, then clears the list for the next
            // batch.
            TrackingHelper.trackFlash2(activity, AppController.fromActivity(activity).getGson().toJson(downloadItems));
            downloadItems.clear();
            Logger.log("Complete -----231213");
            currentHolder.loadingDialog.dismiss();
            // Rebinding makes each row count its files on disk again, which updates the secondary
            // progress.
            notifyDataSetChanged();
        }
    }


    /**
     * Builds the path relative to the storage root and creates each level parents first, because
     * createFolder makes only one level. For class id "38" every subject shares "MiDas eCLASS/Data
     * Pla00/<section>" and subjectCode is ignored. Otherwise subject "PHY" and section "S1" give
     * "MiDas eCLASS/Data PHY/S1".
     */
    public String getChapterFolder(String subjectCode, String sectionCode) {
        String retVal = "";
        createFolder("MiDas eCLASS");
        // The class id decides the layout: "38" shares one "Data Pla00" folder, and any other id
        // gets a folder per subject.
        if (getClassId().equals("38")) {

            createFolder("MiDas eCLASS" + "/Data Pla00/");
            createFolder("MiDas eCLASS" + "/Data Pla00/" + sectionCode);
            retVal = "MiDas eCLASS/Data Pla00/" + sectionCode;
        } else {
            createFolder("MiDas eCLASS" + "/Data " + subjectCode);
            createFolder("MiDas eCLASS" + "/Data " + subjectCode + "/" + sectionCode);
            retVal = "MiDas eCLASS/Data " + subjectCode + "/" + sectionCode;
        }
        Logger.log("Folder location ===> " + retVal);
        return retVal;
    }

    /**
     * Splits the comma-separated topic codes and adds up the files under each topic's folder. For
     * example, "S1,S2" holding 2 and 3 files gives 5. Because it calls getChapterFolder, counting
     * also creates any missing folders.
     */
    public int countFilesIn(String sunContentCode, String ChapterTopicArr) {
        int total = 0;
        String[] mChapterTopicArr = ChapterTopicArr.split(",");

        for (int x = 0; x < mChapterTopicArr.length; x++) {
            total = total + countFilesAt(getChapterFolder(sunContentCode, mChapterTopicArr[x]));
        }

        return total;
    }

    /**
     * Resolves the relative folder under the storage root returned by StorageUtils.
     */
    public int countFilesAt(String folder) {

        return countFiles(new File(StorageUtils.resolveSdCardRoot(activity) + "/" + folder));
    }

    /**
     * Counts non-directory entries at any depth; directories themselves are not counted. A folder
     * with a.bpl and sub/ holding b.bpl and c.bpl gives 3.
     */
    public int countFiles(File folder) {
        int _return = 0;
        for (File entry : folder.listFiles()) {
            if (entry.isDirectory()) {
                _return += countFiles(entry);
            } else {
                _return++;
            }
        }
        return _return;
    }


    /**
     * mkdir makes only the last path level, so its parent must already exist; a failed mkdir is
     * not reported.
     */
    private void createFolder(String folder) {
        File folder1 = new File(StorageUtils.resolveSdCardRoot(activity) + "/" + folder);
        if (!folder1.exists()) {
            folder1.mkdir();
        }
    }

    /**
     * "tempclassId" overrides "childclassid" unless its value is exactly one space. A temp value
     * of "12" returns "12", and a temp value of " " returns the child class id.
     */
    public String getClassId() {
        String retVal = "";

        retVal = readStringPref(activity, "childclassid");
        if (!readStringPref(activity, "tempclassId").equals(" ")) {
            retVal = readStringPref(activity, "tempclassId");
        }
        return retVal;
    }


    /**
     * Reports any tracked items not yet sent and calls release() on the current queue. The try covers a
     * queue that was never created.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        try {
            if (!downloadItems.isEmpty()) {
                TrackingHelper.trackFlash2(activity, AppController.fromActivity(activity).getGson().toJson(downloadItems));
                downloadItems.clear();
            }
            downloadQueue.release();
        } catch (Exception e) {

        }

    }

    /**
     * Only counts above 1 take the plural: 2 gives "videos", while 1 and 0 give "video".
     */
    private String videoLabel(int n) {
        return n > 1 ? "videos" : "video";
    }

    /**
     * Gson target for the chapter video list; ForumResponse supplies getResponse(), which holds
     * the ChapterFileInfo elements.
     */
    public class ChapterListResponse extends ForumResponse<ChapterFileInfo> {
    }

    /**
     * Receives status callbacks for every queued file and acts only on the request whose id
     * matches savedFlag.
     */
    class ChapterDownloadListener implements DownloadStatusListenerV1 {
        @Override
        public void onDownloadComplete(DownloadRequest downloadRequest) {
            // Only the request whose getDownloadId() value equals savedFlag, the value stored when it was
            // queued, moves the sequence on. Callbacks from any other request are ignored.
            if (downloadRequest.getDownloadId() == currentHolder.savedFlag) {

                // For a request queued by downloadChapter, savedState still holds that file's
                // index, which is below the list size. This branch then advances, and
                // downloadChapter ends the batch once the index reaches the size.
                if (chapterResponse.getResponse().size() > currentHolder.savedState) {
                    progressValue = 100;
                    downloadChapter(++currentHolder.savedState);
                } else if (chapterResponse.getResponse().size() == currentHolder.savedState) {
                    Logger.log("Complete -----231213*");
                    currentHolder.loadingDialog.dismiss();
                    notifyDataSetChanged();
                    Toast.makeText(activity, "Download Complete", Toast.LENGTH_SHORT).show();
                } else {
                    Logger.log("Complete -----231213#");
                    currentHolder.loadingDialog.dismiss();
                    notifyDataSetChanged();
                }

            }
        }


        @Override
        public void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage) {
            // A failure closes the loader and queues nothing more, so the batch stops. Entries
            // already collected stay in downloadItems until a later batch ends or the adapter is
            // detached.
            if (downloadRequest.getDownloadId() == currentHolder.savedFlag) {
                currentHolder.loadingDialog.dismiss();
                Toast.makeText(activity, "Download failed", Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        public void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress) {
            if (downloadRequest.getDownloadId() == currentHolder.savedFlag) {
                // savedState is the zero-based index, so the first of 5 files at 40% reads
                // "Downloading (0 / 5 videos) 40% ...".
                currentHolder.loadingDialog.setMessage("Downloading (" + currentHolder.savedState + " / " + chapterResponse.getResponse().size() + " " + videoLabel(chapterResponse.getResponse().size()) + ") " + progress + "% ...");
                currentHolder.loadingDialog.setProgress(progress);

            }

        }

    }
}
