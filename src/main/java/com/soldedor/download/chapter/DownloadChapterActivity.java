/*
 * Shows the chapters of one subject and can download all of that subject's files one after
 * another. The chapter list comes first from a preference cache, then from a base64 file in test
 * mode or from the chapter API; showChapters stores the JSON, filters out hidden chapters into
 * chapterItems and redraws the adapter that shares that list. Download all asks for storage
 * permission, fetches the file list, asks for confirmation, then calls downloadChapter(0). Each
 * finished file's listener callback calls downloadChapter for the next index until the index
 * passes the end. The fields chapterIndex, activeDownloadId, downloadManager and downloadQueue
 * carry that chain's state between calls.
 */
package com.soldedor.download.chapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.thin.downloadmanager.DownloadStatusListenerV1;
import com.thin.downloadmanager.RetryPolicy;
import com.thin.downloadmanager.ThinDownloadManager;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.download.downloader.TopicDownloadRequest;
import com.soldedor.eclass.chapter.EclassChapter;
import com.soldedor.eclass.chapter.EclassChapterActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.storage.FileStore;
import com.soldedor.util.ActivityRouter;
import com.soldedor.util.AppConfig;
import com.soldedor.util.AppUtils;
import com.soldedor.util.Logger;
import com.soldedor.util.StorageUtils;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.customView.CancelListener;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.customView.ExpireDialog;
import com.soldedor.util.customView.LoaderDialog;
import com.soldedor.util.customView.SignupSelectListener;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class DownloadChapterActivity extends BaseActivity {
    LoaderDialog progressDialog;
    ChapterDownloadAdapter adapter;
    /**
     * The same list object the adapter reads; showChapters clears and refills it in place, so
     * assigning a new list here would leave the adapter on the old one.
     */
    ArrayList<EclassChapter> chapterItems = null;
    /**
     * File list from the last download-all response; downloadChapter and the listener index into
     * it, so it must be set before downloadChapter(0) runs.
     */
    ChapterDownloadAdapter.ChapterListResponse chapterList;
    /**
     * Kept so that either loader dialog's cancel action can stop the pending file-list request.
     */
    ApiCallHandler chapterVideosRequest;
    @BindView(R.id.mlistView)
    RecyclerView mlistView;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;
    @BindView(R.id.footer)
    LinearLayout footer;
    @BindView(R.id.ifcfooter)
    LinearLayout ifcfooter;
    @BindView(R.id.header)
    RelativeLayout header;
    @BindView(R.id.download_all)
    TextView download_all;
    @BindView(R.id.chapters)
    TextView chapters;
    @BindView(R.id.purchase_btn)
    Button purchase_btn;
    /**
     * Replaced by a new single-thread manager for each file, after the previous one is cancelled
     * and released.
     */
    private ThinDownloadManager downloadManager;
    String fileName;
    com.master.permissionhelper.PermissionHelper permissionHelper;
    static com.master.permissionhelper.PermissionHelper storagePermissionHelper;
    TopicDownloadRequest currentDownload = new TopicDownloadRequest();
    /**
     * One tracking record per file visited, skipped files included; it is sent as JSON and cleared
     * when the chain ends or the screen is destroyed.
     */
    ArrayList<TopicDownloadRequest> downloadQueue = new ArrayList<>();
    DownloadProgressListener progressListener = new DownloadProgressListener();
    int lastPercent = 0;
    /**
     * Id of the only request the listener acts on; 0 until the first file is queued.
     */
    int activeDownloadId = 0;
    /**
     * Zero-based position in chapterList of the file being handled; onProgress shows it as the
     * count of files done.
     */
    int chapterIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_download_chapter;
    }

    @Override
    public Activity getActivityContext() {
        return DownloadChapterActivity.this;
    }

    @Override
    public void initViews() {
        setupToolbar(getIntent().getStringExtra("title"), null, true);
        chapterItems = new ArrayList<>();
        if (AppConfig.getAppCode().equals("C") || AppConfig.getAppCode().equals("K")) {
            chapters.setText("पाठहरु");
        }
        try {
            // A missing paidsubject extra makes this line throw, and the catch only logs, so the
            // purchase button keeps the visibility its layout gives it.
            if (getIntent().getStringExtra("paidsubject").trim().toLowerCase().equals("false")) {
                purchase_btn.setVisibility(View.VISIBLE);
                purchase_btn.setText(getIntent().getStringExtra("subjectmessage"));
            } else {
                purchase_btn.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.log("exception :" + e.toString());
        }
        footer.setVisibility(View.GONE);
        ifcfooter.setVisibility(View.GONE);
        // Only these two class ids can show a footer, each behind its own mode flag; any other id
        // leaves both footers hidden by the two lines above.
        if (getStringPref("tempclassId").trim().equals("56")) {
            if (AppConfig.isOfflineMode()) {
                ifcfooter.setVisibility(View.VISIBLE);
            } else {
                ifcfooter.setVisibility(View.GONE);
            }
        } else if (getStringPref("tempclassId").trim().equals("47")) {
            if (AppConfig.isLiteMode()) {
                footer.setVisibility(View.VISIBLE);
            } else {
                footer.setVisibility(View.GONE);
            }
        }
        // Both helpers ask for the same permission with request code 100, and
        // onRequestPermissionsResult forwards every result to both.
        permissionHelper = new com.master.permissionhelper.PermissionHelper(getActivityContext(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 100);
        storagePermissionHelper = new com.master.permissionhelper.PermissionHelper(getActivityContext(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 100);
        mlistView.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        adapter = new ChapterDownloadAdapter(this, chapterItems);
        mlistView.setAdapter(adapter);
        chapters.setVisibility(View.GONE);
        // Download all is offered only when the stored flag is exactly "Y".
        if (getStringPref("isfullPaidUser").equals("Y")) {
            download_all.setVisibility(View.VISIBLE);
        } else {
            download_all.setVisibility(View.GONE);
        }
        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadChapters();
            }
        });
        // Show the cached chapter list right away, then refresh it
        String path = getStringPref("tempSel") + "eclasssubjectchapter_list-studentid-" + getStringPref("userId") + "-subject-" + getIntent().getStringExtra("Subjectid");
        // The key joins tempSel, the user id and the subject id; tempSel "A", user "7" and subject
        // "12" give "Aeclasssubjectchapter_list-studentid-7-subject-12", the same key that
        // showChapters writes.
        String json = getStringPref(path);
        // Only a non-empty cached string is parsed; otherwise the list stays empty until the load
        // below answers.
        if (!json.equals("")) {
            showChapters(json);
        }
        // Posting runs the first load after the current pass, once the refresh view is attached,
        // so the spinner that loadChapters turns on can appear.
        reload.post(new Runnable() {
            @Override
            public void run() {
                loadChapters();
            }
        });
    }

    /**
     * Reads a base64 file only when test mode is on and the file holds more than 4 characters.
     * Otherwise it calls the chapter API, and the spinner stays on until showChapters or onError
     * turns it off.
     */
    private void loadChapters() {
        // File name for this selection and subject; tempSel "A" and subject "12" give "ACL12.md".
        final String path = getStringPref("tempSel") + "CL" + getIntent().getStringExtra("Subjectid") + ".md";
        String persistedData = FileStore.readFileWithPermission(getActivityContext(), path);
        if (persistedData.length() > 4 && AppConfig.isTestMode()) {
            Logger.log("loaded offline");
            showChapters(AppUtils.decodeAndLog(persistedData));
        } else {
            reload.setRefreshing(true);
            new ApiCallHandler().setActivity(getActivityContext())
                    .setJsonCall(
                            AppController.apiServiceFor(getActivityContext()).eclassChapter(
                                    null,
                                    getStringPref("tempSel"),
                                    getIntent().getStringExtra("Subjectid")
                            )

                    ).enqueueTyped(
                            new JsonCallback() {
                                @Override
                                public void onSuccess(JsonObject json) {
                                    if (getActivityContext() == null) {
                                        return;
                                    }
                                    // In test mode each successful response is saved as base64, so
                                    // the next load can take the offline branch above.
                                    if (AppConfig.isTestMode()) {
                                        FileStore.writeFileWithPermission(getActivityContext(), AppUtils.encodeBase64(json.toString()), path);
                                    }
                                    showChapters(json.toString());
                                }

                                @Override
                                public void onError(String error, String code, int jsonCode) {
                                    if (getActivityContext() == null) {
                                        return;
                                    }
                                    reload.setRefreshing(false);
                                    // The error type is set before showError so the view shows the
                                    // matching state; the message appears only if no chapters are
                                    // already listed.
                                    error_msg.setType(code);
                                    showError(error);
                                }
                            }
                    );
        }
    }

    /**
     * Every JSON passed in, success or not, is stored first as the cache that initViews reads. On
     * success the list is rebuilt from the chapters not hidden for the current tempSel; on failure
     * the list is emptied and the server message is shown.
     */
    private void showChapters(String json) {
        final String path = getStringPref("tempSel") + "eclasssubjectchapter_list-studentid-" + getStringPref("userId") + "-subject-" + getIntent().getStringExtra("Subjectid");
        setStringPref(path, json);
        EclassChapterActivity.ChapterListResponse response = AppController.fromActivity(getActivityContext()).getGson()
                .fromJson(json, EclassChapterActivity.ChapterListResponse.class);
        reload.setRefreshing(false);
        if (response.getStatus().toLowerCase().equals("success")) {
            header.setVisibility(View.VISIBLE);
            error_msg.setVisibility(View.GONE);
            // Removing the list from itself empties it without replacing the object the adapter
            // holds.
            chapterItems.removeAll(chapterItems);
            for (EclassChapter eclassChapter : response.getChapters()) {
                // A chapter hidden in ["A", "B"] is left out when tempSel is "A" and kept when it
                // is "C".
                if (!Arrays.asList(eclassChapter.getHiddenIn()).contains(getStringPref("tempSel"))) {
                    chapterItems.add(eclassChapter);
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            header.setVisibility(View.GONE);
            chapterItems.removeAll(chapterItems);
            adapter.notifyDataSetChanged();
            // The list was just emptied, so showError will display this message.
            error_msg.setType("S");
            showError(response.getMessage());
        }
    }

    @OnClick
    public void DownloadAll() {
        // The whole flow runs from callback onPermissionGranted(); onPermissionDenied() and onPermissionDeniedBySystem() do nothing.
        permissionHelper.request(new com.master.permissionhelper.PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                // The first dialog covers only the file-list request; cancelling it stops that
                // request.
                progressDialog = new LoaderDialog(getActivityContext(), "Preparing to download..", false)
                        .setCancelListener(new CancelListener() {
                            @Override
                            public void onCancel() {
                                if (chapterVideosRequest != null)
                                    chapterVideosRequest.cancel();
                            }
                        }).show();
                chapterVideosRequest = new ApiCallHandler()
                        .setActivity(getActivityContext())
                        .setJsonCall(AppController.apiServiceFor(getActivityContext()).chapterVideos(getIntent().getStringExtra("Subjectid"), ""))
                        .enqueueTyped(new JsonCallback() {
                            @Override
                            public void onSuccess(JsonObject json) {
                                if (getActivityContext() == null) {
                                    return;
                                }
                                progressDialog.dismiss();
                                // Kept in chapterList because downloadChapter and the listener
                                // read it on later calls.
                                chapterList = AppController.fromActivity(getActivityContext()).getGson()
                                        .fromJson(json, ChapterDownloadAdapter.ChapterListResponse.class);
                                // With 1 file the question ends "(1 video)?", with 3 files "(3
                                // videos)?".
                                new ExpireDialog(getActivityContext(), "Are you sure, you want to download all chapters ("
                                        + chapterList.getFiles().size() + " " + pluralUnit(chapterList.getFiles().size()) + ")?", new SignupSelectListener() {
                                    @Override
                                    public void onStudentSelected() {
                                        // Confirming resets the progress state and opens a dialog
                                        // whose cancel stops both the request and the running
                                        // download manager.
                                        lastPercent = 0;
                                        activeDownloadId = 0;
                                        progressDialog = new LoaderDialog(getActivityContext(), "Downloading ...", true)
                                                .setCancelListener(new CancelListener() {
                                                    @Override
                                                    public void onCancel() {
                                                        if (chapterVideosRequest != null)
                                                            chapterVideosRequest.cancel();

                                                        // These calls throw when no manager exists yet; the
                                                        // empty catch lets the cancel finish anyway.
                                                        try {
                                                            downloadManager.cancelAll();
                                                            downloadManager.release();
                                                        } catch (Exception e) {
                                                        }
                                                    }
                                                })
                                                .show();

                                        downloadChapter(0);
                                    }

                                    @Override
                                    public void onParentSelected() {

                                    }
                                }).setOkText("OK").setCancelText("CANCEL").show();
                            }

                            @Override
                            public void onError(String message, String errorType, int errorCode) {
                                if (getActivityContext() == null) {
                                    return;
                                }
                                // On failure the download chain never starts, so no download state
                                // needs resetting.
                                progressDialog.dismiss();
                                Toast.makeText(getActivityContext(), "Could not start download.", Toast.LENGTH_SHORT).show();
                            }
                        });
            }

            @Override
            public void onPermissionDenied() {

            }

            @Override
            public void onPermissionDeniedBySystem() {

            }
        });
    }

    /**
     * Shows the error only when no chapters are listed, so a failed refresh keeps an existing list
     * on screen.
     */
    private void showError(String msg) {
        if (chapterItems.isEmpty()) {
            error_msg.setError(msg);
            error_msg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void navigateBack() {
        finish();
    }

    /**
     * Handles the file at index and, through the listener or its own recursion, each later one.
     * Within range it records a tracking entry, rebuilds the download manager and either queues
     * the file or, when the size on disk already matches, moves straight to index + 1. Past the
     * end it sends downloadQueue as JSON to tracking, clears it, closes the dialog and redraws the
     * list.
     */
    private void downloadChapter(int index) {
        // Stored first so that the listener knows which file the active request belongs to.
        chapterIndex = index;
        if (chapterList.getFiles().size() > index) {
            currentDownload = new TopicDownloadRequest();
            currentDownload.setChapterTopicId(chapterList.getFiles().get(index).getChapterTopicId());
            currentDownload.setFlashId(chapterList.getFiles().get(index).getFlashId());
            currentDownload.setUserId(getStringPref("userId"));
            // Every visited file is recorded here, whether it is downloaded or skipped.
            downloadQueue.add(currentDownload);
            // On the first call there is no manager yet, so these calls throw and the catch
            // ignores it; on later calls they stop the previous manager before a new one replaces
            // it.
            try {
                downloadManager.cancelAll();
                downloadManager.release();
            } catch (Exception e) {
            }
            String path = chapterList.getFiles().get(index).getFileUrl();
            // The name is the part after the last slash up to its dot; ".../media/lesson.mp4" gives
            // "lesson", and without a dot the whole last part is used.
            fileName = AppUtils.getFileBaseName(path);
            final String extension = path.substring(path.lastIndexOf(".") + 1, path.length());
            // One thread, so only one file is transferred at a time.
            downloadManager = new ThinDownloadManager(1);
            RetryPolicy downloadPolicy = new RetryPolicy() {
                @Override
                public int getCurrentTimeout() {
                    return 50 * 1000000;
                }

                @Override
                public void retry() throws com.thin.downloadmanager.RetryError {

                }
            };
            Uri srcUri = Uri.parse(path);
            // Folder under the storage root that buildFolderPath returns after creating it; each
            // file is saved there as its base name plus ".bpl".
            File folder = new File(StorageUtils.resolveSdCardRoot(this) + "/" +
                    buildFolderPath(chapterList.getFiles().get(index).getSubjectCode(), chapterList.getFiles().get(index).getChapterTopicCode()));
            // File.length() gives 0 for a missing file, so a file not yet on disk is fetched
            // unless its listed size casts to 0; a listed size of 1048576.7 is compared as
            // 1048576.
            File temp = new File(folder.getPath() + "/" + fileName + ".bpl");

            // Files whose size already matches are skipped
            if (temp.length() != (int) chapterList.getFiles().get(index).getFileSize()) {
                Uri destinationUri = Uri.parse(folder.getPath() + "/" + fileName + ".bpl");
                com.thin.downloadmanager.DownloadRequest downloadRequest = new com.thin.downloadmanager.DownloadRequest(srcUri)
                        .setDestinationURI(destinationUri)
                        .setPriority(com.thin.downloadmanager.DownloadRequest.Priority.HIGH)
                        .setRetryPolicy(downloadPolicy)
                        .setDownloadContext(getActivityContext())
                        .setStatusListener(progressListener);
                // Listener callbacks compare downloadRequest.getDownloadId() with this id and ignore anything
                // else.
                activeDownloadId = downloadManager.add(downloadRequest);
            } else {
                // The file counts as finished, and the next index is handled at once inside this
                // same call.
                lastPercent = 100;
                downloadChapter(index + 1);
            }
        } else {
            // All tracking entries go out as one JSON array; the queue is then emptied so that
            // onDestroy does not send them again.
            TrackingHelper.trackFlash2(getActivityContext(),
                    AppController.fromActivity(getActivityContext()).getGson().toJson(downloadQueue));
            downloadQueue.clear();
            Logger.log("Complete -----231213");
            progressDialog.dismiss();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Creates the folder for one subject and topic, one level at a time because File.mkdir makes
     * only the last part of a path, and returns the path relative to the storage root. One class
     * id uses a fixed data folder and ignores the subject code; otherwise subject "SCI" and topic
     * "T1" give the top folder + "/Data SCI/T1".
     */
    public String buildFolderPath(String subcode, String subtopic) {
        createFolder("Acme Learning");
        String location = "";
        if (getClassId().equals("38")) {
            createFolder("Acme Learning/Data Pla00/");
            createFolder("Acme Learning/Data Pla00/" + subtopic);
            location = "Acme Learning/Data Pla00/" + subtopic;
        } else {
            createFolder("Acme Learning/Data " + subcode);
            createFolder("Acme Learning/Data " + subcode + "/" + subtopic);
            location = "Acme Learning/Data " + subcode + "/" + subtopic;
        }
        Logger.log("Folder location ===> " + location);
        return location;
    }

    /**
     * mkdir fails when the parent is missing, which is why buildFolderPath creates each parent
     * first; the result of mkdir is not checked.
     */
    private void createFolder(String fname) {
        File folder = new File(StorageUtils.resolveSdCardRoot(this) + "/" + fname);
        if (!folder.exists()) {
            folder.mkdir();
        }
    }

    /**
     * Uses tempclassId unless it is exactly one space, and then falls back to childclassid; there
     * is no trim, so a value of two spaces is still returned as it is.
     */
    public String getClassId() {
        String cid;
        String id = getStringPref("childclassid");
        if (!getStringPref("tempclassId").equals(" ")) {
            cid = getStringPref("tempclassId");
        } else {
            cid = id;
        }
        return cid;
    }

    /**
     * Redraws the rows on return to this screen; any exception from the adapter is ignored.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            adapter.notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

    /**
     * If the chain stopped early, the entries gathered so far are still sent before the manager is
     * released; when no manager exists, the release throws into the empty catch.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (!downloadQueue.isEmpty()) {
                TrackingHelper.trackFlash2(getActivityContext(),
                        AppController.fromActivity(getActivityContext()).getGson().toJson(downloadQueue));
                downloadQueue.clear();
            }
            downloadManager.release();
        } catch (Exception e) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (storagePermissionHelper != null) {
            storagePermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Logs the purchase event, opens the payment screen and closes this one, so going back does
     * not return here.
     */
    @OnClick
    public void purchase_btn() {
        Intent i = new Intent(getActivityContext(), ActivityRouter.getPaymentPartnersClass());
        TrackingHelper.trackEvent(getActivityContext(), "downloadchapter", "purchasenow");
        startActivity(i);
        finish();
    }

    /**
     * 1 gives "video"; 0 or any count above 1 gives "videos".
     */
    private String pluralUnit(int size) {
        return size > 1 ? "videos" : "video";
    }

    /**
     * Receives events for every request added to a manager, but acts only on the one whose id
     * equals activeDownloadId.
     */
    class DownloadProgressListener implements DownloadStatusListenerV1 {

        @Override
        public void onDownloadComplete(com.thin.downloadmanager.DownloadRequest downloadRequest) {
            // With 3 files, after index 2 completes, chapterIndex 2 is below 3, so it becomes 3
            // and downloadChapter(3) runs the end-of-list step.
            if (downloadRequest.getDownloadId() == activeDownloadId) {
                if (chapterList.getFiles().size() > chapterIndex) {
                    lastPercent = 100;
                    downloadChapter(++chapterIndex);
                } else {
                    if (chapterList.getFiles().size() == chapterIndex) {
                        Logger.log("Complete -----231213*");
                        progressDialog.dismiss();
                        adapter.notifyDataSetChanged();
                        Toast.makeText(getActivityContext(), "Download Complete", Toast.LENGTH_SHORT).show();
                    } else {
                        Logger.log("Complete -----231213#");
                        progressDialog.dismiss();
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }

        /**
         * A failure stops the chain: no next file is started, and downloadQueue waits for
         * onDestroy to send it.
         */
        @Override
        public void onDownloadFailed(com.thin.downloadmanager.DownloadRequest downloadRequest, int i, String s) {
            if (downloadRequest.getDownloadId() == activeDownloadId) {
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                }
                Toast.makeText(getActivityContext(), "Download failed", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * The message uses the zero-based chapterIndex; the second of 3 files at 40% reads
         * "Downloading (1 / 3 videos) 40% ...".
         */
        @Override
        public void onProgress(com.thin.downloadmanager.DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress) {

            if (downloadRequest.getDownloadId() == activeDownloadId) {
                progressDialog.setMessage("Downloading (" + chapterIndex + " / "
                        + chapterList.getFiles().size() + " " + pluralUnit(chapterList.getFiles().size()) + ") " + progress + "% ...");
                progressDialog.setProgress(progress);
            }
        }
    }

}
