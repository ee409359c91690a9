/*
 * Shows one student's details as titled icon rows with a photo, and lets management users replace
 * the photo. setupViews labels the rows, locks them, then fetches details for the student id held
 * by StudentProfileActivity; the response fills the rows and swaps the spinner for the content.
 * Each field's edit icon only answers with a No Permission snackbar, and the Edit button only
 * toggles the photo edit control. Picking an image decodes it, compresses it to JPEG,
 * Base64-encodes it, uploads it and then loads the image URL the server returns.
 */
package com.soldedor.teacherapp.studentprofile.detail;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.studentprofile.StudentProfileActivity;
import com.soldedor.util.AppUtils;
import com.soldedor.util.FontHelper;
import com.soldedor.util.PrefKeys;
import com.soldedor.util.RoundedTransform;
import com.soldedor.util.customView.IconView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StudentProfile extends BaseFragment {

    @BindView(R.id.studentname)
    IconView studentname;
    @BindView(R.id.roll)
    IconView roll;
    @BindView(R.id.gender)
    IconView gender;
    @BindView(R.id.dob)
    IconView dob;
    @BindView(R.id.guardianname)
    IconView guardianname;
    @BindView(R.id.guardianmobile)
    IconView guardianmobile;
    @BindView(R.id.user_image)
    ImageView user_image;
    @BindView(R.id.edit_image)
    ImageView edit_image;
    @BindView(R.id.edit_all)
    Button edit;
    @BindView(R.id.student_name_txt)
    TextView student_name_txt;
    @BindView(R.id.profile_container)
    LinearLayout profile_container;
    @BindView(R.id.error_msg)
    TextView error_msg;
    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;

    /**
     * Set from the picked image and read by uploadPhoto; it is null when decoding fails.
     */
    Bitmap photoBitmap;
    /**
     * True means fields are locked and the button reads Edit; each tap flips it.
     */
    Boolean editMode = true;
    ProgressDialog progressDialog;
    String emptyText = "";
    /**
     * Only the details call is kept, so onStop cancels it; the photo upload is not tracked.
     */
    ApiCallHandler detailRequest;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_student_detail;
    }

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public void setupViews() {
        progressDialog = new ProgressDialog(getActivity());
        student_name_txt.setTypeface(FontHelper.getRegularTypeface(requireHostActivity()));

        // Edit is made visible only when the stored management flag is "y" in any case; otherwise
        // it keeps its layout visibility.
        if (getStringPref(PrefKeys.isManagementKey).toLowerCase().equals("y")) {
            edit.setVisibility(View.VISIBLE);
        }

        setupFieldRows();
        fetchDetails();
    }

    private void setupFieldRows() {
        guardianmobile.hideEdit();

        studentname.setTitle("Student Name");
        roll.setTitle("Roll");
        dob.setTitle("DOB");
        guardianname.setTitle("Guardian Name");
        guardianmobile.setTitle("Guardian Mobile");
        gender.setTitle("Gender");

        // Locking before the listeners are set means the screen starts with the photo edit control
        // hidden.
        lockFields();

        studentname.setIcon(getResources().getDrawable(R.drawable.email));
        guardianmobile.setIcon(getResources().getDrawable(R.drawable.cell));
        studentname.setIcon(getResources().getDrawable(R.drawable.profile));
        guardianname.setIcon(getResources().getDrawable(R.drawable.profile));
        roll.setIcon(getResources().getDrawable(R.drawable.roll));
        dob.setIcon(getResources().getDrawable(R.drawable.calender));
        gender.setIcon(getResources().getDrawable(R.drawable.gender));

        // Every row's edit icon gets a listener that only shows the permission snackbar, so no
        // field can be edited on this screen.
        roll.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPermissionDenied();
            }
        });

        dob.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPermissionDenied();
            }
        });
        guardianmobile.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPermissionDenied();
            }
        });
        studentname.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPermissionDenied();
            }
        });
        gender.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPermissionDenied();
            }
        });
        guardianname.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPermissionDenied();
            }
        });
        // Any exception while starting the picker, such as no app handling the pick intent,
        // becomes a short toast instead of a crash.
        edit_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    openImagePicker();
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "Sorry!! Action not be completed", Toast.LENGTH_SHORT).show();

                }
            }
        });

        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: the first tap, with editMode true, shows the photo control and reads
                // "Done"; the next tap hides it and restores "Edit".
                if (editMode) {
                    unlockFields();
                    edit.setText("Done");
                    editMode = false;

                } else {
                    lockFields();
                    edit.setText("Edit");
                    editMode = true;
                }
            }
        });
    }

    private void showPermissionDenied() {
        // The snackbar anchors to a view found in rootView, so the layout must contain
        // profile_parent_container.
        Snackbar.make(rootView.findViewById(R.id.profile_parent_container),
                "No Permission", Snackbar.LENGTH_LONG).show();
    }

    /**
     * showLoading, showContent and showError each set all three views, so exactly one of
     * container, message or spinner is visible.
     */
    void showLoading() {
        profile_container.setVisibility(View.GONE);
        error_msg.setVisibility(View.GONE);
        loading_spinner.setVisibility(View.VISIBLE);
    }

    void showContent() {
        profile_container.setVisibility(View.VISIBLE);
        error_msg.setVisibility(View.GONE);
        loading_spinner.setVisibility(View.GONE);
    }

    void showError(String message) {
        profile_container.setVisibility(View.GONE);
        error_msg.setText(message);
        error_msg.setVisibility(View.VISIBLE);
        loading_spinner.setVisibility(View.GONE);
    }

    private void lockFields() {

        edit_image.setVisibility(View.GONE);
        studentname.hideEdit();
        guardianname.hideEdit();
        guardianmobile.hideEdit();
        studentname.hideEdit();
        gender.hideEdit();
        roll.hideEdit();
        dob.hideEdit();
    }

    private void unlockFields() {
        edit_image.setVisibility(View.VISIBLE);
    }

    public void openImagePicker() {
        Intent in = new Intent(Intent.ACTION_PICK);
        in.setType("image/*");
        // Request code 100 must match the check in onActivityResult.
        startActivityForResult(in, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or any other request code is ignored.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            Uri selectedImage = data.getData();
            try {
                InputStream imageStream = getActivity().getContentResolver().openInputStream(selectedImage);
                // decodeStream returns null for data it cannot decode, and uploadPhoto then sends
                // an empty string.
                photoBitmap = BitmapFactory.decodeStream(imageStream);
                uploadPhoto();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    private void uploadPhoto() {

        String encodedImage = "";

        if (photoBitmap != null) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // JPEG at quality 50 keeps the upload small; Base64.DEFAULT wraps the encoded text
            // with line breaks.
            photoBitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            encodedImage = Base64.encodeToString(byteArray, Base64.DEFAULT);
        }

        // The call is sent even when encodedImage is empty, so a failed decode still reaches the
        // server.
        new ApiCallHandler().setActivity(requireHostActivity())
                .showProgress("Updating profile...", false)
                .setJsonCall(AppController.apiServiceFor(requireHostActivity()).uploadStudentPhoto(StudentProfileActivity.studentId, encodedImage))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject data) {
                        if (requireHostActivity() != null)
                            showUpdatedPhoto(data.toString());
                    }

                    @Override
                    public void onError(String message, String tag, int code) {
                        if (requireHostActivity() != null) {
                            // Codes 500 and 1 get a fixed "Profile not saved." toast; other codes
                            // show the server's message.
                            if (code == 500 || code == 1) {
                                Toast.makeText(getActivity(), "Profile not saved.", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    /**
     * Loads the URL from the upload response into the avatar with the same rounding and 100×100
     * crop used for the details photo.
     */
    public void showUpdatedPhoto(String data) {
        try {
            JSONObject res = new JSONObject(data);

            // Here "type" is compared case-sensitively, and the new URL sits inside the "message"
            // object under "image".
            if (res.getString("type").equals("success")) {
                JSONObject resMessage = res.getJSONObject("message");

                Picasso.get()
                        .load(resMessage.getString("image"))
                        .transform(new RoundedTransform(50, 4))
                        .resize(100, 100)
                        .centerCrop()
                        .placeholder(R.drawable.default_user)
                        .into(user_image);
            } else {
                res.getString("type").equals("error");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void fetchDetails() {

        showLoading();

        detailRequest = new ApiCallHandler().setActivity(requireHostActivity())
                .setJsonCall(AppController.apiServiceFor(requireHostActivity()).getStudentDetail(StudentProfileActivity.studentId))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject data) {
                        if (requireHostActivity() != null) {
                            parseDetails(data.toString());
                        }
                    }

                    @Override
                    public void onError(String message, String tag, int code) {
                        if (requireHostActivity() != null) {
                            // The content is shown first and only code 1 replaces it with the
                            // message, so other failures leave the unfilled rows on screen.
                            showContent();
                            if (code == 1) {
                                showError(message);
                            }
                        }
                    }
                });
    }

    /**
     * Fills every row from top-level keys of the details response.
     */
    private void parseDetails(final String data) {

        try {
            List<String> mitems = new ArrayList();
            JSONObject res = new JSONObject(data);
            // "type" is matched case-insensitively; otherwise the server's message replaces the
            // content.
            if (res.getString("type").toLowerCase().equals("success")) {

                student_name_txt.setText(res.getString("studentname"));

                studentname.setSubTitle(res.getString("studentname"));
                // Roll, DOB, guardian name and gender pass through AppUtils.nullToDash; the name
                // and mobile are shown as received.
                roll.setSubTitle(AppUtils.nullToDash(res.getString("rollno")));
                dob.setSubTitle(AppUtils.nullToDash(res.getString("dob")));
                guardianname.setSubTitle(AppUtils.nullToDash(res.getString("guardianname")));
                guardianmobile.setSubTitle(res.getString("guardianmobileno"));
                gender.setSubTitle(AppUtils.nullToDash(res.getString("gender")));

                Picasso.get()
                        .load(res.getString("photo"))
                        .transform(new RoundedTransform(50, 4))
                        .resize(100, 100)
                        .centerCrop()
                        .placeholder(R.drawable.default_user)
                        .into(user_image);
                // Content appears only after every field is set and the photo request made; a
                // missing key throws before this and leaves the spinner showing.
                showContent();
            } else {
                showError(res.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    @Override
    public void onStop() {
        super.onStop();

        // Cancels the details call if it is still pending when the fragment stops.
        if (detailRequest != null) {
            detailRequest.cancel();
        }
    }
}
