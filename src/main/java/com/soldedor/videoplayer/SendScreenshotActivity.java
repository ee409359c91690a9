/*
 * Shows a video screenshot, read from the file path passed in the launching intent, and lets the
 * user type a question about it. On send it uploads the image as a multipart file together with
 * the question, the video id and the playback durations string, plus chapter, subject and class
 * ids taken from stored preferences. A success dialog finishes the activity, and a failure shows
 * the server's error in a snackbar. The toolbar's next_menu text view acts as the send button, and
 * the layout's own btn_send is hidden.
 */
package com.soldedor.videoplayer;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.KeyboardVisibilityListener;
import com.soldedor.util.Logger;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonStatusCallback;

import java.io.File;

public class SendScreenshotActivity extends BaseActivity {

    @BindView(R.id.img_screenshot)
    ImageView img_screenshot;
    @BindView(R.id.et_ques)
    EditText et_ques;
    @BindView(R.id.btn_send)
    TextView btn_send;
    @BindView(R.id.next_menu)
    TextView next_menu;
    Snackbar snackbar;

    File screenshotFile;
    String screenshotPath;
    String videoId;
    String videoDurations;


    @Override
    public void initViews() {
        setupToolbar("Question", null, true);
        // The toolbar's next_menu is turned into a text-only "Send" action; the generated binding
        // wires its click to sendScreenShot.
        next_menu.setVisibility(View.VISIBLE);
        next_menu.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        next_menu.setText("Send");
        btn_send.setVisibility(View.GONE);
        // All three values come from intent extras ("screenshot", "durations", "videoid") and are
        // forwarded as they are; durations is kept as a string.
        screenshotPath = getIntent().getStringExtra("screenshot");
        videoDurations = getIntent().getStringExtra("durations");
        Logger.log("video_duration = " + videoDurations);
        videoId = getIntent().getStringExtra("videoid");
        loadScreenshot();
    }

    private void loadScreenshot() {
        screenshotFile = new File(screenshotPath);
        // If the file is missing, the image view is simply left empty and no error is shown.
        if (screenshotFile.exists()) {
            Bitmap myBitmap = BitmapFactory.decodeFile(screenshotFile.getAbsolutePath());
            img_screenshot.setImageBitmap(myBitmap);
        }
    }


    /**
     * Bound to next_menu by the generated binding. The keyboard is hidden first so the progress
     * dialog and any snackbar are not covered.
     */
    @OnClick()
    public void sendScreenShot() {
        KeyboardVisibilityListener.hideKeyboard(getActivityContext());
        // The question counts as empty when it is only whitespace; the untrimmed text is what gets
        // sent.
        if (et_ques.getText().toString().trim().length() > 0) {
            File file = new File(screenshotPath);
            // The file is re-created from the same path and uploaded even if loadScreenshot found
            // no file there.
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);

            // The server receives the image under the form field name "file", along with the
            // file's own name.
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            // The nulls and the "screenshot" literal fill fixed positions of the sendScreenshot
            // service method, so their order has to match its parameter list.
            new ApiCallHandler().setActivity(getActivityContext())
                    .showProgress("Loading..", false)
                    .setJsonCall(AppController.apiServiceFor(getActivityContext()).
                            sendScreenshot(
                                    null,
                                    null,
                                    null,
                                    getStringPref("tempChapter"),
                                    getStringPref("tempSubject"),
                                    getStringPref("schoolclassid"),
                                    getStringPref("tempclassId"),
                                    null,
                                    null,
                                    "screenshot",
                                    et_ques.getText().toString(),
                                    body,
                                    videoId,
                                    videoDurations
                            ))
                    .enqueueWithStatus(new JsonStatusCallback() {
                        @Override
                        public void onSuccess(JsonObject data) {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivityContext());
                            alertDialog.setTitle("Successful")
                                    .setMessage("Thank you for your question.")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Closing the activity happens only after the user
                                            // confirms the dialog, not straight after the upload.
                                            getActivityContext().finish();
                                        }
                                    });

                            alertDialog.show();
                        }

                        @Override
                        public void onError(String error, String status, int code, JsonObject data) {
                            // The snackbar is kept in a field so that its own OK action can
                            // dismiss it.
                            snackbar = Snackbar.make(btn_send, error, Snackbar.LENGTH_LONG)
                                    .setAction("OK", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            snackbar.dismiss();
                                        }
                                    });
                            snackbar.show();
                        }
                    });

        } else {
            // An empty question shows an inline error and focuses the field, and no request is
            // made.
            et_ques.setError("Enter question");
            et_ques.requestFocus();
        }


    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_send_screenshot;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }
}
