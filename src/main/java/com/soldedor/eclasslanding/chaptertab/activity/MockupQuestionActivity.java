/*
 * Loads one mockup question from the API, shows its HTML in a WebView, and opens
 * MockupAnswerActivity with the answer HTML that came in the same response. loadQuestion chooses
 * the request from intent extras and switches the screen between a spinner, the content and a
 * tappable error view. It fills answerText only on success. The question page can be exported to a
 * PDF and opened in a viewer. Visible time is measured between onStart and onStop and reported
 * when the activity is destroyed.
 */
package com.soldedor.eclasslanding.chaptertab.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PdfPrint;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.databinding.WebQuizBinding;
import com.soldedor.eclasslanding.chaptertab.model.ChapterItem;
import com.soldedor.midasstudent.R;
import com.soldedor.util.PreferenceStore;
import com.soldedor.util.Retrofit.ApiResponse;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.io.File;

public class MockupQuestionActivity extends AppCompatActivity {

    private WebQuizBinding binding;
    /**
     * Answer HTML from the last successful load. It is null before any success and is passed
     * unchanged to the answer screen.
     */
    private String answerText;

    /*
     * Tracking the time spent in the view
     * */
    private long accumulatedMillis = 0;
    private boolean running = false;

    /**
     * Start of the current visible period in uptime. sessionMillis is that period's length and
     * elapsedMillis is the running total; both change only on one-second ticks.
     */
    private long startUptime = 0;
    /**
     * Posts timer ticks and the delayed PDF opening; onDestroy clears everything posted here.
     */
    private Handler timerHandler = new Handler();
    private long sessionMillis = 0;
    private long elapsedMillis = 0;

    /**
     * Set by a print tap and cleared three seconds later by resetPrintGuard.
     */
    private boolean printing = false;

    /* Restarts the timer whenever it is not running */
    private Runnable autoStartRunnable = new Runnable() {
        @Override
        public void run() {
            if (!running) startTimer();
            timerHandler.postDelayed(this, 1000);
        }
    };

    /**
     * While running, stores uptime minus startUptime as the period length, adds the stored total
     * and reschedules itself after 1000 ms. Example: started at uptime 4000 with 3000 accumulated,
     * a tick at 6000 gives 2000 and 5000.
     */
    private Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            if (running) {
                sessionMillis = SystemClock.uptimeMillis() - startUptime;
                elapsedMillis = accumulatedMillis + sessionMillis;
                timerHandler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_mockup_question);

        binding.toolbar.titleText.setText("Mockup Question");
        binding.toolbar.backButton.setOnClickListener(this::onBackClicked);

        loadQuestion();
        // Tapping the error view repeats the whole load, including the spinner.
        binding.errorMsg.setOnClickListener(this::onReloadClicked);
        binding.viewAnswerButton.setOnClickListener(this::onAnswerClicked);

        binding.toolbar.printButton.setVisibility(View.VISIBLE);
        binding.toolbar.printButton.setOnClickListener(this::onPrintClicked);
    }

    private void onBackClicked(View view) {
        super.onBackPressed();
    }

    private void onReloadClicked(View view) {
        loadQuestion();
    }

    private void onAnswerClicked(View view) {
        openAnswerActivity();
    }

    private void onPrintClicked(View view) {
        /* Ignores repeated taps for three seconds */
        if (!printing) {
            printing = true;
            printToPdf();

            // Runs on a separate Handler, so clearing timerHandler in onDestroy does not remove
            // this reset.
            new Handler().postDelayed(this::resetPrintGuard, 3000);
        }
    }

    private void resetPrintGuard() {
        printing = false;
    }

    /**
     * Prints the WebView's current page through its print adapter at A4, 600 dpi and no margins.
     * Output goes to a folder on external storage that is created when absent.
     */
    private void printToPdf() {
        PrintAttributes attributes = new PrintAttributes.Builder()
                .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setResolution(new PrintAttributes.Resolution("pdf", "pdf", 600, 600))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                .build();

        PrintDocumentAdapter adapter = binding.webView.createPrintDocumentAdapter();
        PdfPrint printHelper = new PdfPrint(attributes);

        File dir = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/MiDas/Print/");
        if (!dir.exists())
            dir.mkdirs();

        // The file is named "Question_", then the current time in milliseconds, then ".pdf", so
        // repeated exports do not share a name.
        String fileName = "Question_" + System.currentTimeMillis() + ".pdf";
        printHelper.print(adapter, dir, fileName);
        // The progress step does not wait on print; it only schedules the viewer.
        showExportProgress(dir, fileName);
    }

    private void showExportProgress(File dir, String fileName) {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Exporting pdf...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        // The viewer opens a fixed 2000 ms after the dialog appears, not on a completion signal.
        // Closing the screen drops the wait.
        timerHandler.postDelayed(() -> openPdf(progressDialog, dir, fileName), 2000);
    }

    /**
     * Builds a content URI with the package name as the FileProvider authority; the read grant
     * lets the viewer open the file, and NO_HISTORY keeps the viewer off the back stack.
     */
    private void openPdf(ProgressDialog dialog, File dir, String fileName) {
        dialog.dismiss();

        File filePath = new File(dir, fileName);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName(), filePath);
        intent.setDataAndType(uri, "application/pdf");
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        startActivity(intent);
    }

    /**
     * MockupAnswerActivity trims this extra, so the value must come from a finished successful
     * load.
     */
    private void openAnswerActivity() {
        Intent i = new Intent(this, MockupAnswerActivity.class).putExtra("answer", answerText);
        startActivity(i);
    }

    /**
     * A "masterid" extra, which ChapterPracticeAdapter sets, selects loadMockupQuestionAnswer.
     * Without it, the "Subjectid" extra is sent to getMockupQuestionAnswer. The spinner is shown
     * before the call is queued.
     */
    public void loadQuestion() {
        ApiCallHandler apiCallHandler;
        if (getIntent().getStringExtra("masterid") != null)
            apiCallHandler = new ApiCallHandler()
                    .setActivity(this)
                    .setJsonCall(AppController.apiServiceFor(this)
                            .loadMockupQuestionAnswer(getIntent().getStringExtra("masterid")));
        else
            apiCallHandler = new ApiCallHandler()
                    .setActivity(this)
                    .setJsonCall(AppController.apiServiceFor(this)
                            .getMockupQuestionAnswer(getIntent().getStringExtra("Subjectid")));


        showLoading();
        apiCallHandler.enqueueTyped(new JsonCallback() {
            @Override
            public void onSuccess(JsonObject response) {
                // Content is shown first so that the refusal branch can then hide it again through
                // showError.
                showContent();

                // Parsed into QuestionResponse so the payload is read as a ChapterItem.
                QuestionResponse res = AppController.fromActivity(MockupQuestionActivity.this)
                        .getGson().fromJson(response, QuestionResponse.class);

                // The type is lowercased before comparing, so "Success" and "SUCCESS" also match.
                if (res.getType().toLowerCase().equals("success")) {
                    binding.errorMsg.setVisibility(View.GONE);
                    // The item's name holds the question HTML and its code holds the answer HTML.
                    loadQuestionHtml(res.getResponse().getName());
                    answerText = res.getResponse().getCode();
                } else {
                    // A refusal from the server shows the response message with type "S".
                    binding.errorMsg.setType("S");
                    showError(res.getMessage());
                }
            }

            @Override
            public void onError(String message, String severity, int errorCode) {
                showContent();
                // Error code 1 shows the given message and severity. Any other code, such as 2,
                // shows the tap-to-reload text with type "T".
                if (errorCode == 1) {
                    binding.errorMsg.setType(severity);
                    showError(message);
                } else {
                    binding.errorMsg.setType("T");
                    showError(getString(R.string.tap_to_reload));
                }

            }
        });
    }

    /**
     * Each load applies JavaScript, pinch zoom without on-screen buttons and a 150 percent initial
     * scale. The asset base URL makes the relative math.css and mathmml.css links load from the
     * app's assets.
     */
    private void loadQuestionHtml(String questionText) {
        String data;
        String questionData = questionText.trim();

        binding.webView.setInitialScale(150);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setSupportZoom(true);
        binding.webView.getSettings().setBuiltInZoomControls(true);
        binding.webView.getSettings().setDisplayZoomControls(false);

        data = "<HTML><HEAD>" +
                "<link href=\"math.css\" rel=\"stylesheet\" type=\"text/css\" />\n" +
                "<link href=\"mathmml.css\" rel=\"stylesheet\" type=\"text/css\" />" +
                "</HEAD><body>" + questionData + "</body></HTML>";

        binding.webView.loadDataWithBaseURL("file:///android_asset/", data, "text/html", "UTF-8", "");
    }


    /**
     * Each of these three methods leaves exactly one of the spinner, the containers and the error
     * view visible.
     */
    private void showLoading() {
        binding.loadingSpinner.setVisibility(View.VISIBLE);
        binding.containers.setVisibility(View.GONE);
        binding.errorMsg.setVisibility(View.GONE);
    }

    private void showContent() {
        binding.loadingSpinner.setVisibility(View.GONE);
        binding.containers.setVisibility(View.VISIBLE);
        binding.errorMsg.setVisibility(View.GONE);
    }

    private void showError(String message) {
        binding.errorMsg.setError(message);
        binding.errorMsg.setVisibility(View.VISIBLE);
        binding.loadingSpinner.setVisibility(View.GONE);
        binding.containers.setVisibility(View.GONE);
    }


    /**
     * Opens a visible period: it records the period's start, cancels any pending auto-start and
     * runs the first tick at once.
     */
    public void startTimer() {
        running = true;
        startUptime = SystemClock.uptimeMillis();
        cancelAutoStart();
        timerHandler.postDelayed(updateRunnable, 0);
    }

    /**
     * Adds the last ticked period length to the total. Example: 1.5 s visible with ticks at 0 and
     * 1000 ms adds 1000. It then posts autoStartRunnable, which onStop removes right away.
     */
    public void stopTimer() {
        running = false;
        accumulatedMillis += sessionMillis;
        timerHandler.removeCallbacks(updateRunnable);
        scheduleAutoStart();
    }

    public void scheduleAutoStart() {
        timerHandler.postDelayed(autoStartRunnable, 0);
    }

    public void cancelAutoStart() {
        timerHandler.removeCallbacks(autoStartRunnable);
    }

    @Override
    protected void onStop() {
        // The auto-start that stopTimer posts is removed here before it can run, so timing resumes
        // only from onStart.
        super.onStop();
        stopTimer();
        cancelAutoStart();
    }

    @Override
    protected void onStart() {
        super.onStart();
        startTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears pending ticks and any pending viewer launch, then reports elapsedMillis with the
        // subject and chapter values from preferences, or empty strings when they are absent.
        timerHandler.removeCallbacksAndMessages(null);
        TrackingHelper.trackProgress2(this, getStoredValue("tempSubject"), getStoredValue("tempChapter"), "MA", "Question", elapsedMillis + "");
    }

    private String getStoredValue(String keyword) {
        return PreferenceStore.getString2(getApplicationContext(), keyword, "");
    }

    /**
     * Fixes ApiResponse's type parameter to ChapterItem so the Gson parse yields that model from
     * getResponse.
     */
    private class QuestionResponse extends ApiResponse<ChapterItem> {
    }

}
