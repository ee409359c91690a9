/*
 * Shows the topics of one chapter and can download every video of that chapter to external
 * storage. The topic list is shown first from a JSON string cached in preferences, then refreshed
 * from the server (or from an encoded local file in test mode), and showTopics caches each result
 * again. A bulk download asks for storage permission, fetches the chapter's video list into
 * chapterResponse, asks the user to confirm and then calls downloadChapter for index 0. Each
 * completed file calls it for the next index, so files arrive one at a time. currentTaskId,
 * currentChapterIndex and downloadQueue carry state across these callbacks, and the queue is sent
 * for tracking when the run ends or the activity is destroyed.
 */
package com.soldedor.download.topic;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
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
import com.soldedor.FeedbackActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.download.chapter.ChapterDownloadAdapter;
import com.soldedor.download.downloader.TopicDownloadRequest;
import com.soldedor.midasstudent.R;
import com.soldedor.storage.FileStore;
import com.soldedor.util.ActivityRouter;
import com.soldedor.util.AppConfig;
import com.soldedor.util.AppUtils;
import com.soldedor.util.Logger;
import com.soldedor.util.Retrofit.ForumResponse;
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

public class DownloadTopicActivity extends BaseActivity {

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
    @BindView(R.id.purchase_btn)
    Button purchase_btn;
    /**
     * downloadChapter replaces this with a new one-thread manager for each file. It is null until
     * the first download starts, which is why its cancel and release calls sit in try blocks that
     * swallow the exception.
     */
    private ThinDownloadManager downloader;
    ArrayList<Topic> topics = null;
    DownloadTopicAdapter adapter;
    /**
     * Set to 100 when a file finishes or is skipped, and reset to 0 when a run starts.
     */
    int chapterProgress = 0;
    /**
     * Compared with request.getDownloadId() in DownloadListener, so callbacks are acted on only for the most
     * recently queued request.
     */
    int currentTaskId = 0;
    /**
     * Zero-based index of the video being fetched, also shown as the count in the progress
     * message.
     */
    int currentChapterIndex = 0;
    /**
     * Gets one record per video visited in the current run, skipped ones included; it is cleared
     * after being sent for tracking.
     */
    ArrayList<TopicDownloadRequest> downloadQueue = new ArrayList<>();
    TopicDownloadRequest currentDownload = new TopicDownloadRequest();

    /**
     * Both helpers request the same permission with request code 100; this one is handed to the
     * adapter, and downloadPermission guards the bulk download.
     */
    public com.master.permissionhelper.PermissionHelper storagePermission;
    com.master.permissionhelper.PermissionHelper downloadPermission;

    public class TopicListResponse extends ForumResponse<Topic> {}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.downloadmenu, menu);
        return true;
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_download_topic;
    }

    @Override
    public Activity getActivityContext() {return this;}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item other than download or help, home included, closes the activity.
        switch (item.getItemId()) {
            case R.id.download:
                startDownload();
                return true;
            case R.id.action_help:
                Intent intent = new Intent();
                intent.setClass(getActivityContext(), FeedbackActivity.class);
                // Tells the feedback screen which feature the report came from.
                intent.putExtra("sourcefeature", "T("+ "topic" + ")");
                startActivity(intent);
                return true;
            case android.R.id.home:
                finish();
                return true;
            default:
                finish();
                return true;
        }
    }
    LoaderDialog progressDialog;
    ApiCallHandler videoCall;
    ChapterDownloadAdapter.ChapterListResponse chapterResponse;
    /**
     * One listener instance serves every request of a run, which is why its callbacks filter on
     * currentTaskId.
     */
    DownloadListener downloadListener = new DownloadListener();
    @Override
    public void initViews() {
        setupToolbar(getIntent().getStringExtra("title"), null, true);
        topics = new ArrayList<Topic>();
        mlistView.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        try{
            // The button is shown only when the extra is "false" after trimming and lowercasing;
            // any other value hides it. If the extra is absent, trim() throws, the catch logs it,
            // and the button keeps its layout visibility.
            if(getIntent().getStringExtra("paidsubject").trim().toLowerCase().equals("false")) {
                purchase_btn.setVisibility(View.VISIBLE);
                purchase_btn.setText(getIntent().getStringExtra("subjectmessage"));
            }
            else{
                purchase_btn.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.log("exception :" + e.toString());
        }
        // Reads only preferences and config, so it can run before the list and permissions are set
        // up.
        updateFooterVisibility();
        storagePermission = new com.master.permissionhelper.PermissionHelper(getActivityContext(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        downloadPermission = new com.master.permissionhelper.PermissionHelper(getActivityContext(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        adapter = new DownloadTopicAdapter(storagePermission, this, topics);
        mlistView.setAdapter(adapter);
        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadTopics();
            }
        });
        // Showing the cached copy fills the list before the network answers; the fresh load below
        // still runs afterward.
        String cached = getStringPref(getCacheKey());
        if(!(cached.equals(""))) {
            showTopics(cached);
        }
        // Posted so the load starts once the layout is attached, letting the refresh spinner show.
        reload.post(new Runnable(){
            public void run() {
                loadTopics();
            }
        });
    }

    /**
     * Hides both footers, then shows at most one: the ifc footer for class "56" in offline mode,
     * or the plain footer for class "47" in lite mode. Any other class shows neither.
     */
    private void updateFooterVisibility(){
        footer.setVisibility(View.GONE);
        ifcfooter.setVisibility(View.GONE);
        if(getStringPref("tempclassId").trim().equals("56")) {
            if (AppConfig.isOfflineMode()) {
                ifcfooter.setVisibility(View.VISIBLE);
            } else {
                ifcfooter.setVisibility(View.GONE);
            }

        }
        else if(getStringPref("tempclassId").trim().equals("47")){
            if(AppConfig.isLiteMode()){
                footer.setVisibility(View.VISIBLE);
            }else{
                footer.setVisibility(View.GONE);
            }
        }
    }

    private void loadTopics(){
        // e.g. tempSel "S1" and Chapterid "12" give "S1TL12.md".
        String path = getStringPref("tempSel") + "TL" + getIntent().getStringExtra("Chapterid")+ ".md";
        String cacheFile = FileStore.readFileWithPermission(getActivityContext(), path);
        // The local copy is used only in test mode and only when it holds more than 4 characters,
        // so an empty or near-empty file falls through to the network.
        if(cacheFile.length()>4 && AppConfig.isTestMode()){
            Logger.log("loaded offline");
            showTopics(AppUtils.decodeAndLog(cacheFile));
        }else {
            reload.setRefreshing(true);
            new ApiCallHandler()
                    .setActivity(getActivityContext())
                    .setJsonCall(AppController
                            .apiServiceFor(getActivityContext())
                            .eclassTopics(getStringPref("tempSel"), getIntent().getStringExtra("Chapterid")))
                    .enqueueTyped(new JsonCallback() {
                        @Override
                        public void onSuccess(final JsonObject response) {
                            if (getActivityContext() == null) return;
                            if(AppConfig.isTestMode()){
                                // In test mode the server answer is stored base64-encoded at the
                                // same path, so the next test-mode load reads it instead of
                                // calling the server.
                                FileStore.writeFileWithPermission(getActivityContext(), AppUtils.encodeBase64(response.toString()), path);
                            }
                            showTopics(response.toString());
                        }

                        @Override
                        public void onError(String message, String type, int code) {
                            if (getActivityContext() == null) return;
                            reload.setRefreshing(false);
                            error_msg.setType(type);
                            showError(message);
                        }
                    });
        }
    }

    /**
     * Joins the selection prefix, user, subject and chapter, so each user's chapter list is cached
     * apart; e.g. prefix "S1", user "7", subject "3" and chapter "12" give
     * "S1eclasssubjecttopic_list-studentid-7-subject-3-chapter-12".
     */
    public String getCacheKey(){
        return getStringPref("tempSel") +  "eclasssubjecttopic_list-studentid-" + getStringPref("userId") + "-subject-" + getIntent().getStringExtra("Subjectid") + "-chapter-" + getIntent().getStringExtra("Chapterid");

    }

    private void showTopics(String response) {
        // The raw string is stored before parsing, so an error response also replaces the cached
        // copy.
        setStringPref(getCacheKey(), response);
        TopicListResponse collection = AppController.fromActivity(getActivityContext()).getGson().fromJson(response, TopicListResponse.class);
        reload.setRefreshing(false);
        // Only a type equal to "success", ignoring case, fills the list.
        if (collection.getType2().toLowerCase().equals("success")) {
            error_msg.setVisibility(View.GONE);

            // The list is emptied and refilled in place, then the adapter is told to redraw.
            topics.removeAll(topics);
            topics.addAll(collection.getResponse()) ;

            adapter.notifyDataSetChanged();
        } else {
            // Any other type clears the list first, so showError below finds it empty and shows
            // the message.
            topics.removeAll(topics);
            adapter.notifyDataSetChanged();
            error_msg.setType("S");
            showError(collection.getMessage());
        }
    }

    private void showError(String message) {
        // When topics are already on screen, an error leaves the list visible and shows nothing.
        if(topics.isEmpty()) {
            error_msg.setError(message);
            error_msg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void navigateBack() {  finish(); }

    /**
     * Records the tap, opens the payment partner screen and closes this one.
     */
    @OnClick
    public void purchase_btn(){
        Intent intent = new Intent(getActivityContext(), ActivityRouter.getPaymentPartnersClass());
        TrackingHelper.trackEvent(getActivityContext(), "downloadtopic", "purchasenow");
        startActivity(intent);
        finish();
    }

    public void startDownload() {
        // Everything below runs only from callback onPermissionGranted(); onPermissionDenied() and onPermissionDeniedBySystem() do nothing.
        downloadPermission.request(new com.master.permissionhelper.PermissionHelper.PermissionCallback() {
                @Override public void onPermissionGranted() {
                    // This first dialog covers only the video-list request; cancelling it cancels
                    // that call.
                    progressDialog = new LoaderDialog(getActivityContext(), "Preparing to download..", false)
                            .setCancelListener(new CancelListener() {
                                @Override
                                public void onCancel() {
                                    if(videoCall != null)
                                        videoCall.cancel();
                               }
                            })
                            .show();

            videoCall = new ApiCallHandler()
                    .setActivity(getActivityContext())
                    .setJsonCall(AppController.apiServiceFor(getActivityContext()).chapterVideos(getIntent().getStringExtra("Subjectid"), getIntent().getStringExtra("Chapterid")))
            .enqueueTyped(new JsonCallback() {
                @Override
                public void onSuccess(final JsonObject response) {
                    if (getActivityContext() == null) return;
                    progressDialog.dismiss();
                    chapterResponse = AppController.fromActivity(getActivityContext()).getGson().fromJson(response, ChapterDownloadAdapter.ChapterListResponse.class);
                        // The prompt gives the number of videos; e.g. 3 gives "(3 videos)".
                        new ExpireDialog(getActivityContext(), "Are you sure, you want to download all topics ("+ chapterResponse.getResponse().size()+" "+ getVideoNoun(chapterResponse.getResponse().size()) + ")?", new SignupSelectListener() {
                        @Override
                        public void onParentSelected() {
                        }

                        @Override
                        public void onStudentSelected() {
                            // Resets the per-run counters before the first file is queued.
                            chapterProgress = 0;
                            currentTaskId = 0;
                            // This dialog stays up for the whole run. Cancelling it stops the list
                            // request and cancels and releases the current downloader.
                            progressDialog = new LoaderDialog(getActivityContext(),  "Downloading ...", true).setCancelListener(new CancelListener() {
                                @Override
                                public void onCancel() {
                                    if(videoCall != null)
                                        videoCall.cancel();
                                    try {
                                        downloader.cancelAll();
                                        downloader.release();
                                    } catch (Exception e) {
                                    }
                                }
                            })
                                    .show();
                            // Starts the chain at the first video; later indexes are reached from
                            // DownloadListener or from skips inside downloadChapter.
                            downloadChapter(0);
                        }
                    }).setOkText("OK").setCancelText("CANCEL").show();
                }

                @Override
                public void onError(String message, String type, int code) {
                    if (getActivityContext() == null) return;
                    progressDialog.dismiss();
                    Toast.makeText(getActivityContext(),"Could not start download.",Toast.LENGTH_SHORT).show();
                }
            });

                }
                // On denial the screen is left as it is; no download or message follows.
                @Override public void onPermissionDenied() { }

                @Override public void onPermissionDeniedBySystem() { }
            });
    }

    /**
     * Handles one index of the chain. Past the end, it finishes the run; otherwise it records the
     * video, then either downloads it or, when the local file already has the expected size, moves
     * straight to the next index. Skips recurse synchronously, so a row of files already present
     * is walked within one call.
     */
    private void downloadChapter(int index) {
        currentChapterIndex = index;
        if(chapterResponse.getResponse().size()>index){
            currentDownload = new TopicDownloadRequest();
            currentDownload.setChapterTopicId(chapterResponse.getResponse().get(index).getChapterTopicId());
            currentDownload.setFlashId(chapterResponse.getResponse().get(index).getFlashId());
            currentDownload.setUserId(getStringPref("userId"));
            // Added before the size check, so skipped videos are reported too.
            downloadQueue.add(currentDownload);
            try {
                // Stops and frees the previous file's manager before a new one is made for this
                // file.
                downloader.cancelAll();
                downloader.release();
            } catch (Exception e) {
            }
            String fileUrl = chapterResponse.getResponse().get(index).getFileUrl();
            fileName = AppUtils.getFileBaseName(fileUrl);
            String fileExtension = fileUrl.substring(fileUrl.lastIndexOf(".") + 1, fileUrl.length());

            // One thread, so this manager runs just the single request added below.
            downloader = new ThinDownloadManager(1);
            RetryPolicy policy = new RetryPolicy() {
                @Override
                public int getCurrentTimeout() {
                    return 50000000;
                }

                @Override
                public void retry() throws com.thin.downloadmanager.RetryError {

                }
            };
            // getDownloadFolder also creates the folders, so the destination directory exists
            // before the request is made.
            File downloadfolder = new File(StorageUtils.resolveSdCardRoot(this) + "/" + getDownloadFolder(chapterResponse.getResponse().get(index).getSubjectCode(),chapterResponse.getResponse().get(index).getChapterTopicCode()));
            // File.length() is 0 for a file that is not there, so such a file is downloaded
            // whenever the server size is nonzero.
            long fileSize=new File(downloadfolder.getPath()+"/"+fileName+".bpl").length();
            // The server size is cast to int before comparing. e.g. an expected 1048576 bytes with
            // 1048576 on disk skips the file, while a partial 500000 bytes downloads it again.
            if(fileSize!=(int)chapterResponse.getResponse().get(index).getFileSize()) {
                Uri downloadUri = Uri.parse(fileUrl);
                Uri destinationUri = Uri.parse(downloadfolder.getPath() + "/" + fileName + ".bpl");
                com.thin.downloadmanager.DownloadRequest request = new com.thin.downloadmanager.DownloadRequest(downloadUri)
                        .setDestinationURI(destinationUri)
                        .setPriority(com.thin.downloadmanager.DownloadRequest.Priority.HIGH)
                        .setRetryPolicy(policy)
                        .setDownloadContext(getActivityContext())
                        .setStatusListener(downloadListener);
                    // Only callbacks carrying this id move the chain on.
                    currentTaskId = downloader.add(request);
            }else{
                // The file is already complete, so it counts as done and the next index is handled
                // at once.
                chapterProgress = 100;
                downloadChapter(index+1);
            }
            } else {
            // Reached when index equals the list size, which for an empty list is index 0. The
            // queue is sent as JSON, then cleared so onDestroy does not send it again, and the
            // dialog is closed.
            TrackingHelper.trackFlash2(getActivityContext(), AppController.fromActivity(getActivityContext()).getGson().toJson(downloadQueue));
            downloadQueue.clear();
            Logger.log("Complete -----231213");
            progressDialog.dismiss();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Base name of the current file's URL, saved locally with a ".bpl" extension.
     */
    String fileName ;

    /**
     * Receives status for the requests added in downloadChapter. Each callback ignores any id
     * other than currentTaskId, so a late event from a replaced request does nothing.
     */
    class DownloadListener implements DownloadStatusListenerV1 {
        @Override public void onDownloadComplete(com.thin.downloadmanager.DownloadRequest request) {
            if(request.getDownloadId() == currentTaskId ){
                if(chapterResponse.getResponse().size()>currentChapterIndex ) {
                    chapterProgress = 100;
                    // Pre-increments the index so downloadChapter gets the next video; when that
                    // index is past the end, downloadChapter finishes the run itself.
                    downloadChapter(++currentChapterIndex);
                } else if(chapterResponse.getResponse().size()==currentChapterIndex) {
                    Logger.log("Complete -----231213*");
                    progressDialog.dismiss();
                    adapter.notifyDataSetChanged();
                    Toast.makeText(getActivityContext(),"Download Complete",Toast.LENGTH_SHORT).show();
                }else{
                    Logger.log("Complete -----231213#");
                    progressDialog.dismiss();
                    adapter.notifyDataSetChanged();
                }
            }
        }
        @Override public void onDownloadFailed(com.thin.downloadmanager.DownloadRequest request, int errorCode, String errorMessage) {
            // A failure closes the dialog and shows a toast. No further index is started, and a
            // later run skips the files already complete.
            if(request.getDownloadId() == currentTaskId ){
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                }
            Toast.makeText(getActivityContext(),"Download failed",Toast.LENGTH_SHORT).show();
        }
        }

        @Override
        public void onProgress(com.thin.downloadmanager.DownloadRequest request, long downloadedBytes, long totalBytes,int progress) {
            if(request.getDownloadId() == currentTaskId ){
            // e.g. index 1 of 5 videos at 40% shows "Downloading (1 / 5 videos) 40% ...".
            progressDialog.setMessage("Downloading ("+ currentChapterIndex + " / " + chapterResponse.getResponse().size()+" "+ getVideoNoun(chapterResponse.getResponse().size()) +") "+ progress + "% ...");
            progressDialog.setProgress(progress);  }  }
    }



    /**
     * Creates and returns the chapter folder relative to the storage root. Class "38" uses the
     * fixed "Data Pla00" folder and ignores subCode; otherwise "PHY" and "C1" give "MiDas
     * eCLASS/Data PHY/C1".
     */
    public String getDownloadFolder(String subCode, String chapterNo){
        String folderLocation = "";
        // Each level is created from the top down, because createFolder makes just one directory
        // per call.
        createFolder("MiDas eCLASS");

        if(getClassId().equals("38")){
            createFolder("MiDas eCLASS/Data Pla00/");
            createFolder("MiDas eCLASS/Data Pla00/" + chapterNo);
            folderLocation = "MiDas eCLASS/Data Pla00/" + chapterNo;

        }else {
            createFolder("MiDas eCLASS/Data " + subCode);
            createFolder("MiDas eCLASS/Data " + subCode + "/" + chapterNo);
            folderLocation = "MiDas eCLASS/Data " + subCode + "/" + chapterNo;
        }
        Logger.log("Folder location ===> " + folderLocation);
        return folderLocation;
    }

    private void createFolder(String path) {
        File folder = new File(StorageUtils.resolveSdCardRoot(this) + "/" + path);
        if (!folder.exists()) {
            // mkdir creates a single level, so callers create parents first; its result is not
            // checked.
            folder.mkdir();
        }
    }

    /**
     * tempclassId is used unless it equals a single space, in which case childclassid is returned.
     */
    public String getClassId(){
        String childcalss = getStringPref("childclassid");
        return !getStringPref("tempclassId").equals(" ") ? getStringPref("tempclassId") : childcalss;
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        try {
            // A non-empty queue means a run was still going or unreported, so it is sent before
            // the screen closes.
            if(!downloadQueue.isEmpty()) {
                TrackingHelper.trackFlash2(getActivityContext(), AppController.fromActivity(getActivityContext()).getGson().toJson(downloadQueue));
                downloadQueue.clear();
            }
            // Throws when no download ever started; the empty catch covers that.
            downloader.release();
        } catch (Exception e) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both helpers use request code 100, so each gets the result and acts on its own pending
        // request.
        if(storagePermission != null)
            storagePermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(downloadPermission != null)
            downloadPermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * "video" for 0 or 1, "videos" for 2 or more.
     */
    private String getVideoNoun(int size) {
        return size > 1? "videos" : "video";
    }

}
