/*
 * Downloads an answer sheet as an HTML fragment for the "masterid" extra, wraps it with math style
 * sheets and shows it in a WebView, switching among loading, content and error views around the
 * request. The print button renders that WebView to an A4 PDF in external storage. After a fixed
 * wait behind a progress dialog, it hands the file to a PDF viewer through FileProvider. A timer
 * runs from onStart to onStop and sums visible time in elapsedMillis, which onDestroy reports
 * under the "Answer" label.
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
import com.soldedor.databinding.WebContentBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.PreferenceStore;
import com.soldedor.util.Retrofit.ApiResponse;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.io.File;

public class AnswerSheetActivity extends AppCompatActivity {
    private WebContentBinding binding;
    /**
     * accumulatedMillis holds the time of finished sessions, currentSessionMillis the running
     * session's length as of its latest tick, and elapsedMillis their sum, which is the value
     * reported.
     */
    private long accumulatedMillis = 0;
    private boolean timerRunning = false;
    private long sessionStartMillis = 0;
    private Handler timerHandler = new Handler();
    private long currentSessionMillis = 0;
    private long elapsedMillis = 0;
    /**
     * While true, further print taps are ignored; resetPrintGuard clears it three seconds after an
     * export starts.
     */
    private boolean printing = false;
    // Restarts the session timer whenever it is not running.
    private Runnable startTimerTask = new Runnable() {
        @Override
        public void run() {
            if (!AnswerSheetActivity.this.timerRunning) {
                AnswerSheetActivity.this.startTimer();
            }
            // The repost comes after startTimer, so the removeCallbacks inside startTimer does not
            // end this loop; only a later cancelStartTask does.
            AnswerSheetActivity.this.timerHandler.postDelayed(this, 1000);
        }
    };
    // Keeps the total elapsed time up to date while the session timer runs.
    private Runnable tickTimerTask = new Runnable() {
        @Override
        public void run() {
            if (AnswerSheetActivity.this.timerRunning) {
                // Uptime leaves out deep sleep, so time with the device asleep is not counted.
                // Example: a start at 10,000 and a tick at 13,000 give currentSessionMillis 3,000,
                // and with 5,000 accumulated, elapsedMillis becomes 8,000.
                AnswerSheetActivity.this.currentSessionMillis = SystemClock.uptimeMillis() - AnswerSheetActivity.this.sessionStartMillis;
                AnswerSheetActivity answerSheetActivity = AnswerSheetActivity.this;
                answerSheetActivity.elapsedMillis = answerSheetActivity.accumulatedMillis + AnswerSheetActivity.this.currentSessionMillis;
                // The tick reposts only while running, so clearing timerRunning ends the loop even
                // if the callback is not removed.
                AnswerSheetActivity.this.timerHandler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = (WebContentBinding) DataBindingUtil.setContentView(this, R.layout.activity_answer_sheet);
        // Any "type" extra selects the Worksheet title; PracticeExamWebActivity sets it to "WS"
        // only for worksheets.
        this.binding.toolbar.titleText.setText((getIntent().getStringExtra("type") != null ? "Worksheet" : "Practice Exam") + " - Question & Answer Set");
        this.binding.toolbar.printButton.setVisibility(View.VISIBLE);
        this.binding.toolbar.printButton.setOnClickListener(view -> onPrintClick(view));
        this.binding.toolbar.backButton.setOnClickListener(view -> onBackClick(view));
        loadAnswerSheet();
        // A tap on the error view reruns the same loader, so a failed load can be repeated.
        this.binding.errorMsg.setOnClickListener(view -> onRetryClick(view));
    }

    private void onPrintClick(View view) {
        if (!this.printing) {
            this.printing = true;
            exportPdf();
            // The reset goes through a fresh Handler, not timerHandler, so
            // removeCallbacksAndMessages in onDestroy does not drop it.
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
        loadAnswerSheet();
    }

    private void exportPdf() {
        // A4 page at 600 by 600 dpi with no minimum margins.
        PrintAttributes build = new PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4).setResolution(new PrintAttributes.Resolution("pdf", "pdf", 600, 600)).setMinMargins(PrintAttributes.Margins.NO_MARGINS).build();
        PrintDocumentAdapter createPrintDocumentAdapter = this.binding.webView.createPrintDocumentAdapter();
        android.print.PdfPrint pdfWriter = new android.print.PdfPrint(build);
        // mkdirs also makes any missing parent folders of the Print folder.
        File file = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/MiDas/Print/");
        if (!file.exists()) {
            file.mkdirs();
        }
        // The millisecond timestamp keeps names apart between exports: Question_Set, then the
        // current millis, then .pdf.
        String str = "Question_Set" + System.currentTimeMillis() + ".pdf";
        // android.print.PdfPrint writes the PDF into the folder under that name; opening it is
        // scheduled separately below.
        pdfWriter.print(createPrintDocumentAdapter, file, str);
        showExportDialogThenOpen(file, str);
    }

    private void showExportDialogThenOpen(File file, String str) {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Exporting pdf...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // The viewer opens 2 s after the export call, and the progress dialog covers that time.
        // Closing the screen drops the wait.
        this.timerHandler.postDelayed(() -> openPdfFile(progressDialog, file, str), 2000);
    }

    private void openPdfFile(ProgressDialog progressDialog, File file, String str) {
        progressDialog.dismiss();
        // The provider authority is the package name, so a FileProvider declared with that
        // authority and a path covering MiDas/Print is required; otherwise getUriForFile throws
        // IllegalArgumentException.
        Uri uriForFile = FileProvider.getUriForFile(this, getApplicationContext().getPackageName(), new File(file, str));
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(uriForFile, "application/pdf");
        // NO_HISTORY keeps the viewer out of the back stack once the user leaves it, and the read
        // grant lets the viewer open this content URI.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    /**
     * Gson maps the answer-sheet reply to this type; its response payload is the raw HTML string
     * passed to renderHtml.
     */
    public class AnswerResponse extends ApiResponse<String> {
        public AnswerResponse() {
        }
    }

    public void loadAnswerSheet() {
        showLoading();
        // The "masterid" extra is the practice master id that
        // PracticeExamWebActivity.openAnswerSheet puts in; "Y" is sent with every request.
        new ApiCallHandler().setActivity(this).setJsonCall(AppController.apiServiceFor(this).getMockupAnswerSheet(getIntent().getStringExtra("masterid"), "Y")).enqueueTyped(new JsonCallback() {
            @Override
            public void onSuccess(JsonObject json) {
                handleAnswerResponse(json.toString());
            }

            @Override
            public void onError(String str, String str2, int i) {
                // showContent only hides the spinner here, because showError then swaps the views.
                // An error code of 1 shows the given message with the second argument as its type;
                // any other code shows the tap-to-reload text with type "T".
                showContent();
                if (i == 1) {
                    binding.errorMsg.setType(str2);
                    showError(str);
                } else {
                    binding.errorMsg.setType("T");
                    showError(getString(R.string.tap_to_reload));
                }
            }
        });
    }

    private void handleAnswerResponse(String str) {
        showContent();
        AnswerResponse answerResponse = AppController.fromActivity(this).getGson().fromJson(str, AnswerResponse.class);
        // The type is compared in lower case, so "Success" or "SUCCESS" also count; any other type
        // shows the server message with error type "S".
        if (answerResponse.getType().toLowerCase().equals("success")) {
            this.binding.errorMsg.setVisibility(View.GONE);
            renderHtml(answerResponse.getResponse());
            return;
        }
        this.binding.errorMsg.setType("S");
        showError(answerResponse.getMessage());
    }

    /**
     * After each of these three helpers, exactly one of spinner, content and error view is
     * visible.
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
        // JavaScript is on, and pinch zoom works without the on-screen zoom buttons.
        this.binding.webView.getSettings().setJavaScriptEnabled(true);
        this.binding.webView.getSettings().setSupportZoom(true);
        this.binding.webView.getSettings().setBuiltInZoomControls(true);
        this.binding.webView.getSettings().setDisplayZoomControls(false);
        // Relative links resolve against the app's assets folder, which is where math.css and
        // mathmml.css are loaded from.
        this.binding.webView.loadDataWithBaseURL("file:///android_asset/", "<HTML><HEAD><link href=\"math.css\" rel=\"stylesheet\" type=\"text/css\" />\n<link href=\"mathmml.css\" rel=\"stylesheet\" type=\"text/css\" /></HEAD><body>" + trimmed + "</body></HTML>", "text/html", "UTF-8", "");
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
        // A new session start is recorded, but currentSessionMillis keeps its old value until the
        // tick posted at zero delay overwrites it.
        this.sessionStartMillis = SystemClock.uptimeMillis();
        cancelStartTask();
        this.timerHandler.postDelayed(this.tickTimerTask, 0);
    }

    public void stopTimer() {
        this.timerRunning = false;
        // Only the length measured at the last tick is added, so time after that tick is dropped.
        // Example: a start at 10,000, ticks at 11,000 and 12,000 and a stop at 12,600 add 2,000,
        // not 2,600.
        this.accumulatedMillis += this.currentSessionMillis;
        this.timerHandler.removeCallbacks(this.tickTimerTask);
        cancelStartTask();
    }

    public void scheduleStartTask() {
        // Posts startTimerTask at once; it then rechecks every second and starts the timer
        // whenever it finds it stopped.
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
        // Each time the screen becomes visible a new session starts; onStop folds it into
        // accumulatedMillis.
        startTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears ticks, the restart loop and any pending PDF-open task before reporting, so none
        // of them runs after destruction.
        this.timerHandler.removeCallbacksAndMessages(null);
        // elapsedMillis is sent as a decimal string with the "PE" and "Answer" labels and holds
        // the total as of the last tick.
        TrackingHelper.trackVideoDuration2(this, getPrefString("tempSubject"), getPrefString("tempChapter"), "PE", "Answer", this.elapsedMillis + "");
    }

    private String getPrefString(String str) {
        return PreferenceStore.getString2(this, str, "");
    }
}
