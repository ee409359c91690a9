/*
 * Lets a student send a question to a teacher as typed text, a recorded voice clip, or both.
 * Tapping the record image opens the audio recorder screen, which writes a WAV file to external
 * storage; a successful result marks the clip as recorded and shows its name. Tapping send checks
 * that there is text or audio, shows a blocking progress dialog and uploads the question as a
 * multipart request. The request carries the subject and chapter ids that the chapter list stored
 * in preferences. On success the screen closes; on error the dialog is dismissed and a message is
 * shown.
 */
package com.soldedor.teacheronline.askteacher;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cafe.adriel.androidaudiorecorder.AndroidAudioRecorder;
import cafe.adriel.androidaudiorecorder.model.AudioChannel;
import cafe.adriel.androidaudiorecorder.model.AudioSampleRate;
import cafe.adriel.androidaudiorecorder.model.AudioSource;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.io.File;
import java.util.Calendar;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AskTeacherActivity extends BaseActivity {


    /**
     * Full path of the most recent recording, set in record() before the recorder opens and read
     * by saveData() when recorded is true.
     */
    String recordPath;
    String fileName;
    /**
     * Becomes true only after the recorder returns RESULT_OK. Once true it stays true, so any
     * later send attaches the file at recordPath.
     */
    Boolean recorded = false;
    ProgressDialog progressDialog;

    @BindView(R.id.btn_send)
    Button btn_send;

    @BindView(R.id.question)
    EditText question;

    @BindView(R.id.record)
    ImageView record;

    @BindView(R.id.filename)
    TextView filename;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ask_teacher;
    }

    @Override
    public Activity getActivityContext() {
        return AskTeacherActivity.this;
    }

    @Override
    public void initViews() {
        setupToolbar("New Question", null , true);


        progressDialog = new ProgressDialog(this);
        initExtraViews();
    }

    @Override
    public void navigateBack() {
        finish();
    }



    @OnClick(R.id.record)
    public void record(){

        // The name is built from the current Date's text form, so each tap produces a new file
        // name.
        fileName = "voiceask_" + Calendar.getInstance().getTime() + ".wav";
        recordPath = Environment.getExternalStorageDirectory() + "/" + fileName;
// Opens the recorder screen with request code 0, which onActivityResult matches to accept the
// recording.
AndroidAudioRecorder
        .with(this)

        .setFilePath(recordPath)
        .setColor(getResources().getColor( R.color.colorPrimaryDark))
        .setRequestCode(0)

        .setSource(AudioSource.MIC)

        .setChannel(AudioChannel.STEREO)

        .setSampleRate(AudioSampleRate.HZ_48000)

        .setAutoStart(true)

        .setKeepDisplayOn(true)

        .record();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 0 is the one given to the recorder in record(); a cancelled recording
        // leaves recorded and the shown name unchanged.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                recorded = true;
                filename.setText(fileName);
            }
        }
    }

    @OnClick(R.id.btn_send)
    public void saveData(){
        // Rejects the send only when both inputs are missing. For example, empty text with a
        // recording passes, and text with no recording also passes.
        if ( !recorded && question.getText().length() <1 ) {
            Toast.makeText(AskTeacherActivity.this, "Invalid question", Toast.LENGTH_SHORT).show();
            return;
        }



        if (NetworkUtils.isNetworkAvailable(getActivityContext())) {
            progressDialog.setMessage("Loading ...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            // The dialog cannot be cancelled by the user, so it stays up until onError dismisses
            // it or onSuccess finishes the activity.
            progressDialog.show();

            // Stays null when nothing was recorded, so a text-only question is sent without a file
            // part.
            MultipartBody.Part body=null;
            if(recorded){

                File file = new File(recordPath);


                RequestBody reqFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                // Sends the recording under the form field name "file", using the file's own name.
                body = MultipartBody.Part.createFormData("file", file.getName(), reqFile);

            }

            // The subject and chapter preference keys are the same ones ChapterListAdapter stores
            // when a chapter is tapped.
            ApiCallHandler apiHandler = new ApiCallHandler().setActivity(getActivityContext()).setJsonCall(AppController.apiServiceFor(getActivityContext()).saveQuestion("student",  getText(question), getStringPref("eClassId"), getStringPref("tempSubject"), getStringPref("tempChapter") ,body));
            apiHandler.enqueueTyped(new JsonCallback() {
                @Override
                public void onSuccess(JsonObject json) {
                    // The null check guards against the callback arriving after the activity is
                    // gone.
                    if (getActivityContext() != null) {
                        Toast.makeText(AskTeacherActivity.this, "Question Submited Succesfully.", Toast.LENGTH_SHORT).show();
                        finish();

                    }
                }

                @Override
                public void onError(String msg, String type, int code) {
                    if (getActivityContext() != null) {
                        progressDialog.dismiss();
                        // Error code 1 shows the server's own message; any other code shows a
                        // generic retry prompt.
                        if ( code == 1 ){
                            Toast.makeText(getActivityContext(), msg, Toast.LENGTH_SHORT).show();
                        }else
                            Toast.makeText(AskTeacherActivity.this, "Please try again.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }else {
            Toast.makeText(AskTeacherActivity.this, getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
        }
    }

    private void initExtraViews() {



    }
}
