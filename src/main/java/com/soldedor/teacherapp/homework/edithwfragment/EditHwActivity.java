/*
 * Lets a teacher view, fill in and save the homework for one class, section, subject and date,
 * with at most one attached file. initViews reads those four keys from the launching intent, and
 * loadHomework fetches any saved record. handleHomeworkResponse then either fills the form and
 * keeps masterId and the attachment, or, when there is no record, blanks the form and proposes a
 * submission date. Attachments come from the camera or a picker through onActivityResult and are
 * sent by uploadFile, and handleUploadResponse stores the returned fileName and fileUrl.
 * saveHomework3 posts the form with those values and masterId, and handleSaveResponse keeps the
 * returned masterId for later saves.
 */
package com.soldedor.teacherapp.homework.edithwfragment;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.homework.homeworkstudent.HomeWorkStudentActivity;
import com.soldedor.util.AppConfig;
import com.soldedor.util.AppUtils;
import com.soldedor.util.Logger;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.customView.SnackbarHelper;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.permission.helper.PermissionHelper;
import droidninja.filepicker.FilePickerBuilder;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class EditHwActivity extends BaseActivity {

    /**
     * Set by a successful upload, and by a load to the loaded record's file name.
     */
    String fileName = "";
    /**
     * Server location of the current attachment. Empty means no attachment: saveHomework3 then
     * sends a null file name, and uploadFile passes the value to the server as it is.
     */
    String fileUrl = "";

    @BindView(R.id.et_sd)
    EditText et_sd;
    @BindView(R.id.question)
    EditText question;
    @BindView(R.id.chapter)
    EditText chapter;
    @BindView(R.id.page)
    EditText page;
    @BindView(R.id.sd_picker)
    ImageView sd_picker;
    @BindView(R.id.save_btn)
    Button save_btn;
    @BindView(R.id.monitor_btn)
    FloatingActionButton monitor_btn;
    @BindView(R.id.upload_btn)
    ImageView upload_btn;
    @BindView(R.id.take_photo)
    ImageView take_photo;
    @BindView(R.id.upload_img_btn)
    ImageView upload_img_btn;
    @BindView(R.id.file_name)
    TextView file_name;
    @BindView(R.id.hw_container)
    LinearLayout hw_container;
    @BindView(R.id.error_msg)
    TextView error_msg;
    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;
    @BindView(R.id.cancle_btn)
    ImageView cancel_btn;

    /**
     * Request keys from the launching intent. date is also the homework date sent on save and
     * passed to the monitor screen.
     */
    String classId;
    String date;
    String sectionId;
    String subjectId;
    /**
     * Id of the saved record, sent with every save. It stays empty until a load finds a record or
     * a save succeeds.
     */
    String masterId = "";
    /**
     * Path of the last picker selection, taken from the first entry of the returned list.
     */
    private String selectedFilePath;

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_hw;
    }

    /**
     * Hides the monitor button until a record is known to exist, and the cancel button until an
     * attachment is known. It then reads the four request keys and starts a load.
     */
    @Override
    public void initViews() {
        setupToolbar("Homework", null, true);
        // handleSaveResponse and handleUploadResponse dismiss this dialog once they have parsed a
        // reply.
        progressDialog = new ProgressDialog(getActivityContext());
        monitor_btn.hide();
        cancel_btn.setVisibility(View.GONE);
        classId = getIntent().getStringExtra("classid");
        sectionId = getIntent().getStringExtra("section_id");
        subjectId = getIntent().getStringExtra("subjectid");
        date = getIntent().getStringExtra("date");
        loadHomework();
    }

    /**
     * Opens a date picker set to today and writes the chosen day to et_sd in the form yyyy-MM-dd.
     */
    @OnClick({R.id.sd_picker})
    public void sd_picker() {
        Calendar calendar = Calendar.getInstance();
        int yy = calendar.get(Calendar.YEAR);
        int mm = calendar.get(Calendar.MONTH);
        int dd = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePicker = new DatePickerDialog(getActivityContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                String _year = "" + year;
                String _month = "" + (month + 1);
                String _day = "" + dayOfMonth;
                // The picker's month is zero-based, so month 2 becomes 3 and is padded to 03. Days
                // below 10 are padded the same way, so 7 becomes 07.
                String mnth = month + 1 < 10 ? "0" + _month : _month;
                String dy = dayOfMonth - 10 < 0 ? "0" + _day : _day;
                String date = String.format("%s-%s-%s", year, mnth, dy);
                et_sd.setText(date);
            }
        }, yy, mm, dd);
        // Subtracting one second keeps today selectable while blocking every earlier day.
        datePicker.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePicker.show();
    }

    /**
     * Needs storage write permission. If it is missing, this asks with request code 2, and
     * onRequestPermissionsResult opens the picker once the permission is granted.
     */
    @OnClick({R.id.upload_btn})
    public void upload_btn() {
        if (AppUtils.hasPermission(getActivityContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            pickFile();
        } else {
            ActivityCompat.requestPermissions(getActivityContext(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
        }
    }

    /**
     * Opens the per-student screen for the same class, section and subject. The homework date goes
     * under the key hwdate, not date.
     */
    @OnClick({R.id.monitor_btn})
    public void monitor_btn() {
        Intent intent = new Intent(getActivityContext(), HomeWorkStudentActivity.class);
        intent.putExtra("classid", classId);
        intent.putExtra("section_id", sectionId);
        intent.putExtra("subjectid", subjectId);
        intent.putExtra("hwdate", date);
        startActivity(intent);
    }

    /**
     * Clears old errors first, then flags only the first rule that fails: a question under 3
     * characters, then an empty date. The no-record branch sets the question to a single space, so
     * saving is refused until the teacher types one.
     */
    @OnClick(R.id.save_btn)
    public void save_btn() {
        question.setError(null);
        et_sd.setError(null);
        if (question.getText().toString().length() < 3) {
            question.setError("Invalid question");
        } else if (et_sd.getText().toString().length() < 1) {
            et_sd.setError("Invalid date");
        } else {
            saveHomework3();
        }
    }

    /**
     * Once camera and storage permission are granted, reserves a MediaStore image entry in
     * cameraImageUri and passes it as EXTRA_OUTPUT so the camera writes there. Request code 1
     * sends the result to the camera case of onActivityResult.
     */
    @OnClick(R.id.take_photo)
    public void take_photo() {
        new PermissionHelper(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100).request(new PermissionHelper.PermissionCallback() {
            @Override public void onGranted() {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, "temp.jpg");
                cameraImageUri = getActivityContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                intent.putExtra("outputX", 500);
                intent.putExtra("outputY", 500);
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
                intent.putExtra("scale", false);
                startActivityForResult(intent, 1);
            }

            @Override public void onDenied() {
                Toast.makeText(getActivityContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }

            @Override public void onPermanentDenied() {
                Toast.makeText(getActivityContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Opens the photo picker with a limit of one item and nothing preselected. onActivityResult
     * handles photo selections in its 233 case, which reads the SELECTED_PHOTOS list.
     */
    @OnClick(R.id.upload_img_btn)
    public void upload_img_btn() {
        new PermissionHelper(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100).request(new PermissionHelper.PermissionCallback() {
            @Override public void onGranted() {
                FilePickerBuilder.getInstance().setMaxCount(1).setSelectedFiles(new ArrayList<String>()).setActivityTheme(R.style.PickerAppTheme).pickPhoto(EditHwActivity.this);
            }

            @Override public void onDenied() {
                Toast.makeText(getActivityContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }

            @Override public void onPermanentDenied() {
                Toast.makeText(getActivityContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Drops the attachment on this screen only. With fileUrl empty, the next save sends a null
     * file name. The cancel button itself stays visible.
     */
    @OnClick(R.id.cancle_btn)
    public void setCancel_btn() {
        fileName = "";
        fileUrl = "";
        file_name.setText("No file selected. ");
    }

    /**
     * Code 2 is the storage request from upload_btn and pickFile; a grant reopens the picker. Code
     * 3 ignores grantResults, checks camera and storage permission again, and launches the camera
     * only if both are held.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickFile();
                } else {
                    SnackbarHelper.showErrorSnackbar(getActivityContext(), findViewById(R.id.add_hw_parent), "Permission Denied.");
                }
                break;
            case 3:
                if (AppUtils.hasPermission(getActivityContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) && AppUtils.hasPermission(getActivityContext(), Manifest.permission.CAMERA)) {
                    launchCamera();
                } else {
                    SnackbarHelper.showErrorSnackbar(getActivityContext(), findViewById(R.id.add_hw_parent), "Permission Denied.");
                }
                break;
        }
    }

    /**
     * Stores a new MediaStore entry in cameraImageUri, which the camera case of onActivityResult
     * turns into a file path, then starts the capture with request code 1.
     */
    private void launchCamera() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "temp.jpg");
        cameraImageUri = getActivityContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, 1);
    }

    /**
     * Overwrites the form with server values on success. onResume calls this, so unsaved edits are
     * replaced when the screen returns, except after the camera or a picker closes.
     */
    private void loadHomework() {
        showLoading();
        new ApiCallHandler().setActivity(getActivityContext()).setJsonCall(AppController.apiServiceFor(getActivityContext()).editHomework(date, subjectId, classId, sectionId)).enqueueTyped(new JsonCallback() {
            @Override public void onSuccess(JsonObject response) {
                if (getActivityContext() == null) return;
                showContent();
                handleHomeworkResponse(response.toString());
            }

            @Override public void onError(String errorMsg, String errorType, int code) {
                if (getActivityContext() == null) return;
                showContent();
            }
        });
    }

    /**
     * Parses the load reply. A type of success, in any letter case, means a saved record exists;
     * any other type means there is none. JSON errors are only logged, and the form keeps whatever
     * it already held.
     */
    private void handleHomeworkResponse(String response) {
        try {
            new ArrayList<>();
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getString("type").toLowerCase().equals("success")) {
                JSONObject object = jsonObject.getJSONObject("response");
                // Keeping this id means the next save is sent with this record's masterId.
                masterId = object.getString("masterid");
                fileUrl = object.getString("url");
                fileName = object.getString("homeworkfile");
                question.setText(object.getString("homework"));
                et_sd.setText(object.getString("submitdate"));
                chapter.setText(object.getString("chapter"));
                page.setText(object.getString("page"));
                // Shows the attachment row and the cancel button when the record's url is not
                // empty.
                if (!object.getString("url").equals("") || object.getString("url").equals(null)) {
                    file_name.setText("File name: " + object.getString("homeworkfile"));
                    cancel_btn.setVisibility(View.VISIBLE);
                }
                showContent();
                // A record exists, so its students can now be monitored.
                monitor_btn.show();
            } else {
                showContent();
                // The incoming date must use slashes. Any other form throws ParseException, which
                // is caught below after the content is shown and before any field is cleared.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
                Date date_parse = simpleDateFormat.parse(date);
                Calendar cal = new GregorianCalendar();
                cal.setTime(date_parse);
                // Proposes the day after the homework date as the submission date.
                cal.add(Calendar.DATE, 1);
                Date date1 = cal.getTime();

                // These fields get a single space rather than empty text.
                chapter.setText(" ");
                page.setText(" ");
                question.setText(" ");
                // Date.getDay counts Sunday as 0, so 6 is Saturday. A proposed Saturday is moved
                // one more day, to Sunday.
                if (cal.getTime().getDay() == 6) {
                    cal.add(Calendar.DATE, 1);
                }
                // Going through int drops leading zeros, so month 03 and day 07 come out as -3-7,
                // unlike the padded output of the picker.
                int _year = Integer.parseInt(new SimpleDateFormat("yyyy").format(cal.getTime()));
                int _month = Integer.parseInt(new SimpleDateFormat("MM").format(cal.getTime()));
                int _day = Integer.parseInt(new SimpleDateFormat("dd").format(cal.getTime()));
                String _date = String.format("%s-%s-%s", _year, _month, _day);
                et_sd.setText(_date);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the form and the error text while a load runs.
     */
    void showLoading() {
        hw_container.setVisibility(View.GONE);
        error_msg.setVisibility(View.GONE);
        loading_spinner.setVisibility(View.VISIBLE);
    }

    /**
     * Both outcomes of a load end here, so a failed load still leaves an editable form.
     */
    void showContent() {
        hw_container.setVisibility(View.VISIBLE);
        error_msg.setVisibility(View.GONE);
        loading_spinner.setVisibility(View.GONE);
    }

    /**
     * Sends the form with the ids from the intent, the current masterId and the attachment name.
     * The name is replaced by null whenever fileUrl is empty, so no attachment is sent even if
     * fileName still holds a value.
     */
    private void saveHomework3() {
        String _question = question.getText().toString();
        String _deadline = et_sd.getText().toString();
        String filename = fileName;
        if (fileUrl.equals(""))
            filename = null;
        new ApiCallHandler().setActivity(getActivityContext()).showProgress("Saving...", false).setJsonCall(AppController.apiServiceFor(getActivityContext())
            .saveHomework(
                chapter.getText().toString(),
                page.getText().toString(),
                _question,
                classId,
                sectionId,
                subjectId,
                date,
                _deadline,
                filename,
                masterId
            )).enqueueTyped(new JsonCallback() {
            @Override public void onSuccess(JsonObject response) {
                if (getActivityContext() == null) return;
                handleSaveResponse(response.toString());
            }

            @Override public void onError(String errorMsg, String errorType, int code) {
                if (getActivityContext() == null) return;
                Toast.makeText(getActivityContext(), "Homework not saved.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Needs read permission as well and reuses request code 2, so a grant comes back here through
     * onRequestPermissionsResult. onActivityResult handles document selections in its 234 case.
     */
    private void pickFile() {
        if (ContextCompat.checkSelfPermission(getActivityContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            FilePickerBuilder.getInstance().setMaxCount(1).setSelectedFiles(new ArrayList<String>()).setActivityTheme(R.style.PickerAppTheme).pickFile(this);
        } else {
            ActivityCompat.requestPermissions(getActivityContext(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
        }
    }

    private Uri selectedFileUri;
    /**
     * onStop cancels whichever of these has been set.
     */
    Call<JsonObject> saveCall, fetchCall, uploadCall;

    /**
     * Handles the results of the camera and the pickers; each successful path ends in uploadFile.
     * While offline, nothing is uploaded and a snackbar is shown.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.log(requestCode + "----233");
        // Set before any other step, even when offline or cancelled, so the onResume after this
        // result skips the reload and keeps the form.
        skipNextReload = true;
        if (NetworkUtils.isNetworkAvailable(getActivityContext())) {
            switch (requestCode) {
                case 1://camera
                    if (resultCode == RESULT_OK) {
                        try {
                            // Looks up the file path behind cameraImageUri. If the lookup throws,
                            // the catch below shows the same toast.
                            File temp = new File(getPathFromUri(cameraImageUri));
                            if (temp != null && !temp.toString().equals("")) {
                                selectedFileUri = Uri.parse(temp.toString());
                                uploadFile(selectedFileUri);
                            } else {
                                Toast.makeText(getActivityContext(), "Cannot upload file to server", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(getActivityContext(), "Cannot upload file to server", Toast.LENGTH_SHORT).show();
                        }

                    }

                    break;
                case 233:
                    if (resultCode == RESULT_OK && resultCode == RESULT_OK && data != null) {
                        ArrayList<String> photoPaths = data.getStringArrayListExtra("SELECTED_PHOTOS");
                        // Only the first entry is used, matching the picker limit of one.
                        selectedFilePath = photoPaths.get(0);
                        if (selectedFilePath != null && !selectedFilePath.equals("")) {
                            selectedFileUri = Uri.parse(selectedFilePath);
                            uploadFile(selectedFileUri);
                        } else {
                            Toast.makeText(getActivityContext(), "Cannot upload file to server", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case 234:
                    if (resultCode == RESULT_OK && data != null) {
                        ArrayList<String> docPaths = data.getStringArrayListExtra("SELECTED_DOCS");
                        selectedFilePath = docPaths.get(0);
                        if (selectedFilePath != null && !selectedFilePath.equals("")) {
                            // Unlike photo and camera picks, a document pick is not kept in
                            // selectedFileUri.
                            uploadFile(Uri.parse(selectedFilePath));
                        } else {
                            Toast.makeText(getActivityContext(), "Cannot upload file to server", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }
        } else {
            SnackbarHelper.showErrorSnackbar(getActivityContext(), findViewById(R.id.add_hw_parent), getString(R.string.no_connection));
        }
    }

    /**
     * Reads the DATA column of the first row the resolver returns, which for a MediaStore image is
     * its file path. If there is no row or no such column, the read throws.
     */
    public String getPathFromUri(Uri contentUri) {
        Cursor cursor = getActivityContext().getContentResolver().query(contentUri, null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        return cursor.getString(idx);
    }

    /**
     * Treats the Uri's path as a local file and sends it, together with the current fileUrl, as
     * the multipart part named file under the file's own name. On success handleUploadResponse
     * records the server's name and url. On failure the form keeps its previous attachment.
     */
    private void uploadFile(Uri fileUri) {
        File file = new File(fileUri.getPath());
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        new ApiCallHandler().setActivity(getActivityContext()).showProgress("Uploading File...", false).setJsonCall(AppController.apiServiceFor(getActivityContext())
            .uploadhw(fileUrl, body)).enqueueTyped(new JsonCallback() {
            @Override public void onSuccess(JsonObject response) {
                if (getActivityContext() == null) return;
                handleUploadResponse(response.toString());
            }

            @Override public void onError(String errorMsg, String errorType, int code) {
                if (getActivityContext() == null) return;
                Toast.makeText(getActivityContext(), "Upload Failed.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * On success, the reply's response field is the record id; it is kept and sent with later
     * saves. The monitor button appears unless the default app type is CT. The message field is
     * shown whether or not the save succeeded.
     */
    private void handleSaveResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getString("type").toLowerCase().equals("success")) {
                masterId = jsonObject.getString("response");
                if (!AppConfig.getDefaultAppType().equals("CT")) {
                    monitor_btn.show();
                }
                SnackbarHelper.showSuccessSnackbar(getActivityContext(), findViewById(R.id.add_hw_parent), jsonObject.getString("message"));
            } else {
                SnackbarHelper.showErrorSnackbar(getActivityContext(), findViewById(R.id.add_hw_parent), jsonObject.getString("message"));
            }
            // Reached only when the reply parses; a JSONException skips this dismiss.
            progressDialog.dismiss();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the uploaded file's name and url so the next save attaches it, and shows the cancel
     * button so the attachment can be removed.
     */
    private void handleUploadResponse(String response) {
        try {
            new ArrayList<>();
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getString("type").toLowerCase().equals("success")) {
                JSONObject object = jsonObject.getJSONObject("response");
                fileName = object.getString("filename");
                fileUrl = object.getString("fileurl");
                file_name.setText("File name: " + fileName);
                cancel_btn.setVisibility(View.VISIBLE);

                SnackbarHelper.showSuccessSnackbar(getActivityContext(), findViewById(R.id.add_hw_parent), jsonObject.getString("message"));
            } else {
                SnackbarHelper.showErrorSnackbar(getActivityContext(), findViewById(R.id.add_hw_parent), jsonObject.getString("message"));
            }
            progressDialog.dismiss();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each cancel is guarded, so a call field that is still null is skipped.
     */
    @Override public void onStop() {
        super.onStop();
        if (fetchCall != null) fetchCall.cancel();
        if (saveCall != null) saveCall.cancel();
        if (uploadCall != null) uploadCall.cancel();
    }

    /**
     * Filled just before the camera starts and read back when the camera returns.
     */
    Uri cameraImageUri;
    ProgressDialog progressDialog;
    /**
     * Set by onActivityResult and cleared by the next onResume.
     */
    private boolean skipNextReload;

    /**
     * This runs on every return to the foreground. The reload is skipped once after the camera or
     * a picker closes, so the form and the attachment are kept.
     */
    @Override public void onResume() {
        super.onResume();
        if (skipNextReload) {
            skipNextReload = false;
        } else {
            loadHomework();
        }
    }
}
