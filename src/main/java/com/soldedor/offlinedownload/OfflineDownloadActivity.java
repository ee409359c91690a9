/*
 * Shows the offline-download state of six content sections for the currently selected child class,
 * and lets the user start, cancel or schedule their downloads. initViews binds one DownloadLayouts
 * holder into each section's row and attaches the start and cancel handlers. Most starts first
 * request storage permission, then launch a foreground service with childClassId.
 * refreshDownloadStatus decides each row's state from three sources: the services' static
 * isRunning flags, the DownloadConfigStore timestamp map and local database counts. It runs on
 * resume, after another child is chosen and on many EventBus events, which arrive only between
 * onStart and onStop. The options menu opens a dialog that starts a full download now or sets or
 * cancels an alarm.
 */
package com.soldedor.offlinedownload;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.github.angads25.toggle.interfaces.OnToggledListener;
import com.github.angads25.toggle.model.ToggleableView;
import com.github.angads25.toggle.widget.LabeledSwitch;
import com.google.gson.JsonObject;
import com.hornet.dateconverter.ConvertedDate;
import com.hornet.dateconverter.DateConverter;
import com.hornet.dateconverter.DatePicker.DatePickerFragment;
import com.permission.helper.PermissionHelper;
import com.soldedor.base.BaseActivity;
import com.soldedor.creation.CreationDialog;
import com.soldedor.database.DataSyncManager;
import com.soldedor.midasstudent.R;
import com.soldedor.offlinedownload.myworkmanager.AlarmReceiver;
import com.soldedor.offlinedownload.myworkmanager.DownloadScheduler;
import com.soldedor.offlinedownload.myworkmanager.ProfileDownloadWorker;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.PrefKeys;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.customView.DialogHelper;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OfflineDownloadActivity extends BaseActivity {

    /**
     * The six holders are containers holding the same row layout; each is bound again into its own
     * DownloadLayouts in initViews.
     */
    @BindView(R.id.holderAnimatedVideo)
    View holderAnimatedVideo;
    @BindView(R.id.holderTutorialVideo)
    View holderTutorialVideo;
    @BindView(R.id.holderQuiz)
    View holderQuiz;
    @BindView(R.id.holderQA)
    View holderQA;
    @BindView(R.id.holderProfile)
    View holderProfile;
    @BindView(R.id.holderDictionary)
    View holderDictionary;
    /**
     * One view holder per section. They stay null until initViews runs, so the status methods
     * depend on initViews having run first.
     */
    DownloadLayouts animatedVideoLayouts;
    DownloadLayouts tutorialLayouts;
    DownloadLayouts quizLayouts;
    DownloadLayouts qaLayouts;
    DownloadLayouts profileLayouts;
    DownloadLayouts dictionaryLayouts;
    /**
     * Replaced on every permission request; onRequestPermissionsResult forwards results only to
     * the most recent helper.
     */
    PermissionHelper permissionRequester;
    /**
     * Empty until refreshChildDetails reads the child class preference. It is sent as the eClassId
     * extra to the services and to the quiz screen.
     */
    private String childClassId = "";
    @BindView(R.id.mainImg)
    ImageView mainImg;
    @BindView(R.id.tvUser)
    TextView tvUser;

    /**
     * Section keys such as animatedVids, tutorial, qa_forum, tProfile and dictionary hold a
     * last-update time in milliseconds; a value above zero counts as downloaded. Keys with a
     * leading d, such as dtutorial, mark a complete download when they equal 1.
     */
    private HashMap<String, Long> downloadTimestamps;

    /**
     * pickedDay, pickedMonth and pickedYear are written only by onDatePicked.
     */
    private int pickedDay;
    private int pickedMonth;
    private int pickedYear;
    /**
     * Set by either time picker, or restored from the saved alarm time when the dialog opens. They
     * are read when the schedule switch turns on.
     */
    private int scheduledHour;
    private int scheduledMinute;

    @Override
    public int getLayoutId() {
        return R.layout.activity_offline_download;
    }

    public static boolean isDownloadEnabled() {
        return true;
    }

    @Override
    public Activity getActivityContext() {
        return OfflineDownloadActivity.this;
    }

    @Override
    public void initViews() { setupToolbar("Download", null, true);

        profileLayouts = new DownloadLayouts();
        animatedVideoLayouts = new DownloadLayouts();
        tutorialLayouts = new DownloadLayouts();
        qaLayouts = new DownloadLayouts();
        quizLayouts = new DownloadLayouts();
        dictionaryLayouts = new DownloadLayouts();

        ButterKnife.bind(profileLayouts, holderProfile);
        ButterKnife.bind(animatedVideoLayouts, holderAnimatedVideo);
        ButterKnife.bind(tutorialLayouts, holderTutorialVideo);
        ButterKnife.bind(qaLayouts, holderQA);
        ButterKnife.bind(quizLayouts, holderQuiz);
        ButterKnife.bind(dictionaryLayouts, holderDictionary);

        profileLayouts.tvFeature.setText("Profile And Other");
        animatedVideoLayouts.tvFeature.setText("Animated Videos");
        tutorialLayouts.tvFeature.setText("Tutorial Classes");
        qaLayouts.tvFeature.setText("QA");
        quizLayouts.tvFeature.setText("Quizzes");
        // Only the quiz row shows the forward arrow, because tapping the quiz holder opens another
        // screen instead of downloading.
        quizLayouts.imgForward.setVisibility(View.VISIBLE);
        dictionaryLayouts.tvFeature.setText("Dictionary");

        // The profile download asks for no storage permission. It marks the row as downloading
        // before the job is queued, and later EventBus events refresh the row.
        profileLayouts.btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    setLayoutDownloading(profileLayouts);
                    DownloadScheduler.scheduleProfileDownload(getApplicationContext(), "", false);
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
                }
            }
        });

        animatedVideoLayouts.btnDownload.setOnClickListener(this::startAnimatedVideoDownload);

        tutorialLayouts.btnDownload.setOnClickListener(this::startTutorialVideoDownload);

        qaLayouts.btnDownload.setOnClickListener(this::startQaDownload);

        // The quiz row has no download-button listener; the whole holder opens
        // OfflineQuizTypeActivity with the class id as read at tap time.
        holderQuiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivityContext(), OfflineQuizTypeActivity.class);
                intent.putExtra("eClassId", childClassId);
                startActivity(intent);
            }
        });

        // The network check happens here, so startDictionaryDownload itself does not check
        // connectivity.
        dictionaryLayouts.btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    startDictionaryDownload();
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Each cancel handler sends an intent with the cancel_download action to its service. The
        // profile row targets HelpVideoDownloadService, the same service whose flag
        // updateProfileStatus reads.
        profileLayouts.btnCancel.setOnClickListener(this::cancelHelpVideoDownload);

        animatedVideoLayouts.btnCancel.setOnClickListener(this::cancelVideoDownload);

        tutorialLayouts.btnCancel.setOnClickListener(this::cancelTutorialVideoDownload);

        qaLayouts.btnCancel.setOnClickListener(this::cancelQaDownload);

        quizLayouts.btnCancel.setOnClickListener(this::cancelQuizDownload);

        dictionaryLayouts.btnCancel.setOnClickListener(this::cancelDictionaryDownload);
    }

    /**
     * After permission is granted, the row switches to downloading and two independent async syncs
     * start, chapters and topics, with no ordering between them. Only topic success can start
     * VideoDownloadService. If the topic sync fails, nothing more happens and the row keeps its
     * downloading look until the next refresh.
     */
    private void startAnimatedVideoDownload(View view) {

        permissionRequester = new PermissionHelper(getActivityContext(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, 100); permissionRequester.requestPermissions(new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted()
            {
                setLayoutDownloading(animatedVideoLayouts);
                Toast.makeText(getActivityContext(), "Download Started...", Toast.LENGTH_SHORT).show();

                DataSyncManager dataSyncManager = new DataSyncManager();
                dataSyncManager.loadChapters(getApplication(), childClassId, new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        Toast.makeText(getActivityContext(), "Chapters Downloaded", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(String message, String title, int icon) {
                        DialogHelper.showMessage(view, message);
                    }
                });
                dataSyncManager = new DataSyncManager();
                dataSyncManager.syncAllTopics(getApplication(), childClassId, new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        Toast.makeText(getActivityContext(), "Topics Downloaded", Toast.LENGTH_SHORT).show();
                        // The running flag is checked when topics finish, not when the button is
                        // tapped.
                        if (VideoDownloadService.isRunning) {
                            DialogHelper.showMessage(view, "Downloading in progress...\nThe video downloads are large in size so please wait till current download is completed.");
                        } else {
                            // The animatedVids timestamp is saved through saveLastUpdate before
                            // the service starts.
                            DownloadConfigStore.saveLastUpdate(getActivityContext(), "animatedVids", childClassId, false);
                            Intent videoDownloadService = new Intent(getActivityContext(), VideoDownloadService.class);
                            videoDownloadService.putExtra("eClassId", childClassId);
                            ContextCompat.startForegroundService(getActivityContext(), videoDownloadService);
                        }
                    }

                    @Override
                    public void onError(String message, String title, int icon) {
                    }
                });
            }

            @Override
            public void onDenied() {
                Toast.makeText(getActivityContext(), "Permission denied.", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDeniedBySystem() {
                Toast.makeText(getActivityContext(), "Permission denied by system.", Toast.LENGTH_SHORT).show();
            }
        }); }

    /**
     * The running flag is checked before the layout is touched, so a tap during a running download
     * leaves the row unchanged and only shows the message.
     */
    private void startTutorialVideoDownload(View view) {
        permissionRequester = new PermissionHelper(getActivityContext(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, 100); permissionRequester.requestPermissions(new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted()
            {

                if (TutorialVideoDownloadService.isRunning) {
                    DialogHelper.showMessage(view, "Downloading in progress...\nThe video downloads are large in size so please wait till current download is completed.");
                } else {
                    setLayoutDownloading(tutorialLayouts);
                    Intent tutorialDownloadService = new Intent(getActivityContext(), TutorialVideoDownloadService.class);
                    tutorialDownloadService.putExtra("eClassId", childClassId);
                    ContextCompat.startForegroundService(getActivityContext(), tutorialDownloadService);
                    Toast.makeText(getActivityContext(), "Download Started...", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onDenied()
            {
                Toast.makeText(getActivityContext(), "Permission denied.", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDeniedBySystem()
            {
                Toast.makeText(getActivityContext(), "Permission denied by system.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same flow as the tutorial start, but with no toast on success.
     */
    private void startQaDownload(View view) {
        permissionRequester = new PermissionHelper(getActivityContext(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, 100); permissionRequester.requestPermissions(new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted()
            {
                if (QADownloadService.isRunning) {
                    DialogHelper.showMessage(view, "Downloading in progress...");
                } else {
                    setLayoutDownloading(qaLayouts);
                    Intent qaDownloadService = new Intent(getActivityContext(), QADownloadService.class);
                    qaDownloadService.putExtra("eClassId", childClassId);
                    ContextCompat.startForegroundService(getActivityContext(), qaDownloadService);
                }
            }

            @Override
            public void onDenied()
            {
                Toast.makeText(getActivityContext(), "Permission denied.", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDeniedBySystem()
            {
                Toast.makeText(getActivityContext(), "Permission denied by system.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The cancel action is delivered through startForegroundService, so it reaches the service as
     * a start command carrying that action.
     */
    private void cancelHelpVideoDownload(View view) {

        AppLogger.log("MyServiceCancelBroadcastReceiver ", "HelpVideoDownloadService cancelled ...");
        Intent cancelDownloadIntent = new Intent(getActivityContext(), HelpVideoDownloadService.class);
        cancelDownloadIntent.setAction("cancel_download");
        ContextCompat.startForegroundService(getActivityContext(), cancelDownloadIntent);

    }

    private void cancelVideoDownload(View view) {

        AppLogger.log("MyServiceCancelBroadcastReceiver ", "videoDownloadService cancelled ...");
        Intent cancelDownloadIntent = new Intent(getActivityContext(), VideoDownloadService.class);
        cancelDownloadIntent.setAction("cancel_download");
        ContextCompat.startForegroundService(getActivityContext(), cancelDownloadIntent);

    }

    private void cancelTutorialVideoDownload(View view) {

        Intent cancelDownloadIntent = new Intent(getActivityContext(), TutorialVideoDownloadService.class);
        cancelDownloadIntent.setAction("cancel_download");
        ContextCompat.startForegroundService(getActivityContext(), cancelDownloadIntent);
        AppLogger.log("MyServiceCancelBroadcastReceiver ", "TutorialVideoDownloadService started instead of cancelled ...");

    }

    private void cancelQaDownload(View view) {

        Intent cancelDownloadIntent = new Intent(getActivityContext(), QADownloadService.class);
        cancelDownloadIntent.setAction("cancel_download");
        ContextCompat.startForegroundService(getActivityContext(), cancelDownloadIntent);
        AppLogger.log("MyServiceCancelBroadcastReceiver ", "QADownloadService started instead of cancelled ...");


    }

    private void cancelQuizDownload(View view) {

        Intent cancelDownloadIntent = new Intent(getActivityContext(), QuizDownloadService.class);
        cancelDownloadIntent.setAction("cancel_download");
        ContextCompat.startForegroundService(getActivityContext(), cancelDownloadIntent);
        AppLogger.log("MyServiceCancelBroadcastReceiver ", "QuizDownloadService started instead of cancelled ...");

    }

    private void cancelDictionaryDownload(View view) {

        Intent cancelDownloadIntent = new Intent(getActivityContext(), DictionaryDownloadService.class);
        cancelDownloadIntent.setAction("cancel_download");
        ContextCompat.startForegroundService(getActivityContext(), cancelDownloadIntent);
        AppLogger.log("MyServiceCancelBroadcastReceiver ", "DictionaryDownloadService started instead of cancelled ...");

    }

    @Override
    protected void onResume() {
        // The selected child may have changed in another screen, so both the child header and all
        // row states are rebuilt on every resume. Resume follows onStart, which also covers
        // EventBus events missed while stopped.
        super.onResume();
        refreshChildDetails();
        refreshDownloadStatus();
    }

    /**
     * image_time is used as the Glide signature, so a new value forces the image to reload instead
     * of coming from cache. A stored value shorter than five characters is replaced with the
     * current milliseconds and saved. An empty image link leaves the previous image in place.
     */
    private void refreshChildDetails() {
        childClassId = getStringPref("childtempclassid");
        String imageLink = getStringPref("childimage");
        String imageTime = getStringPref("image_time");

        if (imageTime.length() < 5) {
            setStringPref("image_time", "" + System.currentTimeMillis());
            imageTime = "" + System.currentTimeMillis();

        }
        if (!imageLink.isEmpty()) {
            RequestBuilder<Drawable> thumbnailRequest = Glide.with(getActivityContext())
                    .load(imageLink);
            thumbnailRequest = thumbnailRequest.apply(RequestOptions.signatureOf(new ObjectKey(imageTime)));
            thumbnailRequest.apply(RequestOptions.circleCropTransform().dontAnimate().placeholder(R.drawable.default_user)).into(mainImg);
        }
        tvUser.setText(getStringPref("childname") + " (" + getStringPref("childtempclassName") + ")");
    }

    @OnClick
    public void onUserSelect() {
        // Opens the picker only when the multichild preference equals My Children, ignoring case.
        // Request code 23 ties the result to onActivityResult.
        if (getStringPref("multichild").equalsIgnoreCase("My Children")) {
            Intent intent = new Intent(getActivityContext(), CreationDialog.class);
            startActivityForResult(intent, 23);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 23 reloads; a cancelled picker keeps the current child and
        // rows.
        if (resultCode == RESULT_OK) {
            if (requestCode == 23) {
                refreshChildDetails();
                refreshDownloadStatus();
            }

        }
    }

    /**
     * For each section, a running service wins. Otherwise, a present positive timestamp means
     * downloaded, with the d-key choosing complete or partial; anything else means not downloaded.
     * Example: tutorial=5000 with dtutorial missing gives Partially Downloaded, while tutorial=0
     * gives Not Downloaded.
     */
    private void refreshDownloadStatus() {
        downloadTimestamps = DownloadConfigStore.getLastUpdatedMap(getActivityContext());

        AppLogger.log("lastDate hashmap", downloadTimestamps.toString());

        if (VideoDownloadService.isRunning) {

            setLayoutDownloading(animatedVideoLayouts);

        } else if (downloadTimestamps.get("animatedVids") != null) {
            // The null check above lets the stored Long be unboxed without risk.
            boolean isCompleted = downloadTimestamps.get("animatedVids") > 0;
            if (isCompleted) {
                // The Long is unboxed and compared with 1 numerically.
                boolean downloadCompleted = downloadTimestamps.get("danimatedVids") != null && downloadTimestamps.get("danimatedVids") == 1;
                updateLayoutDownloaded(animatedVideoLayouts, downloadCompleted);
            } else {
                updateLayoutNotDownloaded(animatedVideoLayouts);
            }
        } else {
            updateLayoutNotDownloaded(animatedVideoLayouts);
        }

        if (TutorialVideoDownloadService.isRunning) {

            setLayoutDownloading(tutorialLayouts);


        } else if (downloadTimestamps.get("tutorial") != null) {
            boolean isCompleted = downloadTimestamps.get("tutorial") > 0;
            if (isCompleted) {
                boolean downloadCompleted = downloadTimestamps.get("dtutorial") != null && downloadTimestamps.get("dtutorial") == 1;
                updateLayoutDownloaded(tutorialLayouts, downloadCompleted);
            } else {
                updateLayoutNotDownloaded(tutorialLayouts);
            }
        } else {
            updateLayoutNotDownloaded(tutorialLayouts);
        }
        if (QADownloadService.isRunning) {

            setLayoutDownloading(qaLayouts);

        } else if (downloadTimestamps.get("qa_forum") != null) {
            boolean isCompleted = downloadTimestamps.get("qa_forum") > 0;
            if (isCompleted) {
                boolean downloadCompleted = downloadTimestamps.get("dqa_forum") != null && downloadTimestamps.get("dqa_forum") == 1;
                updateLayoutDownloaded(qaLayouts, downloadCompleted);
            } else {
                updateLayoutNotDownloaded(qaLayouts);
            }
        } else {
            updateLayoutNotDownloaded(qaLayouts);
        }
        // The quiz row is complete only when all four type keys tf, mcq, fitb and qa exist; their
        // values are ignored. Otherwise zero stored quizzes for the class means not downloaded,
        // and anything else shows partial. Here qa is a quiz-type key, separate from the qa_forum
        // key used by the QA row.
        if (QuizDownloadService.isRunning) {

            setLayoutDownloading(quizLayouts);

        } else
        {

            boolean isCompleted = downloadTimestamps.get("tf") != null && downloadTimestamps.get("mcq") != null && downloadTimestamps.get("fitb") != null && downloadTimestamps.get("qa") != null;
            boolean downloadNotStarted = new DataSyncManager().countOfflineQuizzesByClass(childClassId) == 0;

            if (isCompleted) {
                boolean downloadCompleted = true;
                updateLayoutDownloaded(quizLayouts, downloadCompleted);
            } else if (downloadNotStarted) {
                updateLayoutNotDownloaded(quizLayouts);
            } else {
                boolean downloadCompleted = false;
                updateLayoutDownloaded(quizLayouts, downloadCompleted);
            }
        }

        // Both methods read downloadTimestamps, so they must run after the map is reloaded at the
        // top.
        updateDictionaryStatus();
        updateProfileStatus();

    }

    /**
     * Formats the time in the device's default time zone. A null value, which comes from a missing
     * map key, gives n/a instead of a date.
     */
    public static String formatDate(Long uxTime) {
        if (uxTime == null) {
            return "n/a";
        }

        String dateString = "";
        Date date = new Date();
        date.setTime(uxTime);
        dateString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);

        return dateString;
    }

    /**
     * Treats the section as downloaded when any help video is stored. dtProfile decides complete
     * or partial, and setLayoutDate shows the tProfile time.
     */
    private void updateProfileStatus() {
        if (HelpVideoDownloadService.isRunning) {

            setLayoutDownloading(profileLayouts);

        } else {
            boolean videosExistInDatabase = new DataSyncManager().getHelpVideos().size() > 0;
            if (videosExistInDatabase) {
                boolean downloadCompleted = downloadTimestamps.get("dtProfile") != null && downloadTimestamps.get("dtProfile") == 1;
                updateLayoutDownloaded(profileLayouts, downloadCompleted);
            } else {
                updateLayoutNotDownloaded(profileLayouts);
            }
        }
    }

    private void updateDictionaryStatus() {
        // The count is queried even while the service runs, where only the log uses it.
        long dictionaryCount = new DataSyncManager().countSearchItems();
        AppLogger.log("dictionary count", String.valueOf(dictionaryCount));
        if (DictionaryDownloadService.isRunning) {
            setLayoutDownloading(dictionaryLayouts);
        }
        else if (dictionaryCount > 200000) {
            boolean downloadCompleted = downloadTimestamps.get("ddictionary") != null && downloadTimestamps.get("ddictionary") == 1;
            updateLayoutDownloaded(dictionaryLayouts, downloadCompleted);
        } else {
            updateLayoutNotDownloaded(dictionaryLayouts);
        }
    }

    /**
     * Sends no class id and asks for no permission. The running flag stops a second start, and the
     * row switches to downloading only after the service is started.
     */
    public void startDictionaryDownload() {
        if (DictionaryDownloadService.isRunning) {
            Toast.makeText(getActivityContext(), "Downloading on progress...", Toast.LENGTH_SHORT).show();
        } else {
            Intent dictionaryDownloadService = new Intent(getActivityContext(), DictionaryDownloadService.class);
            ContextCompat.startForegroundService(getActivityContext(), dictionaryDownloadService);
            Toast.makeText(getActivityContext(), "Download started...", Toast.LENGTH_SHORT).show();
            setLayoutDownloading(dictionaryLayouts);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts only while the activity is started, so progress events posted while
        // it is stopped are lost until onResume refreshes.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows the row as downloaded. isCompleted picks the status text and the button label, Update
     * or Download, and is stored as the download button's tag. tvDownloading and the image tag are
     * left as they were.
     */
    private void updateLayoutDownloaded(DownloadLayouts downloadLayouts, boolean isCompleted) {

        downloadLayouts.progressBar.setVisibility(View.GONE);
        downloadLayouts.imgDownload.setImageResource(R.drawable.syncronization);
        downloadLayouts.btnDownload.setTag(isCompleted);
        downloadLayouts.btnDownload.setVisibility(View.VISIBLE);
        if (isCompleted) {
            downloadLayouts.tvStatus.setText("Download Completed");
            downloadLayouts.tvDownloadBtn.setText("Update");
        } else {
            downloadLayouts.tvStatus.setText("Partially Downloaded");
            downloadLayouts.tvDownloadBtn.setText("Download");
        }
        downloadLayouts.view.setBackgroundColor(getResources().getColor(R.color.green2));
        downloadLayouts.lvlDownloadDate.setVisibility(View.VISIBLE);
        setLayoutDate(downloadLayouts);

    }

    /**
     * Resets the row fully: empty and hidden date, red marker, download icon, visible button.
     */
    private void updateLayoutNotDownloaded(DownloadLayouts downloadLayouts) {
        downloadLayouts.tvStatus.setText("Not Downloaded");
        downloadLayouts.tvDate.setText("");
        downloadLayouts.lvlDownloadDate.setVisibility(View.GONE);
        downloadLayouts.view.setBackgroundColor(Color.RED);
        downloadLayouts.progressBar.setVisibility(View.GONE);
        downloadLayouts.tvDownloadBtn.setText("Download");
        downloadLayouts.imgDownload.setImageResource(R.drawable.offline_download);
        downloadLayouts.btnDownload.setVisibility(View.VISIBLE);

    }

    /**
     * Finds the holder's timestamp key by identity, since DownloadLayouts does not override
     * equals. The quiz holder falls through to the empty key, which gives n/a at first. That text
     * is then overwritten with the database's last update time for the class.
     */
    private void setLayoutDate(DownloadLayouts downloadLayouts) {

        String type = downloadLayouts.equals(profileLayouts) ? "tProfile" :
                downloadLayouts.equals(animatedVideoLayouts) ? "animatedVids" :
                        downloadLayouts.equals(tutorialLayouts) ? "tutorial" : downloadLayouts.equals(qaLayouts) ? "qa_forum" :
                                downloadLayouts.equals(dictionaryLayouts) ? "dictionary" :
                                        "";
        downloadLayouts.lvlDownloadDate.setVisibility(View.VISIBLE);

        downloadLayouts.tvDate.setText(formatDate(downloadTimestamps.get(type)));
        downloadLayouts.tvDate.setVisibility(View.VISIBLE);
        if (downloadLayouts.equals(quizLayouts)) {
            long lastUpdated = new DataSyncManager().getLastUpdateTime(null, childClassId);
            downloadLayouts.tvDate.setText(formatDate(lastUpdated));
        }
    }

    /**
     * Shows progress and hides both the button and the date. The status text is kept, so it still
     * shows the previous state until progress messages arrive.
     */
    private void setLayoutDownloading(DownloadLayouts downloadLayouts) {
        downloadLayouts.progressBar.setVisibility(View.VISIBLE);
        downloadLayouts.imgDownload.setTag("downloading");
        downloadLayouts.btnDownload.setVisibility(View.GONE);

        downloadLayouts.lvlDownloadDate.setVisibility(View.GONE);
        downloadLayouts.tvDate.setVisibility(View.GONE);

    }

    private void setDownloadingText(DownloadLayouts layouts, String text) {
        // Example: a service message of 12/40 shows Downloading 12/40.
        layouts.tvDownloading.setText("Downloading " + text);

    }

    /**
     * Reloads the map so the date is current, then always marks the row complete without checking
     * danimatedVids.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onMessageEvent(VideoDownloadService.VideoProgressEvent event){
        AppLogger.log("onMessageEvent Received","video DownloadService message");

        downloadTimestamps = DownloadConfigStore.getLastUpdatedMap(getActivityContext());
        updateLayoutDownloaded(animatedVideoLayouts, true);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TutorialVideoDownloadService.TutorialProgressEvent event) {
        AppLogger.log("onMessageEvent Received", "TUTorial video DownloadService message");

        downloadTimestamps = DownloadConfigStore.getLastUpdatedMap(getActivityContext());
        updateLayoutDownloaded(tutorialLayouts, true);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(QADownloadService.ClassIdEvent event) {
        AppLogger.log("onMessageEvent Received", "QADownloadService message");

        downloadTimestamps = DownloadConfigStore.getLastUpdatedMap(getActivityContext());
        updateLayoutDownloaded(qaLayouts, true);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DictionaryDownloadService.DictionaryStoppedEvent event) {
        refreshDownloadStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onMessageEvent(DownloadScheduler.DownloadCompleteEvent event)
    {
        Toast.makeText(getActivityContext(), "Download complete.", Toast.LENGTH_SHORT).show();
        refreshDownloadStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onMessageEvent(BaseForegroundService.FailureEvent event)
    {
        refreshDownloadStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onMessageEvent(ProfileDownloadWorker.ProfileDownloadMarker marker)
    {
        Toast.makeText(getActivityContext(), "Download complete.", Toast.LENGTH_SHORT).show();
        refreshDownloadStatus();
    }

    /**
     * This handler and the two below have no thread mode, so EventBus runs them with its default
     * POSTING mode on the thread that posted the event.
     */
    @Subscribe public void onMessageEvent(QuizDownloadService.QuizEvent event)
    {
        refreshDownloadStatus();
    }

    @Subscribe public void onMessageEvent(BaseForegroundService.CancelEvent event)
    {
        refreshDownloadStatus();
    }

    /**
     * Maps alarm download-type codes to rows; unknown codes change nothing. Here qa means the QA
     * row, while in refreshDownloadStatus qa is a quiz-type key.
     */
    @Subscribe public void onMessageEvent(AlarmReceiver.DownloadTypeEvent event)
    {
        switch(event.getDownloadType())
        {
            case "anim-vid":
            case "anim-c-t" :
            {
                setLayoutDownloading(animatedVideoLayouts);
                break;
            }
            case "t-classes":
            {
                setLayoutDownloading(tutorialLayouts);
                break;
            }
            case "tf" :
            case "mcq" :
            case "fitb" :
            case "q_exercise" :
            {
                setLayoutDownloading(quizLayouts);
                break;
            }
            case "qa" :
            {
                setLayoutDownloading(qaLayouts);
                break;
            }
            case "dictionary" :
            {
                setLayoutDownloading(dictionaryLayouts);
                break;
            }
            case "profileDownload" :
            {
                setLayoutDownloading(profileLayouts);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Titles are service names, and quiz titles carry a type suffix. A title not listed is
     * ignored, with no default branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onMessageEvent(BaseForegroundService.
            ProgressMessage messageEvent)
    {
        switch(messageEvent.getTitle())
        {
            case "VideoDownloadService" :
            {
                setDownloadingText(animatedVideoLayouts, messageEvent.getMessage());

                break;
            }
            case "TutorialVideoDownloadService" :
            {
                setDownloadingText(tutorialLayouts, messageEvent.getMessage());
                break;
            }
            case "QuizDownloadService-tf" :
            case "QuizDownloadService-mcq" :
            case "QuizDownloadService-fitb" :
            case "QuizDownloadService-qa" :
            {
                setDownloadingText(quizLayouts, messageEvent.getMessage());
                break;
            }
            case "QADownloadService" :
            {
                setDownloadingText(qaLayouts, messageEvent.getMessage());
                break;
            }
            case "HelpVideoDownloadService" :
            {
                setDownloadingText(profileLayouts, messageEvent.getMessage());
                break;
            }
            case "DictionaryDownloadService" :
            {
                setDownloadingText(dictionaryLayouts, messageEvent.getMessage());
                break;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_offline_download, menu);
        return true;
    }

    /**
     * downloadAll shows the full dialog, including download now, after storage permission is
     * granted. settings shows only the scheduling part, with no permission request. Any other
     * item, such as the home button, goes back. The method always returns true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if(item.getItemId() == R.id.downloadAll)
        {
            permissionRequester = new PermissionHelper(getActivityContext(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
            permissionRequester.requestPermissions(new PermissionHelper.PermissionCallback() {
                @Override
                public void onGranted()
                {
                    showScheduleDialog(false);
                }

                @Override
                public void onDenied()
                {
                    Toast.makeText(getActivityContext(), "Permission denied.", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onDeniedBySystem()
                {
                    Toast.makeText(getActivityContext(), "Permission denied by system.", Toast.LENGTH_SHORT).show();
                }
            });

        }
        else if(item.getItemId() == R.id.settings )
        {
            showScheduleDialog(true);
        }
        else
            onBackPressed();
        return true;
    }

    /**
     * setOnly hides the download-now area. The picker labels, the schedule switch and the restored
     * alarm state share scheduledHour and scheduledMinute through fields, so a later pick replaces
     * an earlier one.
     */
    private void showScheduleDialog(boolean setOnly)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivityContext());

        View dialogView = LayoutInflater.from(getActivityContext()).inflate(R.layout.alert_schedule_offline_dwonload, null, false);
        builder.setView(dialogView);

        Dialog dialog = builder.create();

        View holderDownloadNow = dialogView.findViewById(R.id.holderDownloadNow);
        if(setOnly)
            holderDownloadNow.setVisibility(View.GONE);

        View holderDateTime = dialogView.findViewById(R.id.holderDateTime);
        TextView tvPickDate = holderDateTime.findViewById(R.id.tvPickDate);
        tvPickDate.setOnClickListener((View v) -> {
            pickDate(tvPickDate, v);
        });
        TextView tvPickTime = holderDateTime.findViewById(R.id.tvPickTime);
        tvPickTime.setOnClickListener((View v) -> {
            pickTime(tvPickTime, v);
        });
        TextView tvSetTime = dialogView.findViewById(R.id.tvSetTime);
        Button btnDownloadNow = dialogView.findViewById(R.id.btnDownloadNow);
        Button btnSchedule = dialogView.findViewById(R.id.btnSchedule);
        btnSchedule.setOnClickListener((View v) -> {
            pickScheduleTime(tvSetTime, v);
        });

        LabeledSwitch scheduleSwitch = dialogView.findViewById(R.id.switcher);
        // Returning true consumes the touch, so the switch cannot be flipped by hand until a
        // schedule time is shown.
        scheduleSwitch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(TextUtils.isEmpty(tvSetTime.getText().toString().trim()))
                {
                    Toast.makeText(getActivityContext(), "Please set schedule time.", Toast.LENGTH_SHORT).show();
                    return true;
                }
                return false;
            }
        });

        scheduleSwitch.setOnToggledListener(new OnToggledListener() {
            @Override
            public void onSwitched(ToggleableView toggleableView, boolean isOn) {
                if(isOn) {
                    // Repeats the empty-time check in case the switch turns on by another route,
                    // and turns it back off.
                    if (TextUtils.isEmpty(tvSetTime.getText().toString().trim())) {
                        Toast.makeText(getActivityContext(), "Please set schedule time.", Toast.LENGTH_SHORT).show();
                        scheduleSwitch.setOn(false);
                        toggleableView.setOn(false);
                        return;
                    }

                    // Only hour and minute are replaced, so the alarm keeps today's date plus the
                    // current seconds and milliseconds. A time already passed today gives a past
                    // value, and the logged difference is then negative. The picked date is not
                    // applied here.
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.HOUR_OF_DAY, scheduledHour);
                    calendar.set(Calendar.MINUTE, scheduledMinute);

                    AppLogger.log("schedule download at :", calendar.toString() + "\nAFTER TIME : " + (calendar.getTimeInMillis() - System.currentTimeMillis()));
                    DownloadScheduler.setAlarm(getActivityContext(), calendar.getTimeInMillis(), getStringPref("childtempclassid"), DownloadScheduler.getNextDownloadType(""));
                    // The toast uses the raw numbers without padding, e.g. hour 9 and minute 5
                    // read 9:5.
                    Toast.makeText(getApplicationContext(), "Your download is scheduled for " + scheduledHour + ":" + scheduledMinute, Toast.LENGTH_SHORT).show();
                    // The saved millis let a later dialog show the alarm time.
                    setLongPref(PrefKeys.offDownTimeKey, calendar.getTimeInMillis());
                }
                else
                {
                    // Turning the switch off cancels the alarm but leaves the saved time in
                    // preferences.
                    DownloadScheduler.cancelAlarm(getActivityContext());
                    Toast.makeText(getActivityContext(), "Download schedule cancelled.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnDownloadNow.setOnClickListener((View view)->{
            onDownloadNowClick(dialog, view);
        });

        // an existing alarm broadcast means a download is already scheduled
        boolean alarmExist = PendingIntent.getBroadcast(getActivityContext(), 1, new Intent(getActivityContext(), AlarmReceiver.class), PendingIntent.FLAG_NO_CREATE) != null;

        if(alarmExist)
        {
            // Zero, the default, means no time was saved, so the switch stays off even though an
            // alarm exists.
            long time = SharedPrefs.getLong2(getActivityContext(), PrefKeys.offDownTimeKey, 0L);
            if(time > 0)
            {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(time);

                scheduledHour = calendar.get(Calendar.HOUR_OF_DAY);
                scheduledMinute = calendar.get(Calendar.MINUTE);

                // 12-hour format
                String ampm = "";
                if (scheduledHour < 12) {
                    ampm = "AM";
                } else {
                    ampm = "PM";
                }
                // Example: 0 shows as 12 AM, 12 as 12 PM, and 13:07 as 01:07 PM.
                int displayHour = scheduledHour == 0 ? 12 : scheduledHour > 12 ? scheduledHour - 12 : scheduledHour;

                tvSetTime.setText(String.format("%02d:%02d %s", displayHour, scheduledMinute, ampm));
                tvSetTime.setVisibility(View.VISIBLE);

                scheduleSwitch.setOn(true);
            }
        }


        // Makes the window background transparent, so only the inflated layout's own background
        // shows.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }

    /**
     * Converts today's calendar date with DateConverter and opens the picker at the converted
     * year, month and day. Calendar.MONTH is passed 0-based.
     */
    private void pickDate(TextView textView, View view)
    {
        DateConverter dateConverter = new DateConverter();
        Calendar i = Calendar.getInstance();
        final ConvertedDate persianDate = dateConverter.convert(i.get(Calendar.YEAR), i
                .get(Calendar.MONTH), i.get(Calendar.DAY_OF_MONTH));

        DatePickerFragment fragment = DatePickerFragment.newInstance((DatePickerFragment datePicker,
                                                            int year, int monthOfYear,
                                                            int dayOfMonth) ->
        {
            onDatePicked(textView, datePicker, year, monthOfYear, dayOfMonth);
        }, persianDate.getYear(), persianDate.getMonth(), persianDate.getDay());

        fragment.show(getSupportFragmentManager(), "datePicker");
    }

    /**
     * The month arrives 0-based and is stored plus one. The label shows the three values in the
     * order year, month, day, separated by slashes.
     */
    private void onDatePicked(TextView textView, DatePickerFragment datePicker, int year, int monthOfYear, int dayOfMonth)
    {
        pickedDay = year;
        pickedMonth = monthOfYear + 1;
        pickedYear = dayOfMonth;
        textView.setText(pickedDay + "/" + pickedMonth + "/" + pickedYear);
    }

    /**
     * The picker opens at 00:00 in 12-hour mode. onTimePicked labels the result without padding,
     * e.g. 7:3.
     */
    private void pickTime(TextView textView, View view)
    {
        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivityContext(), (TimePicker v, int i, int i1) ->
        {
            onTimePicked(textView, v, i, i1);
        }, 0, 0, false);
        timePickerDialog.show();
    }

    private void onTimePicked(TextView textView, TimePicker picker, int hour, int minute)
    {
        scheduledHour = hour;
        scheduledMinute = minute;
        textView.setText(hour + ":" + minute);

    }

    private void pickScheduleTime(TextView textView, View view)
    {
        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivityContext(), (TimePicker v, int i, int i1) ->
        {
            onScheduleTimePicked(textView, v, i, i1);
        }, 0, 0, false);
        timePickerDialog.show();
    }

    /**
     * Unlike onTimePicked, the label is padded and uses 12-hour form: 0 becomes 12:00 AM and 23:45
     * becomes 11:45 PM. The fields keep the 24-hour hour for the alarm.
     */
    private void onScheduleTimePicked(TextView textView, TimePicker picker, int hour, int minute)
    {
        scheduledHour = hour;
        scheduledMinute = minute;

        // 12-hour format
        String ampm = "";
        if (hour < 12) {
            ampm = "AM";
        } else {
            ampm = "PM";
        }
        hour = hour == 0 ? 12 : hour > 12 ? hour - 12 : hour;

        textView.setText(String.format("%02d:%02d %s", hour, minute, ampm));
        textView.setVisibility(View.VISIBLE);
    }

    private void onDownloadNowClick(Dialog dialog, View view)
    {
        // The dialog stays open when there is no network, so the user can retry.
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            startDownloadNow();
            dialog.dismiss();
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
        }
    }

    public void startDownloadNow()
    {
        Toast.makeText(getApplicationContext(), "Download Started ...", Toast.LENGTH_LONG).show();
        // Reads the class id from preferences again rather than from childClassId; both come from
        // the childtempclassid key. The type passed is what getNextDownloadType returns for an
        // empty string.
        DownloadScheduler.downloadNow(getActivityContext(), getStringPref("childtempclassid"), DownloadScheduler.getNextDownloadType(""));
    }

    @Override
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults)
    {
        // PermissionHelper's callbacks fire only once the result is forwarded here.
        super.onRequestPermissionsResult(permsRequestCode, permissions, grantResults);
        if(permissionRequester != null)
            permissionRequester.onRequestPermissionsResult(permsRequestCode, permissions, grantResults);
    }

    /**
     * Holds the views of one download row and is filled by ButterKnife.bind. All fields except
     * tvFeature are package-private, which lets the activity and the binding class in this package
     * set them directly.
     */
    public static class DownloadLayouts {
        @BindView(R.id.tvFeature)
        public TextView tvFeature;
        @BindView(R.id.progress)
        View progressBar;
        @BindView(R.id.tvDownloading)
        TextView tvDownloading;
        @BindView(R.id.btnCancel)
        Button btnCancel;
        @BindView(R.id.btnDownloadProfile)
        View btnDownload;
        @BindView(R.id.imgDownload)
        ImageView imgDownload;
        @BindView(R.id.tvDownloadBtn)
        TextView tvDownloadBtn;
        @BindView(R.id.tvStatus)
        TextView tvStatus;
        @BindView(R.id.lvlDownloadDate)
        TextView lvlDownloadDate;
        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.viewColor)
        View view;
        @BindView(R.id.imgForward)
        ImageView imgForward;

    }
}
