/*
 * Loads one day's homework for the class, section and subject ids stored in preferences and the
 * "datead" argument, then lets the user edit it, attach a file and save it. setupViews and
 * onResume load the record. handleHomeworkResponse either fills the form and keeps masterId,
 * fileName and fileUrl, or blanks it and proposes a submit date. An attachment goes through a
 * permission check, a camera or picker activity, onActivityResult and uploadFile, whose response
 * replaces fileName and fileUrl. save_btn validates the form, and saveHomework4 posts it with
 * those shared fields; a successful load or save reveals monitor_btn, which opens the per-student
 * screen for the same date.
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

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.homework.homeworkstudent.HomeWorkStudentActivity;
import com.soldedor.util.AppUtils;
import com.soldedor.util.Logger;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.PrefKeys;
import com.soldedor.util.customView.SnackbarHelper;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import droidninja.filepicker.FilePickerBuilder;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Every network callback checks requireHostActivity() before touching views, since a response can
 * arrive after the fragment has left its activity.
 */
public class EditHwFragment extends BaseFragment {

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
     * Server id of the loaded or last saved record; it stays empty while no record exists and is
     * sent with every save.
     */
    String masterId= "";
    /**
     * fileName and fileUrl describe the current attachment and are set by a load or an upload; an
     * empty fileUrl means no attachment, which makes saveHomework4 send a null file name.
     */
    String fileName="";
    String fileUrl="";
    /**
     * Request codes that onActivityResult expects for the photo picker and document picker
     * results.
     */
    private static final int IMAGE_PICKER_SELECT = 233;
    private static final int FILE_PICKER_SELECT = 234;
    /**
     * Media store row created before the camera is launched; onActivityResult resolves it to a
     * file path for request code 1.
     */
    Uri photoUri;
    private Uri pickedUri;
    private String selectedPath;
    ProgressDialog progressDialog;
    /**
     * onStop cancels each of these calls that is non-null.
     */
    Call<JsonObject> saveCall, fetchCall, uploadCall;
    /**
     * Set once a load succeeds so onResume stops reloading; it stays false after an error, so the
     * next resume retries.
     */
    private boolean homeworkLoaded = false;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_edithw;
    }

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public void setupViews() {
        // monitor_btn and cancel_btn stay hidden until a successful load, save or upload shows
        // them.
        progressDialog = new ProgressDialog(getActivity());
        monitor_btn.hide();
        cancel_btn.setVisibility(View.GONE);
        loadHomework();
    }

    @OnClick
    public void sd_picker() {
        // The picker opens on today's date and writes the chosen date into et_sd.
        final java.util.Calendar c = java.util.Calendar.getInstance();
        int current_year = c.get(java.util.Calendar.YEAR);
        int current_month = c.get(java.util.Calendar.MONTH);
        int current_day = c.get(java.util.Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String year_now = ""+year;
                String month_now = ""+(monthOfYear+1);
                String day_now = ""+dayOfMonth;
                // Month and day are padded to two digits: monthOfYear 2 becomes "3" and then "03",
                // dayOfMonth 9 becomes "09", and 12 stays "12", giving year-MM-dd.
                month_now = (((monthOfYear+1)-10 < 0? 0+month_now:month_now));
                day_now = ((dayOfMonth-10 < 0? 0+day_now:day_now));
                String date= String.format("%s-%s-%s", year, month_now, day_now);
                et_sd.setText(date);
            }
        },current_year,current_month,current_day);
        // The minimum is now minus one second, so today stays selectable but earlier days do not.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();

    }

    @OnClick
    public void upload_btn(){
        // Request code 2 brings the answer back to onRequestPermissionsResult, which opens the
        // picker once write access is granted.
        if (!AppUtils.hasPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
        }
        else{
            openFilePicker();
        }
    }


    @OnClick
    public void monitor_btn(){
        // The extras reuse the preference ids and date argument from loading and saving; the
        // button is only visible after a load or save succeeds.
        Intent intent = new Intent(getContext(), HomeWorkStudentActivity.class);
        String classId = getStringPref(PrefKeys.classIdKey);
        String sectionId = getStringPref(PrefKeys.sectionIdKey);
        String subjectId = getStringPref(PrefKeys.subjectIdKey);
        String datead = getArguments().getString("datead");
        intent.putExtra("classid", classId);
        intent.putExtra("section_id", sectionId);
        intent.putExtra("subjectid", subjectId);
        intent.putExtra("hwdate", datead);
        startActivity(intent);
    }


    @OnClick
    public void save_btn(){
        // Old errors are cleared first, and only the first failing check is marked: the question
        // needs at least 3 characters and the submit date at least 1.
        question.setError(null);
        et_sd.setError(null);

        if(question.getText().toString().length()<3){
            question.setError("Invalid question");
        }
        else if(et_sd.getText().toString().length()<1){
            et_sd.setError("Invalid date");
        }
        else{
            saveHomework4();
        }
    }
    @OnClick
    public void take_photo(){
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        new com.master.permissionhelper.PermissionHelper(this, permissions, 100)
                .request(new com.master.permissionhelper.PermissionHelper.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        // The camera writes into this new media store row through EXTRA_OUTPUT,
                        // and request code 1 routes the result to onActivityResult.
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.TITLE, "temp.jpg");
                        photoUri = requireHostActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                        cameraIntent.putExtra("outputX", 500);
                        cameraIntent.putExtra("outputY", 500);
                        cameraIntent.putExtra("aspectX", 1);
                        cameraIntent.putExtra("aspectY", 1);
                        cameraIntent.putExtra("scale", false);

                        startActivityForResult(cameraIntent, 1);
                    }
                    @Override
                    public void onPermissionDenied() {
                        Toast.makeText(requireHostActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onPermissionDeniedBySystem() {
                        Toast.makeText(requireHostActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @OnClick
    public void upload_img_btn(){
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Asks for the same permissions as take_photo, then opens the photo picker limited to one
        // selection; the chosen path comes back to onActivityResult.
        new com.master.permissionhelper.PermissionHelper(this, permissions, 100)
                .request(new com.master.permissionhelper.PermissionHelper.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        FilePickerBuilder.getInstance().setMaxCount(1).setSelectedFiles(new ArrayList<String>()).setActivityTheme(R.style.PickerAppTheme).pickPhoto(EditHwFragment.this);
                    }
                    @Override
                    public void onPermissionDenied() {
                        Toast.makeText(requireHostActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onPermissionDeniedBySystem() {
                        Toast.makeText(requireHostActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @OnClick
    public void setCancel_btn() {
        // With fileUrl empty, the next saveHomework4 sends a null file name.
        fileName = "";
        fileUrl = "";
        file_name.setText("No file selected. ");
    }




    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 2 is used by both the write request in upload_btn and the read request in
        // openFilePicker; either answer reopens the picker if write access is held, and
        // openFilePicker then checks read access again. Code 3 leads to openCamera.
        switch (requestCode) {
            case 2:
                if (AppUtils.hasPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    openFilePicker();
                } else {
                    SnackbarHelper.showErrorSnackbar(getActivity(),
                            rootView.findViewById(R.id.add_hw_parent), "Permission Denied.");
                }
                break;
            case 3:
                if (AppUtils.hasPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        && (AppUtils.hasPermission(getActivity(), Manifest.permission.CAMERA))) {
                    openCamera();
                } else {
                    SnackbarHelper.showErrorSnackbar(getActivity(),
                            rootView.findViewById(R.id.add_hw_parent), "Permission Denied.");
                }
                break;
        }
    }
    /**
     * Creates a media store row in photoUri and starts the camera under request code 1, which
     * onActivityResult resolves through getPathFromUri.
     */
    private void openCamera() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "temp.jpg");
        photoUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(cameraIntent, 1);
    }

private void  loadHomework(){
    // The form stays hidden behind the spinner until one of the callbacks runs.
    showLoading();
    String classId = getStringPref(PrefKeys.classIdKey);
    String sectionId = getStringPref(PrefKeys.sectionIdKey);
    String subjectId = getStringPref(PrefKeys.subjectIdKey);
    String datead = getArguments().getString("datead");

    new  ApiCallHandler()
            .setActivity(requireHostActivity())
            .setJsonCall(
                    AppController
                            .apiServiceFor(requireHostActivity())
                            .editHomework(datead, subjectId, classId, sectionId))
            .enqueueTyped(new JsonCallback() {
                @Override
                public void onSuccess(JsonObject response) {
                    if (requireHostActivity() != null) {
                        hideLoading();
                        // Set before parsing, so even a success response that fails to parse stops
                        // onResume from reloading.
                        homeworkLoaded = true;
                        handleHomeworkResponse(response.toString());
                    }
                }

                @Override
                public void onError(String type, String message, int statusCode) {
                    if (requireHostActivity() != null) {
                        hideLoading();
                    }
                }
            });
}


    /**
     * A "success" type fills the form from the nested "response" object; any other type prepares a
     * new entry with a proposed submit date.
     */
    private void handleHomeworkResponse(String response) {
        try {
            new ArrayList<>();
            JSONObject mainObject = new JSONObject(response);
            // The type check ignores case.
            if(mainObject.getString("type").toLowerCase().equals("success")){
                JSONObject response1 = mainObject.getJSONObject("response");
                // These three are kept so saveHomework4 and uploadFile send them back to the
                // server.
                masterId = response1.getString("masterid");
                fileUrl = response1.getString("url");
                fileName = response1.getString("homeworkfile");

                question.setText(response1.getString("homework"));
                et_sd.setText(response1.getString("submitdate"));
                chapter.setText(response1.getString("chapter"));
                page.setText(response1.getString("page"));
                if(!response1.getString("url").equals("") || response1.getString("url").equals(null)) {
                    file_name.setText("File name: "+ response1.getString("homeworkfile"));
                    cancel_btn.setVisibility(View.VISIBLE);
                }
                hideLoading();
                // A record now exists, so the per-student screen becomes reachable.
                monitor_btn.show();
            }
            else {
                hideLoading();
                // No homework yet: propose the next day (skipping Saturday) as submit date
                String datead = getArguments().getString("datead");
                // datead must be in yyyy/MM/dd form; any other form throws ParseException before
                // the fields are blanked.
                Date cDate = new SimpleDateFormat("yyyy/MM/dd").parse(datead);
                Calendar adDate = new GregorianCalendar();
                adDate.setTime(cDate);
                adDate.add(Calendar.DAY_OF_MONTH, +1);
                Date newDate = adDate.getTime();
                // The fields get a single space rather than nothing, so the question (length 1)
                // still fails the 3-character check in save_btn until real text is typed.
                chapter.setText(" ");
                page.setText(" ");
                question.setText(" ");
                // getDay counts Sunday as 0, so 6 is Saturday and one more day moves the date to
                // Sunday.
                if (adDate.getTime().getDay() == 6) {
                    adDate.add(Calendar.DAY_OF_MONTH, +1);
                }
                // Parsing to int drops leading zeros: month "03" and day "09" come out as 3 and 9,
                // unlike the padded form that sd_picker writes.
                SimpleDateFormat e = new SimpleDateFormat("yyyy");
                int year = Integer.parseInt(e.format(adDate.getTime()));
                SimpleDateFormat f = new SimpleDateFormat("MM");
                int month = Integer.parseInt(f.format(adDate.getTime()));
                SimpleDateFormat g = new SimpleDateFormat("dd");
                int day = Integer.parseInt(g.format(adDate.getTime()));
                String date = String.format("%s-%s-%s", year, month, day);
                et_sd.setText(date);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }  catch (ParseException pe) {
            pe.printStackTrace();
        }
    }
/**
 * Both loading helpers keep error_msg hidden and only swap the container and the spinner.
 */
void showLoading(){
    hw_container.setVisibility(View.GONE);
    error_msg.setVisibility(View.GONE);
    loading_spinner.setVisibility(View.VISIBLE);
}
void hideLoading(){
    hw_container.setVisibility(View.VISIBLE);
    error_msg.setVisibility(View.GONE);
    loading_spinner.setVisibility(View.GONE);
}

    private void saveHomework4() {
        String msg = question.getText().toString();
        String classId = getStringPref(PrefKeys.classIdKey);
        String sectionId = getStringPref(PrefKeys.sectionIdKey);
        String subjectId = getStringPref(PrefKeys.subjectIdKey);
        // DateAD is the homework date from the arguments, while submitdate is whatever the date
        // field holds.
        String DateAD = getArguments().getString("datead");

        String submitdate = et_sd.getText().toString();
        String fileNamePeram = fileUrl.equals("") ? null : fileName;

        // masterId is empty for a record that was never saved; after a successful save,
        // handleSaveResponse stores the returned id for the next save.
        new  ApiCallHandler()
                .setActivity(requireHostActivity())
                .showProgress("Saving...", false)
                .setJsonCall(
                        AppController
                                .apiServiceFor(requireHostActivity())
                                .saveHomework(chapter.getText().toString(),page.getText().toString(),msg, classId, sectionId, subjectId, DateAD, submitdate, fileNamePeram, masterId))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        if (requireHostActivity() != null) {
                            handleSaveResponse(response.toString());
                        }
                    }

                    @Override
                    public void onError(String type, String message, int statusCode) {
                        if (requireHostActivity() != null) {
                            Toast.makeText(getActivity(), "Homework not saved.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }




    private void openFilePicker() {
        // Read access is requested under code 2 first; once it is held, the document picker opens
        // for a single file, and its result comes back to onActivityResult.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
        } else {
            FilePickerBuilder.getInstance().setMaxCount(1).setSelectedFiles(new ArrayList<String>()).setActivityTheme(R.style.PickerAppTheme).pickFile(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.log(requestCode + "----233");
        // Results are handled only while a network is available, because each one starts an
        // upload; without a network the picked file is dropped and a snackbar is shown.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            switch (requestCode) {
                case IMAGE_PICKER_SELECT:
                    if (resultCode == Activity.RESULT_OK) {
                        if (resultCode == Activity.RESULT_OK && data != null) {
                            ArrayList<String> imagesPathList = data.getStringArrayListExtra("SELECTED_PHOTOS");
                            // The picker is limited to one selection, so the first path is the
                            // chosen file.
                            selectedPath = imagesPathList.get(0);
                            if (selectedPath == null || selectedPath.equals("")) {
                                Toast.makeText(getActivity(), "Cannot upload file to server", Toast.LENGTH_SHORT).show();
                            } else {
                                pickedUri = Uri.parse(selectedPath);
                                uploadFile(pickedUri);
                            }
                        }
                    }
                    break;
                case FILE_PICKER_SELECT:
                    if (resultCode == Activity.RESULT_OK) {
                        if (data != null) {
                            ArrayList<String> imagesPathList = data.getStringArrayListExtra("SELECTED_DOCS");
                            selectedPath = imagesPathList.get(0);
                            if (selectedPath == null || selectedPath.equals("")) {
                                Toast.makeText(getActivity(), "Cannot upload file to server", Toast.LENGTH_SHORT).show();
                            } else {
                                uploadFile(Uri.parse(selectedPath));
                            }
                        }
                    }
                    break;
                // Camera result: photoUri is resolved to a file path through the media store, and
                // any exception on the way shows the upload error toast.
                case 1:
                    if (resultCode == Activity.RESULT_OK) {
                        try {
                            File imageFile = new File(getPathFromUri(photoUri));
                            if (imageFile.toString() == null || imageFile.toString().equals("")) {
                                Toast.makeText(requireHostActivity(), "Cannot upload file to server", Toast.LENGTH_SHORT).show();
                            } else {
                                pickedUri = Uri.parse(imageFile.toString());
                                uploadFile(pickedUri);
                            }
                        } catch (Exception e) {
                            Toast.makeText(requireHostActivity(), "Cannot upload file to server", Toast.LENGTH_SHORT).show();
                        }
                    }
            }
        }
        else{
            SnackbarHelper.showErrorSnackbar(getActivity(), rootView.findViewById(R.id.add_hw_parent), getString(R.string.no_connection));
        }
    }

    public String getPathFromUri(Uri photoUri) {
        // Reads the _data column of the first row as the file path; a null cursor or missing row
        // throws, which the camera branch of onActivityResult catches.
        Cursor cursor = getActivity().getContentResolver().query(photoUri, null, null, null, null);
        cursor.moveToFirst();
        return cursor.getString(cursor.getColumnIndex("_data"));
    }

    private void uploadFile(Uri fileUri) {
        // fileUri wraps a plain path, so getPath yields it for the File; the part is sent under
        // the form name "file" with the file's own name.
        File file = new File(fileUri.getPath());
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        // The current fileUrl is sent with the file, and on success handleUploadResponse replaces
        // fileName and fileUrl with the server's values.
        String fileurl1 = fileUrl ;

        new  ApiCallHandler()
                .setActivity(requireHostActivity())
                .showProgress("Uploading File...", false)
                .setJsonCall(
                        AppController
                                .apiServiceFor(requireHostActivity())
                                .uploadhw(fileurl1, filePart))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        if (requireHostActivity() != null) {
                            handleUploadResponse(response.toString());
                        }
                    }

                    @Override
                    public void onError(String type, String message, int statusCode) {
                        if (requireHostActivity() != null) {
                            Toast.makeText(getActivity(), "Upload Failed.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * Shows the server's message on success and on failure alike.
     */
    private void handleSaveResponse(String response) {
        try {
            JSONObject mainObject = new JSONObject(response);
                if (mainObject.getString("type").toLowerCase().equals("success")) {
                    // On success, "response" is the record id, kept in masterId for later saves.
                    masterId = mainObject.getString("response");
                    monitor_btn.show();
                    SnackbarHelper.showSuccessSnackbar(getActivity(), rootView.findViewById(R.id.add_hw_parent), mainObject.getString("message"));
                } else {
                    SnackbarHelper.showErrorSnackbar(getActivity(), rootView.findViewById(R.id.add_hw_parent), mainObject.getString("message"));
                }
                progressDialog.dismiss();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    private void handleUploadResponse(String response) {
        try {
            new ArrayList<>();
            JSONObject mainObject = new JSONObject(response);
                if (mainObject.getString("type").toLowerCase().equals("success")) {
                    JSONObject response1 = mainObject.getJSONObject("response");
                    // The new name and URL are used by the next saveHomework4, and the cancel
                    // button appears so the attachment can be dropped.
                    fileName = response1.getString("filename");
                    fileUrl = response1.getString("fileurl");
                    file_name.setText("File name: "+fileName);
                    cancel_btn.setVisibility(View.VISIBLE);
                    SnackbarHelper.showSuccessSnackbar(getActivity(), rootView.findViewById(R.id.add_hw_parent), mainObject.getString("message"));
                } else {
                    SnackbarHelper.showErrorSnackbar(getActivity(), rootView.findViewById(R.id.add_hw_parent), mainObject.getString("message"));
                }
                progressDialog.dismiss();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Each of the three calls that is set is cancelled when the fragment stops.
        if (null != saveCall) {
            saveCall.cancel();
        }
        if (null != fetchCall) {
            fetchCall.cancel();
        }
        if (null != uploadCall) {
            uploadCall.cancel();
        }

    }


    /**
     * Reloads only until a load has succeeded, so returning from the camera or a picker keeps the
     * current fields, masterId and fileUrl.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!homeworkLoaded) {
            loadHomework();
        }
    }

}
