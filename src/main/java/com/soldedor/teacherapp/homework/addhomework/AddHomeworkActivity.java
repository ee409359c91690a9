/*
 * Lets a teacher create or edit the homework for today's date, for the class, section and subject
 * stored in preferences. On open it loads any existing entry for that date into the form and keeps
 * its master id and file URL. Save validates the form, then sends the text, both dates, the file
 * URL and the master id; a successful save keeps the returned id for the next save. Attaching a
 * file is a separate step: the picked document is uploaded as multipart, and the URL that comes
 * back is what the next save sends. When the stored subject changes, onResume drops the held id
 * and URL and loads again.
 */
package com.soldedor.teacherapp.homework.addhomework;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.subjectsearch.SubjectSearchActivity;
import com.soldedor.util.FileStorage;
import com.soldedor.util.PrefKeys;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.customView.SnackbarHelper;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class AddHomeworkActivity extends BaseActivity {

    @BindView(R.id.et_sd)
    EditText et_sd;
    @BindView(R.id.et_hd)
    EditText et_hd;
    @BindView(R.id.question)
    EditText question;
    @BindView(R.id.sd_picker)
    ImageView sd_picker;
    @BindView(R.id.class_name)
    TextView class_name;
    @BindView(R.id.section_name)
    TextView section_name;
    @BindView(R.id.subject_name)
    TextView subject_name;
    @BindView(R.id.select_subject)
    CardView select_subject;
    @BindView(R.id.upload_btn)
    Button upload_btn;
    @BindView(R.id.save_btn)
    Button save_btn;
    @BindView(R.id.file_name)
    TextView file_name;
    @BindView(R.id.hw_container)
    LinearLayout hw_container;
    @BindView(R.id.error_msg)
    TextView error_msg;
    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;

    /**
     * lastClassId is the subject id the form was loaded for. homeworkMasterId stays empty until a
     * load or a save returns an id, and every save sends it.
     */
    String lastClassId = "", homeworkMasterId = "";

    /**
     * fileUrl comes from the loaded entry or from the last upload, and both uploadFile and
     * saveHomework2 send it. uploadedFileName is only used for display.
     */
    String uploadedFileName = "", fileUrl = "";

    @Override
    public void initViews() {
        setupToolbar("Add Homework", null, true);
        // Recorded before the load, so the onResume that follows setup sees no change and does not
        // load a second time.
        lastClassId = getStringPref(PrefKeys.subjectIdKey);
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Today's date in yyyy-MM-dd form. It is the key for loading the existing entry and the
        // date sent on save.
        et_hd.setText(dateFormat.format(calendar.getTime()));
        class_name.setText("Class: " + getStringPref(PrefKeys.classKey));
        section_name.setText("Section: " + getStringPref(PrefKeys.sectionKey));
        subject_name.setText("Subject: " + getStringPref(PrefKeys.subjectKey));
        loadHomework();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_homework;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @OnClick(R.id.select_subject)
    public void select_subject() {
        startActivity(new Intent(getApplicationContext(), SubjectSearchActivity.class).putExtra("to", "finish"));
        overridePendingTransition(R.anim.enter, R.anim.stay);
    }

    @OnClick(R.id.sd_picker)
    public void sd_picker() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dpd = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int yyear, int mmonth, int dday) {
                // Pads the month and the day to two digits; the picker's month is zero-based.
                // Example: mmonth 2 and dday 5 give "<year>-03-05".
                String strDay = "" + dday;
                String strMonth = "" + (mmonth + 1);
                String strYear = "" + yyear;
                if (mmonth + 1 < 10) {
                    strMonth = "0" + strMonth;
                }
                if (dday - 10 < 0) {
                    strDay = "0" + strDay;
                }
                String strDate = String.format("%s-%s-%s", yyear, strMonth, strDay);
                et_sd.setText(strDate);
            }
        }, year, month, day);
        // Blocks days before today in the picker; today itself stays selectable.
        dpd.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        dpd.show();
    }

    @OnClick(R.id.save_btn)
    public void save_btn() {
        // Clears old errors first so that only the first field failing its check gets marked: the
        // question must have at least 3 characters and the submit date must not be empty.
        question.setError(null);
        et_sd.setError(null);
        if (question.getText().toString().length() < 3) {
            question.setError("Invalid question");
        } else if (et_sd.getText().toString().length() < 1) {
            et_sd.setError("Invalid date");
        } else {
            saveHomework2();
        }
    }

    @OnClick(R.id.upload_btn)
    public void upload_btn() {
        openFilePicker();
    }


    private void loadHomework() {
        showLoading();
        fetchHomeworkDetails();
    }

    /**
     * Looks up the entry for et_hd's date and the stored class, section and subject ids. Success
     * fills the form through populateHomework.
     */
    private void fetchHomeworkDetails() {
        String classId = SharedPrefs.getString2(this, PrefKeys.classIdKey, "");
        String sectionId = SharedPrefs.getString2(this, PrefKeys.sectionIdKey, "");
        String subjectId = SharedPrefs.getString2(this, PrefKeys.subjectIdKey, "");
        String date = et_hd.getText().toString();
        new ApiCallHandler()
                .setActivity(getActivityContext())
                .setJsonCall(AppController.apiServiceFor(getActivityContext()).editHomework(date, subjectId, classId, sectionId))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject element) {
                        if (getActivityContext() != null) {
                            showContent();
                            populateHomework(element.toString());
                        }
                    }

                    @Override
                    public void onError(String error, String errorBody, int code) {
                        // On failure the form is shown empty and no message appears.
                        if (getActivityContext() != null) {
                            showContent();
                        }
                    }
                });
    }

    /**
     * Fills the form from
     * {"type":"success","response":{masterid,url,submitdate,homework,homeworkfile}}. Any other
     * type just shows the form as it is.
     */
    private void populateHomework(String result) {
        try {
            new ArrayList<>();
            JSONObject jsonObject = new JSONObject(result);
            String type = jsonObject.getString("type");
            if (type.toLowerCase().equals("success")) {
                JSONObject object = jsonObject.getJSONObject("response");
                homeworkMasterId = object.getString("masterid");
                fileUrl = object.getString("url");
                this.et_sd.setText(object.getString("submitdate"));
                this.question.setText(object.getString("homework"));
                // A non-empty URL means a file is already attached, so its name is shown and the
                // button offers to replace it.
                if (!object.getString("url").equals("") && object.getString("url") != null) {
                    this.file_name.setText("File name: " + object.getString("homeworkfile"));
                    this.upload_btn.setText("Replace File");
                }
                showContent();
            } else {
                showContent();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    void showLoading() {
        hw_container.setVisibility(View.GONE);
        error_msg.setVisibility(View.GONE);
        loading_spinner.setVisibility(View.VISIBLE);
    }

    void showContent() {
        hw_container.setVisibility(View.VISIBLE);
        error_msg.setVisibility(View.GONE);
        loading_spinner.setVisibility(View.GONE);
    }

    /**
     * Sends the form together with homeworkMasterId, which is empty until a load or a save has
     * supplied one, and fileUrl from the last load or upload.
     */
    private void saveHomework2() {
        String homework = this.question.getText().toString();
        String classId = getStringPref(PrefKeys.classIdKey);
        String sectionId = getStringPref(PrefKeys.sectionIdKey);
        String subjectId = getStringPref(PrefKeys.subjectIdKey);
        String date = et_hd.getText().toString();
        String submitDate = et_sd.getText().toString();
        String file_url = fileUrl;
        new ApiCallHandler()
                .setActivity(getActivityContext())
                .showProgress("Saving ...", false)
                .setJsonCall(AppController.apiServiceFor(getActivityContext()).saveHomework("", "", homework, classId, sectionId, subjectId, date, submitDate, file_url, homeworkMasterId))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject element) {
                        if (getActivityContext() != null) {
                            showSaveResult(element.toString());
                        }
                    }

                    @Override
                    public void onError(String error, String errorBody, int code) {
                        if (getActivityContext() != null) {
                            // Codes 500 and 0 show a fixed "not saved" toast; code 1 shows the
                            // error text in a snackbar on the form; any other code shows the error
                            // text as a toast.
                            if (code == 500 || code == 0) {
                                Toast.makeText(getApplicationContext(), "Homework not saved.", Toast.LENGTH_SHORT).show();
                            } else if (code == 1) {
                                SnackbarHelper.showErrorSnackbar(AddHomeworkActivity.this, findViewById(R.id.add_hw_parent), error);
                            } else {
                                Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.stay, R.anim.exit);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.class_name.setText("Class: " + getStringPref(PrefKeys.classKey));
        this.section_name.setText("Section: " + getStringPref(PrefKeys.sectionKey));
        this.subject_name.setText("Subject: " + getStringPref(PrefKeys.subjectKey));
        // When the subject changes, the id and URL of the previous subject's entry are dropped
        // before loading, so a save cannot send them for the new subject.
        if (!lastClassId.equals(getStringPref(PrefKeys.subjectIdKey))) {
            homeworkMasterId = "";
            fileUrl = "";
            loadHomework();
            lastClassId = getStringPref(PrefKeys.subjectIdKey);
        }
    }

    /**
     * Lets the user pick any document type. Request code 0 is the only one this screen uses.
     */
    private void openFilePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, since only the file picker is started for a result.
        if (resultCode == RESULT_OK) {
            uploadFile(data.getData());
        }
    }

    /**
     * Reads the whole file into memory first; a read failure shows "Upload Failed." and sends
     * nothing.
     */
    private void uploadFile(Uri fileUri) {
        byte[] bytes;
        try {
            bytes = FileStorage.readBytes(this, fileUri);
        } catch (IOException e) {
            Toast.makeText(getApplicationContext(), "Upload Failed.", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), bytes);
        // Sends the bytes as a multipart part named "file", labelled with the document's display
        // name.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", getFileName(fileUri), requestFile);

        // Sends the currently held URL, which is empty when no file has been attached yet.
        String url = fileUrl;

        new ApiCallHandler()
                .setActivity(getActivityContext())
                .showProgress("Uploading File...", false)
                .setJsonCall(AppController.apiServiceFor(getActivityContext()).uploadhw(url, body))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject element) {
                        if (getActivityContext() != null) {
                            showUploadResult(element.toString());
                        }
                    }

                    @Override
                    public void onError(String error, String errorBody, int code) {
                        if (getActivityContext() != null) {
                            Toast.makeText(getApplicationContext(), "Upload Failed.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Takes the provider's display name, falls back to the URI's last path segment, and falls back
     * again to "file" when neither exists. The cursor is closed in finally even if reading it
     * throws.
     */
    private String getFileName(Uri uri) {
        String name = null;
        Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst() && !cursor.isNull(0)) {
                    name = cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }
        if (name == null) {
            name = uri.getLastPathSegment();
        }
        return name != null ? name : "file";
    }

    /**
     * On success the "response" string becomes homeworkMasterId, so later saves send it. Either
     * way the server's "message" is shown in a snackbar.
     */
    private void showSaveResult(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String type = jsonObject.getString("type");
            if (type.toLowerCase().equals("success")) {
                this.homeworkMasterId = jsonObject.getString("response");
                SnackbarHelper.showSuccessSnackbar(AddHomeworkActivity.this, findViewById(R.id.add_hw_parent), jsonObject.getString("message"));
            } else {
                SnackbarHelper.showErrorSnackbar(AddHomeworkActivity.this, findViewById(R.id.add_hw_parent), jsonObject.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * On success it stores the returned file URL for the next save, shows the returned file name
     * and relabels the button "Replace File". Any other type shows the server's message as an
     * error.
     */
    private void showUploadResult(String result) {
        try {
            new ArrayList<>();
            JSONObject jsonObject = new JSONObject(result);
            String type = jsonObject.getString("type");
            if (type.toLowerCase().equals("success")) {
                JSONObject object = jsonObject.getJSONObject("response");
                this.uploadedFileName = object.getString("filename");
                this.fileUrl = object.getString("fileurl");
                this.file_name.setText("File name: " + this.uploadedFileName);
                this.upload_btn.setText("Replace File");
                SnackbarHelper.showSuccessSnackbar(AddHomeworkActivity.this, findViewById(R.id.add_hw_parent), jsonObject.getString("message"));
            } else {
                SnackbarHelper.showErrorSnackbar(AddHomeworkActivity.this, findViewById(R.id.add_hw_parent), jsonObject.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
