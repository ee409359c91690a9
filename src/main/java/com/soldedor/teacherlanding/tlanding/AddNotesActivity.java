/*
 * Screen for attaching files to a note: each of three buttons sets up a permission helper whose
 * granted callback opens a document picker, a photo picker, or the camera writing into a new
 * MediaStore image entry. Results come back through onActivityResult, which takes the single
 * returned path, appends a file name to fileNames and refreshes the adapter so the RecyclerView
 * lists it. Grant results reach the callbacks only through onRequestPermissionsResult, which
 * forwards them to whichever PermissionHelper the latest click stored. The camera path depends on
 * imageUri staying set between launching the capture and receiving its result.
 */
package com.soldedor.teacherlanding.tlanding;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.permission.request.PermissionHelper;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.AppUtils;

import droidninja.filepicker.FilePickerBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddNotesActivity extends BaseActivity {
    @BindView(R.id.notes)
    EditText notes;
    @BindView(R.id.upload_file)
    ImageView upload_file;
    @BindView(R.id.upload_img)
    ImageView upload_img;
    @BindView(R.id.take_photo)
    ImageView take_photo;
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.add_note)
    Button add_note;
    /**
     * Built in initViews over fileNames; every result branch appends to that list and then calls
     * notifyDataSetChanged so the new row is drawn.
     */
    TeacherFileAdapter fileAdapter;
    List<String> fileNames = new ArrayList<>();
    /**
     * Replaced on every button click, so only the helper from the most recent click receives
     * forwarded permission results.
     */
    PermissionHelper permissionRequester;
    /**
     * MediaStore row created just before the camera starts; the 600 result branch reads its path
     * back through getRealPathFromUri.
     */
    Uri imageUri;
    /**
     * Starts empty and is overwritten by each photo or document picker result before being
     * checked.
     */
    String selectedPath = "";
    /**
     * Set from the photo picker and camera branches; the document branch leaves it unchanged.
     */
    private Uri fileUri;

    @Override
    public void initViews() {
        setupToolbar("Add Note", null, true);
        listView.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        // Takes the list that onActivityResult appends to, so new rows appear only after the
        // notifyDataSetChanged calls there.
        fileAdapter = new TeacherFileAdapter(fileNames, getActivityContext());
        listView.setAdapter(fileAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_notes;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @OnClick
    public void upload_file() {
        // All three buttons use request code 100; which action follows a grant depends only on the
        // callback set on the helper stored last.
        permissionRequester = new PermissionHelper(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        permissionRequester.setCallback(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                // With a max count of 1 at most one document comes back, which is why the result
                // branch reads only index 0.
                FilePickerBuilder.getInstance().setMaxCount(1).setSelectedFiles(new ArrayList<String>()).setActivityTheme(R.style.PickerAppTheme).pickFile(getActivityContext());
            }

            @Override
            public void onPermissionDenied() {
                Toast.makeText(getActivityContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPermissionPermanentlyDenied() {
                Toast.makeText(getActivityContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick
    public void upload_img() {
        // The photo picker asks for camera as well as storage, the same pair take_photo requests.
        permissionRequester = new PermissionHelper(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        permissionRequester.setCallback(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                FilePickerBuilder.getInstance().setMaxCount(1).setSelectedFiles(new ArrayList<String>()).setActivityTheme(R.style.PickerAppTheme).pickPhoto(getActivityContext());
            }

            @Override
            public void onPermissionDenied() {
                Toast.makeText(getActivityContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPermissionPermanentlyDenied() {
                Toast.makeText(getActivityContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick
    public void take_photo() {
        permissionRequester = new PermissionHelper(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        permissionRequester.setCallback(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                // An image row titled temp.jpg is inserted first so its uri can be handed to the
                // camera as EXTRA_OUTPUT, letting the camera save the picture there.
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, "temp.jpg");
                imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                intent.putExtra("outputX", 500);
                intent.putExtra("outputY", 500);
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
                intent.putExtra("scale", false);
                // Request code 600 is matched by the third case in onActivityResult.
                startActivityForResult(intent, 600);
            }

            @Override
            public void onPermissionDenied() {
                Toast.makeText(getActivityContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPermissionPermanentlyDenied() {
                Toast.makeText(getActivityContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result is ignored, so nothing is appended and no message is shown.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // photo picker result
                case 233:
                    try {
                        // A null intent, a missing extra or an empty list all throw here and end
                        // in the catch toast instead of appending a row.
                        selectedPath = data.getStringArrayListExtra("SELECTED_PHOTOS").get(0);
                        if (selectedPath == null || selectedPath.equals("")) {
                            Toast.makeText(getActivityContext(), "Cannot upload file to server", Toast.LENGTH_SHORT).show();
                        } else {
                            fileUri = Uri.parse(selectedPath);
                            // Only the name returned by AppUtils.getFileName is listed, not the
                            // full path.
                            fileNames.add(AppUtils.getFileName(selectedPath));
                            fileAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception ex) {
                        Toast.makeText(getActivityContext(), "Cannot upload file to server", Toast.LENGTH_SHORT).show();
                    }
                    break;

                // document picker result
                case 234:
                    // Here null data is checked up front, and exceptions are only logged; the
                    // empty-path toast below is the only message the user sees.
                    if (data != null) {
                        try {
                            selectedPath = data.getStringArrayListExtra("SELECTED_DOCS").get(0); //selected file path array, according to selection
                            fileNames.add(AppUtils.getFileName(selectedPath));
                            fileAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (selectedPath == null || selectedPath.equals("")) {
                            Toast.makeText(getActivityContext(), "Cannot upload file to server", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;

                case 600:
                    try {
                        // If the MediaStore lookup yields a null path, new File(null) throws
                        // NullPointerException, which the catch turns into the failure toast.
                        File imageFile = new File(getRealPathFromUri(imageUri));
                        if (imageFile.toString() == null || imageFile.toString().equals(""))
                            Toast.makeText(getActivityContext(), "Cannot upload file to server", Toast.LENGTH_SHORT).show();
                        else {
                            fileUri = Uri.parse(imageFile.toString());
                            // getName keeps the last path segment, so a path ending in
                            // Pictures/1234.jpg lists as 1234.jpg.
                            fileNames.add(imageFile.getName());
                            fileAdapter.notifyDataSetChanged();
                        }

                    } catch (Exception ex) {
                        Toast.makeText(getActivityContext(), "Cannot upload file to server", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    /**
     * Queries the DATA column for the uri, moves to the first row and returns that column; an
     * empty cursor makes getString throw, which the 600 branch catches. managedQuery leaves the
     * cursor's lifecycle to the activity.
     */
    public String getRealPathFromUri(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Without this forwarding the helper would never learn the grant outcome and none of the
        // picker or camera callbacks would run.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionRequester != null)
            permissionRequester.handleResult(requestCode, permissions, grantResults);
    }
}
