/*
 * Loads a practice exam, or a worksheet when a "noq" extra is present, and shows the returned HTML
 * in a WebView with math style sheets; loading, content and error views are toggled around the
 * request. A success reply also stores the practice master id, which the answer button passes on
 * to AnswerSheetActivity. Each success callback records a study activity for points. Printing
 * renders the WebView to an A4 PDF in external storage and later opens it in a viewer. onStart and
 * onStop run a timer whose total onDestroy reports under the "Question" label.
 */
package com.soldedor.practiceexam;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.databinding.LegacyWebQuizBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.pointnreward.PointsSetupHelper;
import com.soldedor.util.PreferenceStore;
import com.soldedor.util.Retrofit.ApiResponse;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.UiUtils;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.io.File;

public class PracticeExamWebActivity extends AppCompatActivity {
    private LegacyWebQuizBinding binding;
    private String masterId;
    private long sessionStartMillis = 0;
    private long elapsedMillis = 0;
    /**
     * accumulatedMillis sums finished sessions, currentSessionMillis is the running session's
     * length at its last tick, and elapsedMillis is their sum.
     */
    private long accumulatedMillis = 0;
    private long currentSessionMillis = 0;
    private boolean timerRunning = false;
    /**
     * A worksheet request sends one of these three percent strings, chosen at random.
     */
    private String[] percentOptions = {"50", "75", "100"};
    private Handler timerHandler = new Handler();
    /**
     * Blocks repeated print taps until resetPrintGuard runs three seconds later.
     */
    private boolean printing = false;
    /**
     * Set while the request is built and read in the success callback to pick the points activity
     * name.
     */
    private boolean isWorksheet = false;
    // Restarts the session timer whenever it is not running.
    private Runnable startTimerTask = new Runnable() {
        @Override
        public void run() {
            if (!PracticeExamWebActivity.this.timerRunning) {
                PracticeExamWebActivity.this.startTimer();
            }
            // Reposting after startTimer keeps this loop alive, because startTimer's
            // removeCallbacks ran before the repost.
            PracticeExamWebActivity.this.timerHandler.postDelayed(this, 1000);
        }
    };
    // Keeps the total elapsed time up to date while the session timer runs.
    private Runnable tickTimerTask = new Runnable() {
        @Override
        public void run() {
            if (PracticeExamWebActivity.this.timerRunning) {
                // Example: a session start at 20,000 and a tick at 24,000 with 1,000 accumulated
                // give currentSessionMillis 4,000 and elapsedMillis 5,000.
                PracticeExamWebActivity.this.currentSessionMillis = SystemClock.uptimeMillis() - PracticeExamWebActivity.this.sessionStartMillis;
                PracticeExamWebActivity practiceExamWebActivity = PracticeExamWebActivity.this;
                practiceExamWebActivity.elapsedMillis = practiceExamWebActivity.accumulatedMillis + PracticeExamWebActivity.this.currentSessionMillis;
                PracticeExamWebActivity.this.timerHandler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = (LegacyWebQuizBinding) DataBindingUtil.setContentView(this, R.layout.activity_practice_exam_web);
        // Only whether "noq" is present matters. loadExam and openAnswerSheet test it the same
        // way, so title, request and answer-sheet type stay in step.
        boolean worksheetMode = getIntent().getStringExtra("noq") != null;
        this.binding.toolbar.titleText.setText((worksheetMode ? "Worksheet" : "Practice Exam") + " - Question Set");
        this.binding.toolbar.printButton.setVisibility(View.VISIBLE);
        this.binding.toolbar.printButton.setOnClickListener(view -> onPrintClick(view));
        this.binding.toolbar.backButton.setOnClickListener(view -> onBackClick(view));
        loadExam();
        this.binding.errorMsg.setOnClickListener(view -> onRetryClick(view));
        // The answer button works before any load completes; masterId is then still null and is
        // passed as such.
        this.binding.viewAnswerButton.setOnClickListener(view -> onAnswerSheetClick(view));
    }

    private void onPrintClick(View view) {
        if (!this.printing) {
            this.printing = true;
            exportPdf();
            // The reset runs on a fresh Handler, so clearing timerHandler in onDestroy does not
            // cancel it.
            new Handler().postDelayed(() -> resetPrintGuard(), 3000);
        }
    }

    private void resetPrintGuard() {
        this.printing = false;
    }

    private void onBackClick(View view) {
        super.onBackPressed();
    }

    private void onRetryClick(View view) {
        loadExam();
    }

    private void onAnswerSheetClick(View view) {
        openAnswerSheet();
    }

    private void exportPdf() {
        // A4 media, 600 dpi in both directions, no minimum margins.
        PrintAttributes build = new PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4).setResolution(new PrintAttributes.Resolution("pdf", "pdf", 600, 600)).setMinMargins(PrintAttributes.Margins.NO_MARGINS).build();
        PrintDocumentAdapter createPrintDocumentAdapter = this.binding.webView.createPrintDocumentAdapter();
        android.print.PdfPrint pdfWriter = new android.print.PdfPrint(build);
        File file = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/MiDas/Print/");
        if (!file.exists()) {
            // mkdir creates only the Print folder itself, so it succeeds only when the MiDas
            // folder already exists.
            file.mkdir();
        }
        // The Question_ prefix plus current millis keeps these files apart from the answer sheet's
        // Question_Set exports and from each other.
        String str = "Question_" + System.currentTimeMillis() + ".pdf";
        pdfWriter.print(createPrintDocumentAdapter, file, str);
        showExportDialogThenOpen(file, str);
    }

    private void showExportDialogThenOpen(File file, String str) {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Exporting pdf...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // The viewer opens 2 s after the export call while the dialog stays up. Closing the screen
        // drops the wait.
        this.timerHandler.postDelayed(() -> openPdfFile(progressDialog, file, str), 2000);
    }

    private void openPdfFile(ProgressDialog progressDialog, File file, String str) {
        progressDialog.dismiss();
        // The authority is the package name; getUriForFile throws IllegalArgumentException unless
        // a FileProvider with that authority covers this path.
        Uri uriForFile = FileProvider.getUriForFile(this, getApplicationContext().getPackageName(), new File(file, str));
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(uriForFile, "application/pdf");
        // The viewer is kept out of history, and the read grant lets it open the content URI.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    /**
     * Gson maps the exam reply to this type, with the response payload bound to PracticeExamData.
     */
    private class WebExamResponse extends ApiResponse<PracticeExamData> {
        private WebExamResponse() {
        }
    }

    public void loadExam() {
        ApiCallHandler jsonCall;
        showLoading();
        if (getIntent().getStringExtra("noq") != null) {
            // Worksheet request: "noq" is the last argument, and the percent string is picked by
            // the index UiUtils.randomInRange(0, 2) returns.
            jsonCall = new ApiCallHandler().setActivity(this).setJsonCall(AppController.apiServiceFor(this).getWorksheet(getIntent().getStringExtra("practiceexammasterid"), getIntent().getStringExtra("classid"), getIntent().getStringExtra("Subjectid"), getIntent().getStringExtra("ids"), this.percentOptions[UiUtils.randomInRange(0, 2)], getIntent().getStringExtra("noq")));
            this.isWorksheet = true;
        } else {
            // Exam request: the "mark" extra takes the place of the percent and count arguments.
            jsonCall = new ApiCallHandler().setActivity(this).setJsonCall(AppController.apiServiceFor(this).getPracticeExam(getIntent().getStringExtra("practiceexammasterid"), getIntent().getStringExtra("classid"), getIntent().getStringExtra("Subjectid"), getIntent().getStringExtra("ids"), getIntent().getStringExtra("mark")));
        }
        jsonCall.enqueueTyped(new JsonCallback() {
            @Override
            public void onSuccess(JsonObject json) {
                if (PracticeExamWebActivity.this != null) {
                    PracticeExamWebActivity.this.handleExamResponse(json.toString());
                    if (PracticeExamWebActivity.this.isWorksheet) {
                        // Points are recorded after every success callback, whatever type the body
                        // carries, under "worksheet" or "exam" according to isWorksheet.
                        PointsSetupHelper.saveStudyActivity("worksheet", null, 1);
                    } else {
                        PointsSetupHelper.saveStudyActivity("exam", null, 1);
                    }
                }
            }

            @Override
            public void onError(String str, String str2, int i) {
                if (PracticeExamWebActivity.this != null) {
                    PracticeExamWebActivity.this.showContent();
                    // Code 1 shows the server's message with the type from the second argument;
                    // other codes show tap-to-reload with type "T".
                    if (i == 1) {
                        PracticeExamWebActivity.this.binding.errorMsg.setType(str2);
                        PracticeExamWebActivity.this.showError(str);
                    } else {
                        PracticeExamWebActivity.this.binding.errorMsg.setType("T");
                        PracticeExamWebActivity.this.showError(PracticeExamWebActivity.this.getString(R.string.tap_to_reload));
                    }
                }
            }
        });
    }

    private void handleExamResponse(String str) {
        showContent();
        WebExamResponse webExamResponse = AppController.fromActivity(this).getGson().fromJson(str, WebExamResponse.class);
        // Lower-casing lets any capitalisation of success through; other types show the server
        // message with type "S".
        if (webExamResponse.getType().toLowerCase().equals("success")) {
            this.binding.errorMsg.setVisibility(View.GONE);
            renderHtml(webExamResponse.getResponse().getHtml());
            // masterId is set only here, so openAnswerSheet sends null until a success reply has
            // arrived.
            this.masterId = webExamResponse.getResponse().getPracticeMasterId();
            webExamResponse.getResponse().getClassName();
            webExamResponse.getResponse().getSubjectName();
            return;
        }
        this.binding.errorMsg.setType("S");
        showError(webExamResponse.getMessage());
    }

    /**
     * Each of the three view helpers leaves exactly one of spinner, content or error view visible.
     */
    private void showLoading() {
        this.binding.loadingSpinner.setVisibility(View.VISIBLE);
        this.binding.containers.setVisibility(View.GONE);
        this.binding.errorMsg.setVisibility(View.GONE);
    }

    private void showContent() {
        this.binding.loadingSpinner.setVisibility(View.GONE);
        this.binding.containers.setVisibility(View.VISIBLE);
        this.binding.errorMsg.setVisibility(View.GONE);
    }

    private void showError(String str) {
        this.binding.errorMsg.setError(str);
        this.binding.errorMsg.setVisibility(View.VISIBLE);
        this.binding.loadingSpinner.setVisibility(View.GONE);
        this.binding.containers.setVisibility(View.GONE);
    }

    private void renderHtml(String str) {
        String trimmed = str.trim();
        // JavaScript is on, and zoom works by pinch with the on-screen controls hidden.
        this.binding.webView.getSettings().setJavaScriptEnabled(true);
        this.binding.webView.getSettings().setSupportZoom(true);
        this.binding.webView.getSettings().setBuiltInZoomControls(true);
        this.binding.webView.getSettings().setDisplayZoomControls(false);
        // The asset base URL lets the relative math.css and mathmml.css links load from the app's
        // assets.
        this.binding.webView.loadDataWithBaseURL("file:///android_asset/", "<HTML><HEAD><link href=\"math.css\" rel=\"stylesheet\" type=\"text/css\" />\n<link href=\"mathmml.css\" rel=\"stylesheet\" type=\"text/css\" /></HEAD><body>" + trimmed + "</body></HTML>", "text/html", "UTF-8", "");
    }

    public void openAnswerSheet() {
        Intent intent = new Intent(this, AnswerSheetActivity.class);
        intent.putExtra("masterid", this.masterId);
        // AnswerSheetActivity checks "type" only for null, so "WS" switches its title to
        // Worksheet.
        if (getIntent().getStringExtra("noq") != null) {
            intent.putExtra("type", "WS");
        }
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void startTimer() {
        this.timerRunning = true;
        // The session start is taken from uptime, which stops during deep sleep.
        this.sessionStartMillis = SystemClock.uptimeMillis();
        cancelStartTask();
        this.timerHandler.postDelayed(this.tickTimerTask, 0);
    }

    public void stopTimer() {
        this.timerRunning = false;
        // Adds the length measured at the last tick, so up to about a second after that tick is
        // not counted.
        this.accumulatedMillis += this.currentSessionMillis;
        this.timerHandler.removeCallbacks(this.tickTimerTask);
        cancelStartTask();
    }

    public void scheduleStartTask() {
        // Posts startTimerTask now; it then checks every second and restarts the timer whenever it
        // is stopped.
        this.timerHandler.postDelayed(this.startTimerTask, 0);
    }

    public void cancelStartTask() {
        this.timerHandler.removeCallbacks(this.startTimerTask);
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopTimer();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Every return to the foreground starts a fresh session that onStop later adds to
        // accumulatedMillis.
        startTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All timer tasks and any pending PDF open are removed before the total is reported with
        // the "PE" and "Question" labels.
        this.timerHandler.removeCallbacksAndMessages(null);
        TrackingHelper.trackVideoDuration2(this, getPrefString("tempSubject"), getPrefString("tempChapter"), "PE", "Question", this.elapsedMillis + "");
    }

    private String getPrefString(String str) {
        // Reads through the application context, whereas AnswerSheetActivity passes the activity
        // itself.
        return PreferenceStore.getString2(getApplicationContext(), str, "");
    }
}
