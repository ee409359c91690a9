/*
 * Screen for writing a true/false question with its answer and reason, optionally with a photo,
 * and uploading it. Choosing a radio button stores "Y" or "N" in answer. Submit checks the
 * network, Saripaar then validates the question and reason fields, and onValidationSucceeded also
 * demands an answer before submitQuestion runs. The photo goes through permission request, picker
 * and onActivityResult, which sets photoUri and hasImage for the multipart part.
 */
package com.soldedor.myhomework.teacher.questioncreation;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.image.ImageLoaderHolder;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TruesFalseCreationActivity extends BaseActivity implements Validator.ValidationListener {

    @BindView(R.id.img_que)
    SimpleDraweeView img ;
    @BindView(R.id.tv_submit)
    TextView submit;
    com.master.permissionhelper.PermissionHelper permissionHelper;
    /**
     * Set only by onActivityResult. submitQuestion reads photoUri only when this is true.
     */
    Boolean hasImage = false;
    String imagePath = "";
    Uri photoUri;
    @BindView(R.id.et_ques)
    @NotEmpty(message = "Please enter your question.")
    EditText tf_ques ;

    @BindView(R.id.rg_answer)
    RadioGroup rg_answer ;

    @BindView(R.id.et_reason)
    @NotEmpty(message = "Please enter your reason.")
    EditText et_reason ;

    /**
     * Null until a radio button is picked, then holds the last choice.
     */
    String answer ;
    Validator validator ;





    @Override
    public int getLayoutId() {
        // Fresco has to be initialised before a SimpleDraweeView in the returned layout is
        // inflated.
        Fresco.initialize(this);
        return R.layout.activity_tf_creation;
    }





    @Override
    public void initViews() {
        setupToolbar("True or False", null, true);
        validator = new Validator(this);
        validator.setValidationListener(this);

        // Only rb_true and rb_false change the answer. Any other id, such as -1 after the group is
        // cleared, keeps the previous value.
        rg_answer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rb_true) {
                    answer = "Y";
                } else if (i == R.id.rb_false) {
                    answer = "N";
                }
            }
        });
    }

    @OnClick(R.id.tv_submit)
    public void continueTF() {
        // Validation, and so the upload, runs only when a network is available.
        if (NetworkUtils.isNetworkAvailable(getActivityContext()))
            validator.validate();
        else
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();

    }

    @OnClick(R.id.img_que)
    public void img() {
        // Each tap builds a new helper for both permissions, replacing the one
        // onRequestPermissionsResult forwards to.
        permissionHelper = new com.master.permissionhelper.PermissionHelper(
                this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);

        permissionHelper.request(new com.master.permissionhelper.PermissionHelper.PermissionCallback() {

            @Override
            public void onPermissionGranted() {
                // One photo, nothing preselected; the chosen path returns through
                // onActivityResult.
                droidninja.filepicker.FilePickerBuilder.getInstance()
                        .setMaxCount(1)
                        .setSelectedFiles(new ArrayList<String>())
                        .setActivityTheme(R.style.PickerAppTheme)
                        .pickPhoto(TruesFalseCreationActivity.this.getActivityContext());
            }

            @Override
            public void onPermissionDenied() {
                Toast.makeText(getActivityContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPermissionDeniedBySystem() {
                Toast.makeText(getActivityContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        });

    }

    public void submitQuestion() {
        MultipartBody.Part imgUri = null;
        if (hasImage) {
            // For a plain path passed through Uri.parse, getPath returns that path, and the file
            // is read from there.
            File file1 = new File(photoUri.getPath());
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file1);
            imgUri = MultipartBody.Part.createFormData("file", file1.getName(), requestBody);
        }

        // answer is non-null by the time this runs because onValidationSucceeded returns early on
        // null. Missing intent extras go through as null. Both callbacks only toast, and the
        // screen stays open.
        new ApiCallHandler()
                .setActivity(getActivityContext())
                .showProgress("Loading...", false)
                .setJsonCall(
                        AppController.apiServiceFor(getActivityContext())
                                .createTrueFalse("TF" , tf_ques.getText().toString(), answer,et_reason.getText().toString(),
                                        getIntent().getStringExtra("classid"), getIntent().getStringExtra("chapterid"),
                                        getIntent().getStringExtra("Subjectid"), imgUri))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject data) {
                        Toast.makeText(TruesFalseCreationActivity.this, "successs", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onError(String requestType, String errorMessage, int errorCode) {
                        Toast.makeText(TruesFalseCreationActivity.this, "failed", Toast.LENGTH_SHORT).show();

                    }
                });


    }

    @Override
    public void onValidationSucceeded() {
        // The validator does not check the radio group, so the answer is checked here after the
        // text fields pass; otherwise answer would be sent as null.
        if (answer == null) {
            Toast.makeText(this, "Please select true or false.", Toast.LENGTH_SHORT).show();
            return;
        }
        submitQuestion();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // One toast per failed field.
        for (ValidationError error : errors) {

            Toast.makeText(this, error.getCollatedErrorMessage(getActivityContext()), Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper exists only after the image has been tapped; forwarding lets its callback run
        // once the user answers.
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 233 is the photo picker's request code, "SELECTED_PHOTOS" its result key
        if (requestCode == 233 && resultCode == Activity.RESULT_OK && resultCode == Activity.RESULT_OK && data != null) {

            // With the picker limited to one photo, index 0 is the chosen file.
            ArrayList<String> photoPaths = new ArrayList<> ();
            photoPaths.addAll (data.getStringArrayListExtra ("SELECTED_PHOTOS"));
            imagePath = photoPaths.get (0);
            // Photo state changes only for a non-empty path; otherwise hasImage stays as it was
            // and a toast is shown.
            if (imagePath != null && !imagePath.equals("")) {
                photoUri = Uri.parse(imagePath);
                hasImage = true;
                // The preview uses a file Uri built from the same path that will be uploaded.
                ImageLoaderHolder.getInstance().loadImage(img, Uri.fromFile(new File(imagePath)), null);
            } else {
                Toast.makeText(getActivityContext(), "Cannot upload file to server", Toast.LENGTH_SHORT).show();

            }

        }
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }
}
