/*
 * Screen where the user writes a multiple-choice question, its options and a reason, optionally
 * attaches a photo, and uploads it. The options live in a list shared with McqAnsAdapter. The add
 * button appends a blank row, and submit runs a network check, then Saripaar validation of the two
 * text fields, then submitQuestion. submitQuestion drops blank options, serialises the rest as a
 * JSON array and sends it with the question, reason, intent ids and optional image part. The photo
 * arrives via permission request, picker and onActivityResult, which sets photoUri and hasImage.
 */
package com.soldedor.myhomework.teacher.questioncreation;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.soldedor.myhomework.teacher.questioncreation.model.AnswerOption;
import com.soldedor.util.Logger;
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

import org.json.JSONArray;
import org.json.JSONException;

public class McqCreationActivity extends BaseActivity implements Validator.ValidationListener {


    @BindView(R.id.img_ques)
    SimpleDraweeView img ;

    McqAnsAdapter adapter ;
    @BindView(R.id.submit)
    TextView submit ;

    @BindView(R.id.et_ques)
    @NotEmpty(message = "Please enter your question")
    EditText et_ques ;

    @BindView(R.id.rv_ques)
    RecyclerView rv_ques;

    @BindView(R.id.et_reason)
    @NotEmpty(message = "Reason cannot be empty" )
    EditText  et_reason ;
    @BindView(R.id.btn_add)
    Button btn_add ;

    Validator validator ;

    com.master.permissionhelper.PermissionHelper permissionHelper;

    /**
     * These are set together only by onActivityResult. submitQuestion reads photoUri only when
     * hasImage is true, so photoUri stays null if no photo was picked.
     */
    String imagePath = "";
    Uri photoUri ;
    Boolean hasImage = false;
    /**
     * Shared by reference with the adapter: rows edit these objects in place, and submitQuestion
     * reads them from here.
     */
    List<AnswerOption> options = new ArrayList<>();
    String jsonOptions ;
    @Override
    public int getLayoutId() {
        // Fresco has to be initialised before a SimpleDraweeView in the returned layout is
        // inflated.
        Fresco.initialize(this);
        return R.layout.activity_mcq_creation;
    }

    @Override
    public void initViews() {
        setupToolbar("Multiple Choice Question", null, true);
        // The validator checks this activity's annotated fields, et_ques and et_reason, and
        // reports through onValidationSucceeded or onValidationFailed.
        validator = new Validator (this);
        validator.setValidationListener (this);

        setupRecyclerView();

    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivityContext());
        rv_ques.setLayoutManager(layoutManager);
        // Clearing first means a repeated call starts again from exactly one blank, unchecked
        // option instead of adding to old rows.
        options.clear();
        options.add(new AnswerOption("", "N"));
        adapter = new McqAnsAdapter(getActivityContext(), options);
        rv_ques.setAdapter(adapter);
    }

    @OnClick(R.id.btn_add)
    public void addnewRow()
    {
        // New rows start with empty text and "N". notifyDataSetChanged rebinds every row, then the
        // list scrolls to the new last index, e.g. index 2 once a third row exists.
        options.add(new AnswerOption("", "N"));
        adapter.notifyDataSetChanged();
        rv_ques.scrollToPosition(options.size() - 1);

    }

    @OnClick(R.id.submit)
    public void continueMCQ()
    {
        // Validation, and so the upload, only starts when a network is available; otherwise a
        // toast is shown and nothing is sent.
        if (NetworkUtils.isNetworkAvailable(getActivityContext()))
            validator.validate();
        else
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();


    }

    @Override
    public void onValidationSucceeded() {
        submitQuestion();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // One toast per failed field, so an empty question and an empty reason produce two
        // messages in turn.
        for (ValidationError error : errors) {

            Toast.makeText(this, error.getCollatedErrorMessage(getActivityContext()), Toast.LENGTH_SHORT).show();

        }
    }
    public void submitQuestion(){
        MultipartBody.Part imgUri = null;
        if (hasImage) {
            // For a plain file path passed through Uri.parse, getPath gives that path back, and
            // the file is read from there.
            File file1 = new File(photoUri.getPath());
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file1);
            imgUri = MultipartBody.Part.createFormData("file", file1.getName(), requestBody);


        }

        // Options with empty text are skipped, so blank rows never reach the server. For example,
        // rows "", "Paris", "" leave one option. A row holding only spaces is not empty and is
        // kept.
        List<AnswerOption> finalList = new ArrayList<>();
        finalList.clear();
        for (int i=0;i<options.size();i++)
        {
            if (!options.get(i).getOption().equals(""))
            {
                finalList.add(options.get(i));
            }
        }
        // If every row is blank, nothing is sent and the user is asked for options instead.
        if (finalList.size()!=0)
        {
            // Gson serialises the filtered AnswerOption objects. Reparsing through JSONArray emits
            // the same array in org.json form; on a parse failure the Gson string is sent
            // unchanged.
            jsonOptions = AppController.fromActivity(this).getGson().toJson(finalList);

            try {
                jsonOptions = new JSONArray(jsonOptions).toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }

                Logger.log("submiProcess: " + jsonOptions);
                // The ids are read from the extras QuestionTypeSelectionActivity sets, and a
                // missing extra goes through as null. The image part is null when no photo was
                // chosen. Both callbacks only show a toast, leaving the screen open with its
                // fields as they were.
                new ApiCallHandler()
                        .setActivity(getActivityContext())
                        .showProgress("Loading.. ", false)
                        .setJsonCall(
                                AppController.apiServiceFor(getActivityContext())
                                        .createMCQ("MCQ", et_ques.getText().toString(), jsonOptions,
                                                et_reason.getText().toString(),
                                                getIntent().getStringExtra("classid"), getIntent().getStringExtra("chapterid"),
                                                getIntent().getStringExtra("Subjectid"), imgUri))
                        .enqueueTyped(new JsonCallback() {
                            @Override
                            public void onSuccess(JsonObject data) {
                                Toast.makeText(McqCreationActivity.this, "Saved Successfully", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onError(String requestType, String errorMessage, int errorCode) {
                                Toast.makeText(McqCreationActivity.this, "Failed", Toast.LENGTH_SHORT).show();
                            }
                        });
            }else {
                Toast.makeText(this, "Please enter options", Toast.LENGTH_SHORT).show();
        }
    }


    @OnClick(R.id.img_ques)
    public void img()
    {
        // Camera and storage are requested together on every tap. The new helper replaces any
        // previous one, and it is the one onRequestPermissionsResult forwards to.
        permissionHelper = new com.master.permissionhelper.PermissionHelper(
                this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);

        permissionHelper.request(new com.master.permissionhelper.PermissionHelper.PermissionCallback() {

            @Override
            public void onPermissionGranted() {
                // The picker allows one photo with nothing preselected, and its result comes back
                // through onActivityResult.
                droidninja.filepicker.FilePickerBuilder.getInstance()
                        .setMaxCount(1)
                        .setSelectedFiles(new ArrayList<String>())
                        .setActivityTheme(R.style.PickerAppTheme)
                        .pickPhoto(McqCreationActivity.this.getActivityContext());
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

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper exists only after the image has been tapped. Forwarding lets its callback run
        // once the user answers the system dialog.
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
            // Photo state changes only for a non-empty path; otherwise hasImage keeps its old
            // value and a toast is shown.
            if (imagePath != null && !imagePath.equals("")) {
                photoUri = Uri.parse(imagePath);
                hasImage = true;
                // The preview is loaded from a file Uri built from the same path that will be
                // uploaded.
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
