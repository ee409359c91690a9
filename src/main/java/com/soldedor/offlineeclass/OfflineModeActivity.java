/*
 * Offers a chapter either for offline use or for online play. Tapping the offline row asks for
 * storage permission, fetches the chapter's questions and stores them as JSON text in SharedPrefs
 * under the chapter code. Unless the chapter was marked complete, it then fetches a list of file
 * URLs and, once the user confirms, downloads the files one after another into a single offline
 * folder. downloadItem sets the fields downloadUrls, currentIndex and downloadId, and the shared
 * DownloadListener reads them to advance, report progress or stop. Tapping the online row instead
 * opens the live quiz screen that matches the type code.
 */
package com.soldedor.offlineeclass;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.master.permissionhelper.PermissionHelper;
import com.google.gson.JsonObject;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListenerV1;
import com.thin.downloadmanager.RetryError;
import com.thin.downloadmanager.RetryPolicy;
import com.thin.downloadmanager.ThinDownloadManager;
import com.soldedor.base.AppController;
import com.soldedor.eclass.fillintheblank.FillBlankActivity;
import com.soldedor.eclass.multiplechoice.MultipleChoiceActivity;
import com.soldedor.eclass.questionandanswer.QuestionAnswerActivity;
import com.soldedor.eclass.truefalse.TrueFalseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.FontHelper;
import com.soldedor.util.Logger;
import com.soldedor.util.AppUtils;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.StorageUtils;
import com.soldedor.util.customView.CancelListener;
import com.soldedor.util.customView.ExpireDialog;
import com.soldedor.util.customView.LoaderDialog;
import com.soldedor.util.customView.SignupSelectListener;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.ApiModels;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OfflineModeActivity extends AppCompatActivity {

    @BindView(R.id.offline)
    LinearLayout offline;
    @BindView(R.id.online)
    LinearLayout online;
    @BindView(R.id.guidetitle)
    TextView guidetitle;
    @BindView(R.id.downloadtitle)
    TextView downloadtitle;
    @BindView(R.id.goback)
    ImageView goback;
    @BindView(R.id.playonline)
    TextView playonline;
    List<String> items;
    String chapterId = "";
    String chapterCode = "";
    String mType = "";
    /**
     * Decides whether a successful question fetch ends the screen or goes on to the file
     * downloads.
     */
    Boolean isComplete = false;
    String title = "";
    ProgressDialog progressDialog;
    LoaderDialog downloadDialog;
    /**
     * One listener instance serves every request; it tells the current request from stale ones by
     * comparing ids with downloadId.
     */
    DownloadListener listener = new DownloadListener();
    /**
     * Filled from the server's file list in downloadQuiz; downloadItem walks it by index.
     */
    ArrayList<String> downloadUrls = new ArrayList<>();
    int progressPercent = 0;
    /**
     * Id the manager returned for the request in flight; callbacks for any other id are ignored.
     */
    int downloadId = 0;
    /**
     * Replaced by a new single-thread manager for each file, so at most one download runs at a
     * time; null until the first file starts.
     */
    private ThinDownloadManager downloader;
    PermissionHelper permissionHelper;
    String fileName;
    /**
     * Zero-based index of the file currently being downloaded.
     */
    int currentIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_mode);
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("title");
        guidetitle.setTypeface(FontHelper.getRegularTypeface(this));
        downloadtitle.setTypeface(FontHelper.getBoldTypeface(this));
        playonline.setTypeface(FontHelper.getBoldTypeface(this));
        items = new ArrayList<>();
        progressDialog = new ProgressDialog(this);
        // The extra keys differ in letter case ("Chaptercode", "Mtype"), so callers must use
        // exactly these spellings; mType drives both API requests and the switch in online().
        chapterId = getIntent().getStringExtra("chapterid");
        chapterCode = getIntent().getStringExtra("Chaptercode");
        mType = getIntent().getStringExtra("Mtype");
        // Defaults to false when the extra is absent, so the file download step runs.
        isComplete = getIntent().getBooleanExtra("iscomplete", false);
        Logger.log("second-->" + isComplete);

    }

    /**
     * Used for the question JSON and for its presence flag, both stored in this activity's
     * SharedPrefs.
     */
    public void saveToPrefs(String key, String value) {
        SharedPrefs.putString(getActivity(), key, value);
    }

    public String getChapterCode() {
        return chapterCode;
    }

    /**
     * The question request is made only inside the helper's onPermissionGranted() callback; onPermissionDenied() and onPermissionDeniedBySystem() leave the
     * screen unchanged.
     */
    @OnClick(R.id.offline)
    public void startprocess() {
        permissionHelper = new PermissionHelper(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        permissionHelper.request(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {

                // The type code is sent upper-cased here but unchanged to downloadquizoffline.
                new ApiCallHandler()
                        .setActivity(getActivity())
                        .showProgress("Getting things ready..",false)
                        .setJsonCall(AppController.apiServiceFor(getActivity()).downloadquestions(chapterId,mType.toUpperCase(),null,"ALL"))
                        .enqueueTyped(new JsonCallback() {
                            @Override
                            public void onSuccess(JsonObject data) {
                                // The questions are kept as serialized JSON text so they can be
                                // read back later without the network.
                                String data1 = AppController.fromActivity(getActivity()).getGson().toJson(data);
                                saveToPrefs(getChapterCode(), data1);
                                // The flag key is the chapter code with "ispresent" appended, so
                                // code "C12" gives "C12ispresent".
                                saveToPrefs(getChapterCode() + "ispresent", "Y");
                                Logger.log("DAta-->" + data1);
                                // Complete chapters stop after saving the questions; all others go
                                // on to fetch files.
                                if (isComplete) {
                                    finish();
                                } else {
                                    downloadQuiz();

                                }
                            }

                            @Override
                            public void onError(String errtype, String message, int errorCode) {
                                // On failure only the error type is shown, and the screen closes.
                                Toast.makeText(getActivity(), errtype, Toast.LENGTH_SHORT).show();
                                finish();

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


    public void downloadQuiz() {

        // Back and outside touches cannot dismiss this dialog; only the two response handlers
        // dismiss it.
        progressDialog.setMessage("Preparing to download..");
        progressDialog.show();
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        new ApiCallHandler()
                .setActivity(getActivity())
                .setJsonCall(AppController.apiServiceFor(getActivity()).downloadquizoffline(mType, chapterId, null))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject data) {
                        // The response is mapped onto ApiModels.StringListCallback, whose
                        // getFileUrls supplies the list.
                        ApiModels.StringListCallback list = AppController.fromActivity(getActivity()).getGson().fromJson(data, ApiModels.StringListCallback.class);
                        progressDialog.dismiss();
                        // Clearing first stops a repeated tap from appending a second copy of the
                        // list.
                        downloadUrls.clear();
                        downloadUrls.addAll(list.getFileUrls());
                        // The confirmation shows the count: three URLs give "(3 files)" and one
                        // gives "(1 file)".
                        new ExpireDialog(getActivity(), "Are you sure, you want to download (" + downloadUrls.size() + " " + pluralizeFile(downloadUrls.size()) + ")?", new SignupSelectListener() {
                            @Override
                            public void onStudentSelected() {
                                // Reset so the new chain starts from the first file.
                                progressPercent = 0;
                                downloadId = 0;
                                // Cancelling the loader stops and releases the current manager,
                                // and nothing calls downloadItem again, so the chain ends. The
                                // try/catch also covers a downloader that is still null.
                                downloadDialog = new LoaderDialog(getActivity(), "Downloading ...", true).setCancelListener(new CancelListener() {
                                    @Override
                                    public void onCancel() {
                                        try {
                                            downloader.cancelAll();
                                            downloader.release();
                                        } catch (Exception ex) {
                                        }
                                    }
                                }).show();
                                // Starts the chain; onDownloadComplete starts each later file.
                                downloadItem(0);
                            }

                            // Choosing cancel leaves the screen open with no files downloaded,
                            // though the questions are already saved.
                            @Override
                            public void onParentSelected() {

                            }
                        }).setOkText("OK").setCancelText("CANCEL").show();

                    }

                    @Override
                    public void onError(String errtype, String message, int errorCode) {
                        progressDialog.dismiss();
                        Toast.makeText(OfflineModeActivity.this, errtype, Toast.LENGTH_SHORT).show();
                        finish();

                    }
                });


    }

    @OnClick(R.id.online)
    public void online() {
        Intent i = new Intent();
        i.putExtra("title", title);

        // Every branch passes the title and chapter id, and each first resets the saved progress
        // key for its quiz type so the quiz starts fresh.
        switch (mType) {

            case "qa":
                SharedPrefs.putString(this, "questionAnswerTrack", "");
                i.setClass(this, QuestionAnswerActivity.class);
                i.putExtra("chapterid", chapterId);
                startActivity(i);
                break;

            case "fitb":
                SharedPrefs.putString(this, "fillinblankTrack", "[]");
                i.setClass(this, FillBlankActivity.class);
                i.putExtra("chapterid", chapterId);
                startActivity(i);
                break;

            case "mcq":
                SharedPrefs.putString(this, "mcqTrack", "[]");
                i.setClass(this, MultipleChoiceActivity.class);
                i.putExtra("chapterid", chapterId);
                startActivity(i);
                break;

            case "tf":
                SharedPrefs.putString(this, "truefalseTrack", "[]");
                i.setClass(this, TrueFalseActivity.class);
                i.putExtra("chapterid", chapterId);
                startActivity(i);
                break;

            // Type codes other than the four listed only show a toast.
            default:
                Toast.makeText(this, "This feature is not available.", Toast.LENGTH_SHORT).show();
        }

    }

    @OnClick(R.id.goback)
    public void goback() {
        finish();
    }


    @Override
    protected void onPause() {


        super.onPause();

    }

    @Override
    protected void onDestroy() {


        super.onDestroy();
        // The manager exists only after a download has started; if the screen never downloaded,
        // release throws on null and the empty catch absorbs it.
        try {
            downloader.release();
        } catch (Exception ex) {

        }
    }


    private void downloadItem(int i) {
        // Set before the bounds check so the listener sees the index even when the chain ends.
        currentIndex = i;
        // An index at the end of the list means every file has finished; with three URLs, index 3
        // dismisses the loader and closes the screen.
        if (downloadUrls.size() > i) {

            // Releases the previous file's manager before replacing it; on the first call
            // downloader is null and the catch absorbs the exception.
            try {
                downloader.cancelAll();
                downloader.release();
            } catch (Exception ex) {
            }

            String url = downloadUrls.get(i);
            // Keeps the text after the last slash, so ".../docs/ch1.pdf" yields "ch1.pdf"; two
            // URLs ending in the same name get the same destination path.
            fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
            downloader = new ThinDownloadManager(1);
            // retry() does nothing, and getCurrentTimeout returns a fixed value.
            RetryPolicy retryPolicy = new RetryPolicy() {
                @Override
                public int getCurrentTimeout() {
                    return 50000000;
                }

                @Override
                public void retry() throws RetryError {

                }
            };

            // The destination is the offline root plus the name from getOfflineFolder, which also
            // creates that folder if it is missing.
            File folder = new File(StorageUtils.resolveOfflineRoot(this) + "/" + getOfflineFolder(chapterCode));
            // The request source is the URL after AppUtils.encodeSpaces, while the saved file name
            // comes from the raw URL.
            String file_name = AppUtils.encodeSpaces(url);
            Uri download_uri = Uri.parse(file_name);

            Logger.log(download_uri + "<---- check this too");
            Uri destination_uri = Uri.parse(folder.getPath() + "/" + fileName);
            DownloadRequest request = new DownloadRequest(download_uri)
                    .setDestinationURI(destination_uri)
                    .setPriority(DownloadRequest.Priority.HIGH)
                    .setRetryPolicy(retryPolicy)
                    .setDownloadContext(getActivity())
                    .setStatusListener(listener);
            // The saved id lets the listener ignore callbacks from any request other than the one
            // started last.
            downloadId = downloader.add(request);
        } else {
            Logger.log("Complete -----231213");
            // downloadDialog is set in onStudentSelected, which runs before the first downloadItem
            // call.
            downloadDialog.dismiss();
            finish();
        }
    }


    /**
     * Each callback acts only when the request's id equals downloadId.
     */
    class DownloadListener implements DownloadStatusListenerV1 {

        @Override
        public void onDownloadComplete(DownloadRequest downloadRequest) {
            // A finished file moves to the next index. With two URLs, completing index 1 calls
            // downloadItem(2), whose else branch closes the screen.
            if (downloadRequest.getDownloadId() == downloadId) {
                if (downloadUrls.size() > currentIndex) {
                    progressPercent = 100;

                    downloadItem(++currentIndex);
                } else {
                    // Handles currentIndex at or past the list size: when equal it shows a
                    // "Download Complete" toast before closing; when larger it closes without a
                    // toast.
                    if (downloadUrls.size() == currentIndex) {
                        Logger.log("Complete -----231213*");
                        downloadDialog.dismiss();
                        Toast.makeText(getActivity(), "Download Complete", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Logger.log("Complete -----231213#");
                        downloadDialog.dismiss();
                        finish();
                    }
                }
            }
        }

        @Override
        public void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage) {
            // Any failure of the current file dismisses the loader and closes the screen; the
            // remaining files are not attempted.
            if (downloadRequest.getDownloadId() == downloadId) {
                downloadDialog.dismiss();
                Logger.log(downloadRequest.getDestinationURI() + "<--- check this");
                Toast.makeText(getActivity(), "Download failed", Toast.LENGTH_SHORT).show();
                finish();
            }
        }

        @Override
        public void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadBytes, int progress) {
            if (downloadRequest.getDownloadId() == downloadId) {
                // The counter shows the zero-based index, so the first of three files reads
                // "Downloading (0 / 3 files) 40% ...".
                downloadDialog.setMessage("Downloading (" + currentIndex + " / " + downloadUrls.size() + " " + pluralizeFile(downloadUrls.size()) + ") " + progress + "% ...");
                downloadDialog.setProgress(progress);
            }
        }
    }

    // Every chapter shares the same offline folder; the chapter code is not used.
    public String getOfflineFolder(String chapterCode) {
        // The folder is created on every call before the name is returned.
        String folder_location = "MaOff";
        ensureFolder(folder_location);
        Logger.log("Folder location ===> " + folder_location);
        return folder_location;
    }

    private void ensureFolder(String folder_location) {
        File folder = new File(StorageUtils.resolveOfflineRoot(this) + "/" + folder_location);
        if (!folder.exists()) {
            // mkdir creates only the last level, so the offline root must already exist; its
            // result is not checked.
            folder.mkdir();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper exists only after startprocess has run; results that arrive earlier go only
        // to the superclass.
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private String pluralizeFile(int count) {
        // A count of 0 or 1 gives "file", and 2 or more gives "files".
        return count > 1 ? "files" : "file";
    }

    public Activity getActivity() {
        // Lets the anonymous callbacks reach this activity, since inside them this refers to the
        // callback.
        return OfflineModeActivity.this;
    }
}
