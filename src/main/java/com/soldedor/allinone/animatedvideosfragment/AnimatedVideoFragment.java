/*
 * Lists a chapter's animated-video topics in a pull-to-refresh view and can download all of the
 * chapter's videos to local storage, one at a time. loadTopics fetches topics when online and
 * saves them through DataSyncManager; showTopics then rereads them from that store, so the online
 * and offline paths render the same stored data. The download-all button asks for storage
 * permission, fetches the chapter's file list into chapterVideos, asks for confirmation and walks
 * the list with downloadFromIndex, where each completion seen by DownloadListener starts the next
 * index. Tracking records collect in pendingDownloads and are sent when the walk ends or the
 * fragment is destroyed.
 */
package com.soldedor.allinone.animatedvideosfragment;

import android.Manifest;
import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.master.permissionhelper.PermissionHelper;
import com.google.gson.JsonObject;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListenerV1;
import com.thin.downloadmanager.RetryError;
import com.thin.downloadmanager.RetryPolicy;
import com.thin.downloadmanager.ThinDownloadManager;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.database.DataSyncManager;
import com.soldedor.download.chapter.ChapterDownloadAdapter.ChapterListResponse;
import com.soldedor.download.downloader.TopicDownloadRequest;
import com.soldedor.download.topic.DownloadTopicActivity.TopicListResponse;
import com.soldedor.download.topic.Topic;
import com.soldedor.midasstudent.R;
import com.soldedor.util.AppConfig;
import com.soldedor.util.Logger;
import com.soldedor.util.NetworkUtils;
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

public class AnimatedVideoFragment extends BaseFragment {
    @BindView(R.id.reload)
     SwipeRefreshLayout reload;
    @BindView(R.id.error_msg)
     ErrorView error_msg;
    @BindView(R.id.filter_view)
    RelativeLayout download_view;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.footer)
    LinearLayout footer;
    @BindView(R.id.ifcfooter)
    LinearLayout ifcfooter;
    @BindView(R.id.purchase_btn)
    Button purchase_btn;
    /**
     * Local store that loadTopics writes to and showTopics reads from.
     */
    private DataSyncManager topicDatabase;
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place and
     * followed by notifyDataSetChanged rather than replaced.
     */
    private ArrayList<Topic> topics = null;
    private AnimatedVideosAdapter adapter;
    private LoaderDialog progressDialog;
    /**
     * Latest chapter-video call, kept so either loader dialog's cancel listener can cancel it.
     */
    private ApiCallHandler request;
    /**
     * Passed to the adapter, while downloadPermissions below serves only the download-all button;
     * both use request code 100, so onRequestPermissionsResult forwards each result to both.
     */
    public PermissionHelper storagePermissions;
    private PermissionHelper downloadPermissions;
    /**
     * activeDownloadId is the id of the one request the listener acts on; currentIndex is the
     * position in chapterVideos' file list now being downloaded.
     */
    private int activeDownloadId = 0, currentIndex = 0;
    private ChapterListResponse chapterVideos;
    /**
     * Replaced by a new instance for every file in downloadFromIndex and null until the first
     * download starts.
     */
    private ThinDownloadManager downloadManager;
    private DownloadListener downloadCallback = new DownloadListener();
    /**
     * One tracking record per file visited by downloadFromIndex, skipped files included;
     * serialised with Gson and cleared each time it is sent.
     */
    private ArrayList<TopicDownloadRequest> pendingDownloads = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_animated_video;
    }

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public void setupViews() {
        topicDatabase = new DataSyncManager();
        topics = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        download_view.setVisibility(View.GONE);
        updateFooterVisibility();
        storagePermissions = new PermissionHelper(requireHostActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        downloadPermissions = new PermissionHelper(requireHostActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        adapter = new AnimatedVideosAdapter(storagePermissions, requireHostActivity(), topics);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // A pull gesture reruns the same load as the first page open.
        reload.setOnRefreshListener(()-> loadTopics());
        // Posting runs the first load after the layout pass, so setRefreshing(true) applies to a
        // laid-out view; by then the page may have left its activity (the hub opened on a far tab).
        reload.post(()-> {
            if (requireHostActivity() != null) loadTopics();
        });
    }
    /**
     * Hides both footers first, then shows at most one: ifcfooter when the trimmed tempclassId is
     * "56" and offline mode is on, footer when it is "47" and lite mode is on; any other id leaves
     * both hidden.
     */
    private void updateFooterVisibility() {
        footer.setVisibility(View.GONE);
        ifcfooter.setVisibility(View.GONE);
        if(getStringPref("tempclassId").trim().equals("56")){
            if(AppConfig.isOfflineMode()){
                ifcfooter.setVisibility(View.VISIBLE);
            } else {
                ifcfooter.setVisibility(View.GONE);
            }
        }else if(getStringPref("tempclassId").trim().equals("47")){
            if(AppConfig.isLiteMode()){
                footer.setVisibility(View.VISIBLE);
            } else{
                footer.setVisibility(View.GONE);
            }
        }
    }
    private void loadTopics() {
        error_msg.setVisibility(View.GONE);
        reload.setRefreshing(true);
        // Without a network the list is drawn straight from stored topics, and showTopics picks
        // the no-connection message when none are stored.
        if (!NetworkUtils.isNetworkAvailable(requireHostActivity())) {
            showTopics();
        } else {
            new ApiCallHandler().setActivity(requireHostActivity()).setJsonCall(AppController.apiServiceFor(requireHostActivity()).eclassTopics(getStringPref("tempSel"),getArguments().getString("Chapterid"))).enqueueTyped(new JsonCallback() {
                @Override
                public void onSuccess(JsonObject response) {
                    // The call may return after the fragment has left its activity; then the
                    // response is dropped and no view is touched.
                    if (requireHostActivity() != null) {
                        reload.setRefreshing(false);
                        TopicListResponse topicsResponse = AppController.fromActivity(requireHostActivity()).getGson().fromJson(response.toString(), TopicListResponse.class);
                        // Topics and then each topic's flash files are saved before showTopics
                        // runs, because showTopics reads only from the store.
                        topicDatabase.saveTopics(topicsResponse.getTopics());
                        for (Topic topic : topicsResponse.getTopics()) {
                            DataSyncManager data = new DataSyncManager();
                            data.saveTopicData(topic.getFlashFiles());
                            data.getTopicsByChapterTopicId(topic.getChapterTopicId());
                        }
                        showTopics();
                    }
                }
                @Override
                public void onError(String errorMsg, String errorType, int errorCode) {
                    if (requireHostActivity() != null) {
                        reload.setRefreshing(false);
                        error_msg.setType(errorType);
                        // showError displays only when the list is empty, so a failed refresh
                        // leaves topics already on screen in place.
                        showError(errorMsg);
                    }
                }
            });
        }
    }
    private void showTopics() {
        error_msg.setVisibility(View.GONE);
        reload.setRefreshing(false);
        topics.clear();
        topics.addAll(topicDatabase.getTopics(getArguments().getString("Chapterid")));
        // Example: zero stored topics with a network shows the not-available message; zero stored
        // topics without one sets type "N" and adds the offline hint.
        if (topics.size() > 0) {
            download_view.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        } else if (NetworkUtils.isNetworkAvailable(requireHostActivity()))
            showError("Animated Videos not available.");
        else {
            error_msg.setType("N");
            showError(getContext().getString(R.string.no_connection));
            error_msg.setInterNeededMsg("Once you download Animated Videos you can learn offline.");
        }
    }
    private void showError(String errorMsg) {
        if (topics.isEmpty()) {
            error_msg.setError(errorMsg);
            error_msg.setVisibility(View.VISIBLE);
        }
    }
    @OnClick(R.id.download_btn)
    void DownloadAll() {
        // Everything, the list request included, runs only after storage permission is granted;
        // both denial callbacks do nothing.
        downloadPermissions.request(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                // Cancelling this loader cancels the pending chapter-video request.
                progressDialog = new LoaderDialog(requireHostActivity(), "Preparing to download..", false).setCancelListener(new CancelListener() {
                    @Override
                    public void onCancel() {
                        if (request != null) request.cancel();
                    }
                }).show();
                request = new ApiCallHandler().setActivity(requireHostActivity()).setJsonCall(AppController.apiServiceFor(requireHostActivity()).chapterVideos(getArguments().getString("Subjectid"), getArguments().getString("Chapterid"))).enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        if (requireHostActivity() != null) {
                            progressDialog.dismiss();
                            // chapterVideos is read by downloadFromIndex and by the listener, so
                            // it must be set before the walk starts.
                            chapterVideos = AppController.fromActivity(requireHostActivity()).getGson().fromJson(response, ChapterListResponse.class);
                            // Example: 3 chapter files give a prompt ending in "(3 videos)?".
                            new ExpireDialog(requireHostActivity(), "Are you sure, you want to download all topics (" + chapterVideos.getChapterFiles().size() + " " + getVideoNoun(chapterVideos.getChapterFiles().size()) + ")?", new SignupSelectListener() {

                                @Override
                                public void onStudentSelected() {
                                    // Starts the walk at index 0 behind a progress loader whose
                                    // cancel also stops and releases the current download manager.
                                    activeDownloadId = 0;
                                    progressDialog = new LoaderDialog(requireHostActivity(), "Downloading ...", true).setCancelListener(new CancelListener() {
                                        @Override
                                        public void onCancel() {
                                            if (request != null) request.cancel();
                                            try {
                                                downloadManager.cancelAll();
                                                downloadManager.release();
                                            } catch (Exception e) {
                                            }
                                        }
                                    }).show();
                                    downloadFromIndex(0);
                                }

                                @Override
                                public void onParentSelected() {

                                }
                            }).setOkText("OK").setCancelText("CANCEL").show();
                        }
                    }
                    @Override
                    public void onError(String errorMsg, String errorType, int errorCode) {
                        if (requireHostActivity() != null) {
                            progressDialog.dismiss();
                            // The network check only chooses the toast text, separating a failed
                            // call from a missing connection.
                            if (NetworkUtils.isNetworkAvailable(requireHostActivity()))
                                Toast.makeText(requireHostActivity(), "Could not start download.", Toast.LENGTH_SHORT).show();
                            else
                                Toast.makeText(requireHostActivity(), getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
                        }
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
     * Downloads the chapter file at index, or ends the walk once index passes the last file. Files
     * already present recurse straight to index + 1, so a run of them is walked in one call chain.
     */
    private void downloadFromIndex(int index) {
        currentIndex = index;
        if (chapterVideos.getChapterFiles().size() > index) {
            TopicDownloadRequest trackReq = new TopicDownloadRequest();
            trackReq.setChapterTopicId(chapterVideos.getChapterFiles().get(index).getChapterTopicId());
            trackReq.setFlashId(chapterVideos.getChapterFiles().get(index).getFlashId());
            trackReq.setUserId(getStringPref("userId"));
            // The record is added before the size check, so files that are skipped are tracked
            // too.
            pendingDownloads.add(trackReq);
            // Each file gets a fresh single-thread ThinDownloadManager; the old one is cancelled
            // and released first, and any exception there, such as when none exists yet, is
            // ignored.
            try {
                downloadManager.cancelAll();
                downloadManager.release();
            } catch (Exception ex) {
            }
            String flashUrl = chapterVideos.getChapterFiles().get(index).getFileUrl();
            // Example: a URL ending in a/b/clip.mp4 gives filename "clip" and fileExt "mp4"; the
            // file is saved as clip.bpl in the topic folder.
            String filename = flashUrl.substring(flashUrl.lastIndexOf("/") + 1, flashUrl.lastIndexOf("."));
            String fileExt = flashUrl.substring(flashUrl.lastIndexOf(".") + 1, flashUrl.length());
            downloadManager = new ThinDownloadManager(1);
            // The timeout evaluates to 50,000,000 and retry() has an empty body.
            RetryPolicy noRetryPolicy = new RetryPolicy() {
                @Override
                public int getCurrentTimeout() {
                    return 5 * 10000000;
                }
                @Override
                public void retry() throws RetryError {
                }
            };
            // getFolderPath also creates the folders, so the destination directory exists before
            // the request is queued.
            File fileDirectory = new File(StorageUtils.resolveSdCardRoot(requireHostActivity()) + "/" + getFolderPath(chapterVideos.getChapterFiles().get(index).getSubjectCode(), chapterVideos.getChapterFiles().get(index).getChapterTopicCode()));
            File f = new File(fileDirectory.getPath() + "/" + filename + ".bpl");
            // length() is 0 when the file does not exist yet.
            long length = f.length();
            // Files whose local size already matches the expected size are skipped
            if (length != (int) chapterVideos.getChapterFiles().get(index).getFileSize()) {
                Uri downloadUri = Uri.parse(flashUrl);
                Uri destinationUri = Uri.parse(fileDirectory.getPath() + "/" + filename + ".bpl");
                DownloadRequest downloadRequest = new DownloadRequest(downloadUri).setDestinationURI(destinationUri).setPriority(DownloadRequest.Priority.HIGH).setRetryPolicy(noRetryPolicy).setDownloadContext(requireHostActivity()).setStatusListener(downloadCallback);
                // Only callbacks carrying this id are handled by downloadCallback.
                activeDownloadId = downloadManager.add(downloadRequest);
            } else {
                downloadFromIndex(index + 1);
            }
        } else {
            // End of the walk: all tracking records of this run are sent as one JSON array, then
            // the loader closes and the list is redrawn.
            TrackingHelper.trackFlash2(requireHostActivity(), AppController.fromActivity(requireHostActivity()).getGson().toJson(pendingDownloads));
            pendingDownloads.clear();
            Logger.log("Complete -----231213");
            progressDialog.dismiss();
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * Builds the topic folder path under the storage root and creates each level in turn, parent
     * before child, because mkdir makes only one level. Example: class id other than "38", subject
     * "S1", topic "T2" gives "MiDas eCLASS/Data S1/T2"; class "38" puts every topic under "MiDas
     * eCLASS/Data Pla00/".
     */
    public String getFolderPath(String subjectCode, String topicCode) {
        createFolder("MiDas eCLASS");
        String folderPath = "";
        if (getClassId().equals("38")) {
            createFolder("MiDas eCLASS/Data Pla00/");
            createFolder("MiDas eCLASS/Data Pla00/" + topicCode);
            folderPath = "MiDas eCLASS/Data Pla00/" + topicCode;
        } else {
            createFolder("MiDas eCLASS/Data " + subjectCode);
            createFolder("MiDas eCLASS/Data " + subjectCode + "/" + topicCode);
            folderPath = "MiDas eCLASS/Data " + subjectCode + "/" + topicCode;
        }
        Logger.log("Folder location ===> " + folderPath);
        return folderPath;
    }
    private void createFolder(String filepath) {
        File dir = new File(StorageUtils.resolveSdCardRoot(requireHostActivity()) + "/" + filepath);
        if (!dir.exists()) {
            dir.mkdir();
        }
    }
    /**
     * tempclassId wins over childclassid unless it is exactly a single space.
     */
    public String getClassId() {
        String childClassId = getStringPref("childclassid");
        if (!getStringPref("tempclassId").equals(" ")) {
            childClassId = getStringPref("tempclassId");
        }
        return childClassId;
    }
    /**
     * Sends any records left by an unfinished walk and releases the manager; every exception is
     * ignored, including when no download ever ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (!pendingDownloads.isEmpty()) {
                TrackingHelper.trackFlash2(requireHostActivity(), AppController.fromActivity(requireHostActivity()).getGson().toJson(pendingDownloads));
                pendingDownloads.clear();
            }
            downloadManager.release();
        } catch (Exception ex) {
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (storagePermissions != null)
            storagePermissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (downloadPermissions != null)
            downloadPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    /**
     * Example: 2 gives "videos", while 1 or 0 gives "video".
     */
    private String getVideoNoun(int count) {
        return (count > 1) ? "videos" : "video";
    }
    /**
     * Gets callbacks for every request, and each method acts only when the request's getDownloadId() equals
     * activeDownloadId.
     */
    class DownloadListener implements DownloadStatusListenerV1 {
        @Override
        public void onDownloadComplete(DownloadRequest downloadRequest) {
            if (downloadRequest.getDownloadId() == activeDownloadId) {
                // Move on to the next file once the current one has finished
                if (chapterVideos.getChapterFiles().size() > currentIndex) {
                    // The pre-increment moves to the next file, and downloadFromIndex sets
                    // currentIndex to that same value. Example: with 3 files, completing index 2
                    // calls downloadFromIndex(3), which ends the walk.
                    downloadFromIndex(++currentIndex);
                } else if (chapterVideos.getChapterFiles().size() == currentIndex) {
                    Logger.log("Complete -----231213*");
                    progressDialog.dismiss();
                    adapter.notifyDataSetChanged();
                    Toast.makeText(requireHostActivity(), "Download Complete", Toast.LENGTH_SHORT).show();
                } else {
                    Logger.log("Complete -----231213#");
                    progressDialog.dismiss();
                    adapter.notifyDataSetChanged();
                }
            }
        }
        @Override
        public void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMsg) {
            // A failure stops the walk: the loader closes and no further index is started.
            if (downloadRequest.getDownloadId() == activeDownloadId) {
                try {
                    progressDialog.dismiss();
                } catch (Exception ex) {
                }
                Toast.makeText(requireHostActivity(), "Download failed", Toast.LENGTH_SHORT).show();
            }
        }
        @Override
        public void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress) {
            if (downloadRequest.getDownloadId() == activeDownloadId) {
                // currentIndex counts from zero, so during the first of 3 files at 40% the text
                // reads "Downloading (0 / 3 videos) 40% ...".
                progressDialog.setMessage("Downloading (" + currentIndex + " / " + chapterVideos.getChapterFiles().size() + " " + getVideoNoun(chapterVideos.getChapterFiles().size()) + ") " + progress + "% ...");
                progressDialog.setProgress(progress);
            }
        }
    }
}
