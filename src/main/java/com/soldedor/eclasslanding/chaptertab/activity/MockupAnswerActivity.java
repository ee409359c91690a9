/*
 * Shows one mockup answer as HTML in a WebView, can export that page to an A4 PDF and open it in
 * an external viewer, and measures how long the screen is visible. The answer arrives in the
 * "answer" intent extra and is wrapped with asset stylesheets. onStart and onStop drive a
 * one-second ticking timer, and its total is reported through TrackingHelper when the activity is
 * destroyed. A tap on the print button starts one export, waits a fixed time, then launches the
 * viewer.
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

import com.soldedor.databinding.WebViewBinding2;
import com.soldedor.midasstudent.R;
import com.soldedor.util.PreferenceStore;
import com.soldedor.util.TrackingHelper;

import java.io.File;

public class MockupAnswerActivity extends AppCompatActivity {

    private WebViewBinding2 binding;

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
     * Posts the timer ticks and the delayed PDF opening; onDestroy clears everything posted here.
     */
    private Handler timerHandler = new Handler();
    private long sessionMillis = 0;
    private long elapsedMillis = 0;


    /**
     * True from a print tap until resetPrintGuard runs three seconds later.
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
     * Refreshes the period length and total, then reschedules itself every second while running;
     * once running is false it stops. Example: started at uptime 10000, a tick at 12000 gives
     * sessionMillis 2000 and, with 5000 already accumulated, elapsedMillis 7000.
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

        binding = DataBindingUtil.setContentView(this, R.layout.activity_mockup_answer);

        binding.toolbar.titleText.setText("Mockup Answer");
        binding.toolbar.backButton.setOnClickListener(this::onBackClicked);

        binding.toolbar.printButton.setVisibility(View.VISIBLE);
        binding.toolbar.printButton.setOnClickListener(this::onPrintClicked);

        // loadAnswerHtml calls trim on this value, so the extra must be present.
        String answer = getIntent().getStringExtra("answer");
        loadAnswerHtml(answer);
    }

    private void onBackClicked(View view) {
        super.onBackPressed();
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
     * Renders the WebView's current page through its print adapter at A4, 600 dpi and no margins.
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

        // The millisecond timestamp gives each export its own name: "Question_Set", then the
        // current time, then ".pdf".
        String fileName = "Question_Set" + System.currentTimeMillis() + ".pdf";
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
        // Tapping outside cannot dismiss the dialog meanwhile; closing the screen drops the wait.
        timerHandler.postDelayed(() -> openPdf(progressDialog, dir, fileName), 2000);
    }

    /**
     * The content URI uses the package name as the FileProvider authority, so a provider with that
     * authority must cover this folder. setFlags replaces all flags with NO_HISTORY, which keeps
     * the viewer off the back stack, and addFlags then adds the read grant the viewer needs to
     * open the file.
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

    private void loadAnswerHtml(String answer) {
        String data;
        String answerData = answer.trim();

        binding.webView.setInitialScale(150);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setSupportZoom(true);
        binding.webView.getSettings().setBuiltInZoomControls(true);
        binding.webView.getSettings().setDisplayZoomControls(false);

        data = "<HTML><HEAD>" +
                "<link href=\"math.css\" rel=\"stylesheet\" type=\"text/css\" />\n" +
                "<link href=\"mathmml.css\" rel=\"stylesheet\" type=\"text/css\" />" +
                "</HEAD><body>" + answerData + "</body></HTML>";

        binding.webView.loadDataWithBaseURL("file:///android_asset/", data, "text/html", "UTF-8", "");
    }

    /**
     * Opens a visible period: it records the period's start, cancels any pending auto-start and
     * runs the first tick at once. Until that tick runs, sessionMillis still holds the previous
     * period's value.
     */
    public void startTimer() {
        running = true;
        startUptime = SystemClock.uptimeMillis();
        cancelAutoStart();
        timerHandler.postDelayed(updateRunnable, 0);
    }

    /**
     * Closes a period by adding the last ticked sessionMillis to the total. Example: 2.5 s visible
     * with ticks at 0, 1000 and 2000 ms adds 2000. It then posts autoStartRunnable, which onStop
     * removes right away.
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
        // The auto-start that stopTimer posts is removed here before it can run on this thread, so
        // timing resumes only from onStart.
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
        // Clears pending ticks and any pending viewer launch. elapsedMillis, as of the last tick,
        // is then reported with the subject and chapter values stored in preferences, or empty
        // strings when they are absent.
        timerHandler.removeCallbacksAndMessages(null);
        TrackingHelper.trackProgress2(this, getStoredValue("tempSubject"), getStoredValue("tempChapter"), "MA", "Question", elapsedMillis + "");
    }

    private String getStoredValue(String keyword) {
        return PreferenceStore.getString2(getApplicationContext(), keyword, "");
    }
}
