/*
 * Shows one student's profile and lets the user change it one field at a time, sending each change
 * to the server. setupViews loads the stored child profiles, picks the one whose user id matches
 * the "userid" argument, and fills the IconView rows through displayStudent. Each edit icon does
 * one of two things. Some open showEditDialog with a type string. Others launch another screen
 * with a request code that onActivityResult handles. Both paths change the shared student object
 * and then call updateProfile3, which posts the whole record and redraws the screen from the
 * server's copy. A photo takes its own path: pickPhoto, then onActivityResult, then uploadPhoto,
 * then handleUploadResponse.
 */
package com.soldedor.profile;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.google.gson.JsonObject;
import com.soldedor.auth.AddressActivity;
import com.soldedor.auth.UserProfile;
import com.soldedor.auth.classlist.ClassListActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.offlinedownload.ProfileStorage;
import com.soldedor.profile.addchild.AddSchoolListActivity;
import com.soldedor.util.AppUtils;
import com.soldedor.util.PrefKeys;
import com.soldedor.util.Retrofit.ApiResponse;
import com.soldedor.util.UserSessionStore;
import com.soldedor.util.customView.IconView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.AuthResponseCallback;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * The rows are IconView widgets, each with a title, a subtitle and an edit icon. The click
 * listeners are attached to editIcon, so every row whose icon is not hidden opens some editor.
 */
public class StudentProfileFragment extends BaseFragment {

    @BindView(R.id.logout)
    Button logout;
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;
    @BindView(R.id.parentsection)
    CardView parentsection;
    @BindView(R.id.request_pword_block)
    CardView request_pword_block;
    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;
    @BindView(R.id.user_image)
    ImageView user_image;

    @BindView(R.id.username)
    IconView username;
    @BindView(R.id.studentcode)
    IconView studentcode;
    @BindView(R.id.mobile)
    IconView mobile;
    @BindView(R.id.email)
    IconView email;
    @BindView(R.id.dob)
    IconView dob;
    @BindView(R.id.gender)
    IconView gender;
    @BindView(R.id.blood)
    IconView blood;
    @BindView(R.id.classcode)
    IconView classcode;
    @BindView(R.id.parentname)
    IconView parentname;
    @BindView(R.id.parentmob)
    IconView parentmob;
    @BindView(R.id.district)
    IconView district;
    @BindView(R.id.schoolname)
    IconView schoolname;
    @BindView(R.id.schooladdress)
    IconView schooladdress;
    @BindView(R.id.classname)
    IconView classname;
    @BindView(R.id.mDistrict)
    IconView mDistrict;
    @BindView(R.id.mMunicipality)
    IconView mMunicipality;
    @BindView(R.id.mWard)
    IconView mWard;
    @BindView(R.id.mAddress)
    IconView mAddress;
    @BindView(R.id.error_msg)
    TextView error_msg;
    @BindView(R.id.edit_image)
    ImageView edit_image;
    @BindView(R.id.user_name)
    TextView user_name;

    /**
     * Holds the "parentMobile" preference as it was when setupViews ran. displayStudent and
     * updateProfile3 use this copy, while some other places read the preference again.
     */
    private String parentMobile;
    /**
     * Blood group labels from resources. The blood dialog saves the entry at the spinner's
     * selected index, so the spinner and this array are read by the same positions.
     */
    private String[] bloodGroups;
    /**
     * The record being edited. displayStudent sets it, dialog saves and screen results change it,
     * and updateProfile3 sends all of it.
     */
    private ChildInfo student;
    /**
     * These controls are looked up again every time showEditDialog builds a new dialog.
     * populateEditDialog and the OK handler read them, so at any moment they point at the most
     * recently opened dialog.
     */
    private RadioGroup genderGroup;
    private Spinner bloodSpinner;
    private EditText emailEdit;
    private EditText firstNameEdit;
    private EditText lastNameEdit;
    private EditText schoolNameEdit;
    private EditText schoolLocationEdit;
    private EditText dobEdit;
    private EditText usernameEdit;

    /**
     * Decoded image picked by the user. uploadPhoto reads it, and when it is null an empty image
     * string is sent.
     */
    private Bitmap selectedPhoto;
    /**
     * The gender that the gender dialog will save. It is reset to the stored gender each time a
     * dialog opens.
     */
    private String selectedGender = "";

    /**
     * The profile matched in setupViews, later replaced by the server's copy after a successful
     * update. Its user id is how that copy is found in the response, and the class code and
     * address screens read it.
     */
    private ChildInfo currentStudent;

    /**
     * Container for the logout button, shown only when the host is a ProfileActivity.
     */
    @BindView(R.id.holderLogout)
    View holderLogout;

    /**
     * Returns getActivity(), which is null once the fragment is detached. The network callbacks
     * check this before touching the UI.
     */
    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    /**
     * Fills the screen once the views are bound. Titles, the parent section and listeners are set
     * first, then the stored profile is looked up and displayed.
     */
    @Override
    public void setupViews() {
        // Loaded before any dialog can open, because the blood dialog and populateEditDialog index
        // into this array.
        bloodGroups = getResources().getStringArray(R.array.blood_list);
        parentMobile = getStringPref("parentMobile");

        // Rows whose edit icon is hidden here stay read-only. Their click listeners may still be
        // attached, but the icon is not visible.
        request_pword_block.setVisibility(View.GONE);
        mobile.hideEdit();
        username.hideEdit();
        studentcode.hideEdit();
        schooladdress.hideEdit();

        setFieldTitles();
        setParentSection();
        setClickListeners();

        // Shows the scroll view and hides the spinner before the profile is matched, so the layout
        // appears even when no stored profile matches.
        showContent();

        // When no stored child has the "userid" argument, nothing is displayed and student and
        // currentStudent stay null. The edit handlers read those fields, so they depend on a match
        // being found here.
        List<ChildInfo> children = ProfileStorage.loadProfiles(requireHostActivity().getApplication());
        for(ChildInfo child : children) {
            if(child.getUserId().equals(getArguments().getString("userid"))) {
                currentStudent = child;
                displayStudent(child);
                break;
            }
        }

        // The logout row appears only inside ProfileActivity. In any other host it is hidden.
        if(requireHostActivity() instanceof ProfileActivity) {
            holderLogout.setVisibility(View.VISIBLE);
        } else {
            holderLogout.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the user to confirm logout through the shared dialog helper, using the host activity.
     */
    @OnClick
    public void endActivity() {
        AppUtils.showLogoutDialog(requireHostActivity());
    }

    /**
     * Sets the static title and icon of every row. It does not depend on the student, so it can
     * run before the profile is known.
     */
    private void setFieldTitles(){
        email.setTitle("Email");
        mobile.setTitle("Mobile");

        username.setTitle("User Name (Mobile Number)");

        dob.setTitle("Date of birth");
        gender.setTitle("Gender");
        blood.setTitle("Blood Group");
        parentname.setTitle("Parent Name");
        parentmob.setTitle("Parent Mobile Number");
        studentcode.setTitle("Student Code");
        studentcode.setTitleBold();
        studentcode.setSubTitleBold();
        district.setTitle("District");
        schoolname.setTitle("School Name");
        schooladdress.setTitle("School Address");
        classname.setTitle("Grade");
        classcode.setTitle("Class Code");

        mDistrict.setTitle("District");
        mMunicipality.setTitle("Municipality");
        mWard.setTitle("Ward");
        mAddress.setTitle("Address");

        email.setIcon(getResources().getDrawable(R.drawable.email));
        mobile.setIcon(getResources().getDrawable(R.drawable.cell));
        username.setIcon(getResources().getDrawable(R.drawable.profile));
        dob.setIcon(getResources().getDrawable(R.drawable.calender));
        gender.setIcon(getResources().getDrawable(R.drawable.gender));
        blood.setIcon(getResources().getDrawable(R.drawable.syring));
        classcode.setIcon(getResources().getDrawable(R.drawable.code));
        parentname.setIcon(getResources().getDrawable(R.drawable.profile));
        parentmob.setIcon(getResources().getDrawable(R.drawable.cell));
        studentcode.setIcon(getResources().getDrawable(R.drawable.code));
        district.setIcon(getResources().getDrawable(R.drawable.location_ic));
        schoolname.setIcon(getResources().getDrawable(R.drawable.school_ic));
        schooladdress.setIcon(getResources().getDrawable(R.drawable.location_ic));

        classname.setIcon(getResources().getDrawable(R.drawable.classroom));

        mDistrict.setIcon(getResources().getDrawable(R.drawable.nepal_map));
        mMunicipality.setIcon(getResources().getDrawable(R.drawable.municipality));
        mWard.setIcon(getResources().getDrawable(R.drawable.village));

        mAddress.setIcon(getResources().getDrawable(R.drawable.address));

        // Parent name and parent mobile are display-only, like the rows hidden in setupViews.
        parentname.hideEdit();
        parentmob.hideEdit();

    }

    /**
     * When "isparent" is true, the password-request block is shown. The parent section is still
     * made visible by the last statement whatever the flag is, so only the request block changes
     * with the preference.
     */
    private void setParentSection(){
        if (getBooleanPref("isparent")) {
            request_pword_block.setVisibility(View.VISIBLE);
            parentsection.setVisibility(View.GONE);
        } else {
            parentsection.setVisibility(View.VISIBLE);
        }
        parentsection.setVisibility(View.VISIBLE);


    }

    /**
     * Switches from the loading spinner to the scrollable content.
     */
    private void showContent() {

        scroll_view.setVisibility(View.VISIBLE);
        loading_spinner.setVisibility(View.GONE);

    }

    /**
     * Also makes child the record that later edits change, so after a successful update both
     * student and currentStudent point at the server's copy.
     */
    private void displayStudent(ChildInfo child) {
        student=child;

        String imageUrl = child.getStudentImage();

        // Loads the photo URL into a circular crop, with the default avatar shown while loading or
        // when the URL is empty.
        Glide.with(requireHostActivity())
                .load(imageUrl)
                .apply(RequestOptions.circleCropTransform().dontAnimate().placeholder(R.drawable.default_user))
                .into(user_image);


        user_name.setText(child.getStudentFirstName()+" "+child.getStudentLastName());

        // The user name row shows the parent's mobile from preferences rather than a student
        // field, which matches its title "User Name (Mobile Number)".
        username.setSubTitle(getStringPref("parentMobile"));
        studentcode.setSubTitle(child.getStudentCode());
        dob.setSubTitle(child.getDob());
        gender.setSubTitle(child.getGender());
        district.setSubTitle(child.getDistrict());
        schoolname.setSubTitle(child.getOrgName());
        schooladdress.setSubTitle(child.getAddress());
        classname.setSubTitle(child.getClassName());
        classcode.setSubTitle(child.getClassCode());
        email.setSubTitle(child.getEmail());
        // Mobile and parent mobile use the value cached in setupViews, not the one just read from
        // preferences.
        mobile.setSubTitle(parentMobile);
        blood.setSubTitle(child.getBlood());
        parentname.setSubTitle(child.getStudentFirstName()+" "+child.getStudentLastName());
        parentmob.setSubTitle(parentMobile);

        // The home address rows come from preferences, not from ChildInfo. onActivityResult
        // refreshes them the same way after the address screen returns.
        mDistrict.setSubTitle(getStringPref("districtName"));
        mMunicipality.setSubTitle(getStringPref(PrefKeys.municipalityKey));
        mWard.setSubTitle(getStringPref(PrefKeys.wardKey));
        mAddress.setSubTitle(getStringPref("Address"));

    }

    /**
     * Each editable row gets its editor here. The dialog types are the strings matched in
     * showEditDialog, and the request codes are the ones matched in onActivityResult.
     */
    private void setClickListeners() {
        email.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEditDialog("email");

            }
        });
        // The user name row opens the "name" dialog. Its OK branch checks the length and then
        // sends the profile as it already is.
        username.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEditDialog("name");
            }
        });

        dob.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEditDialog("dob");
            }
        });

        // Request code 1. The result carries the district name and id, and onActivityResult saves
        // them.
        district.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(requireHostActivity(),
                        DistrictforProfileActivity.class), 1);
            }
        });

        // Request code 10. The class code screen receives the student's full name, current class
        // code and student code. Its result updates the labels and the class code but does not
        // call updateProfile3.
        classcode.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(getActivity(),
                        ClassCodeActivity.class)
                        .putExtra("type", "BACK")
                        .putExtra("studentnname", currentStudent.getStudentFirstName() + " " + currentStudent.getStudentLastName())
                        .putExtra("classcode", currentStudent.getClassCode())
                        .putExtra("studentcode", currentStudent.getStudentCode()), 10);

            }
        });

        // Request code 500. The school list is filtered by the district stored in preferences. The
        // result sets the school address, name, district id and org id, and then saves.
        schoolname.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(requireHostActivity(), AddSchoolListActivity.class);
                i.putExtra("childOrgDistrictId", getStringPref("childOrgDistrictId"));
                i.putExtra("districtname", getStringPref("childOrgDistrictName"));
                startActivityForResult(i, 500);
            }
        });

        schooladdress.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEditDialog("schoollocation");
            }
        });
        // Request code 2. The list highlights the current class id, and the chosen class id is
        // saved.
        classname.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(requireHostActivity(),
                        ClassListActivity.class).putExtra("highlightClass", student.getClassId()), 2);
            }
        });

        gender.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEditDialog("gender");

            }
        });

        blood.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEditDialog("blood");

            }
        });

        // Any exception thrown while starting the picker, for example when no app can handle
        // ACTION_PICK, becomes a short toast instead of a crash.
        edit_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    pickPhoto();
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "Sorry!! Action not be completed", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The four home address rows all open the same address screen, request code 523.
        mDistrict.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAddressScreen();
            }
        });
        mMunicipality.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAddressScreen();
            }
        });
        mWard.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAddressScreen();
            }
        });
        mAddress.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAddressScreen();
            }
        });
    }

    @OnClick
    void request_pword() {

    }



    /**
     * Passes the current student's user id. When the screen returns, onActivityResult reloads the
     * address rows from preferences.
     */
    private void openAddressScreen() {
        Intent addressIntent = new Intent(requireHostActivity(), AddressActivity.class);
        addressIntent.putExtra("userid", currentStudent.getUserId());
        startActivityForResult(addressIntent, 523);
    }

    /**
     * Builds a new dialog on every call from R.layout.edit_dialog. Every section starts hidden,
     * and only the one for type is shown. The OK button then validates only that section and saves
     * through updateProfile3, so the dialog stays open while the input is rejected.
     */
    private void showEditDialog(final String type) {

        final Dialog dialog = new Dialog(requireHostActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.edit_dialog);
        // These lookups must come before attachDateFormatter and populateEditDialog, which both
        // read the fields set here.
        genderGroup = (RadioGroup) dialog.findViewById(R.id.radio_gender);
        final LinearLayout nameLayer = (LinearLayout) dialog.findViewById(R.id.name_layer);
        EditText mobileEdit = (EditText) dialog.findViewById(R.id.et_mobile);
        emailEdit = (EditText) dialog.findViewById(R.id.et_Email);
        firstNameEdit = (EditText) dialog.findViewById(R.id.et_firstname);
        schoolNameEdit = (EditText) dialog.findViewById(R.id.et_schoolname);
        schoolLocationEdit = (EditText) dialog.findViewById(R.id.et_schoollocation);
        usernameEdit = (EditText) dialog.findViewById(R.id.usenname);
        lastNameEdit = (EditText) dialog.findViewById(R.id.et_lastname);
        dobEdit = (EditText) dialog.findViewById(R.id.et_Dob);

        bloodSpinner = (Spinner) dialog.findViewById(R.id.blood_spinner);
        final RelativeLayout dobLayer = (RelativeLayout) dialog.findViewById(R.id.date_layer);
        final RelativeLayout bloodlayer = (RelativeLayout) dialog.findViewById(R.id.blood_layer);
        final RelativeLayout genderLayer = (RelativeLayout) dialog.findViewById(R.id.gender_layer);
        ImageView picker = (ImageView) dialog.findViewById(R.id.picker);
        final RadioButton maleRadio = (RadioButton) dialog.findViewById(R.id.rd_male);
        final RadioButton femaleRadio = (RadioButton) dialog.findViewById(R.id.rd_female);
        // The watcher goes on the dobEdit of this dialog. Every dialog gets its own, whether or
        // not the date section is shown.
        attachDateFormatter();
        nameLayer.setVisibility(View.GONE);
        schoolLocationEdit.setVisibility(View.GONE);
        schoolNameEdit.setVisibility(View.GONE);
        mobileEdit.setVisibility(View.GONE);
        emailEdit.setVisibility(View.GONE);
        usernameEdit.setVisibility(View.GONE);
        dobLayer.setVisibility(View.GONE);
        genderLayer.setVisibility(View.GONE);
        bloodlayer.setVisibility(View.GONE);

        // Filling the fields with the current values triggers the date watcher, so a stored date
        // such as "2012-03-05" is normalized on the way in.
        populateEditDialog();
        // selectedGender starts at the stored gender for each dialog and changes only through
        // these clicks.
        selectedGender = student.getGender();
        femaleRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedGender = "Female";
            }
        });
        maleRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedGender = "Male";
            }
        });

        // An unknown type leaves every section hidden. Its OK click then matches no case, and only
        // Cancel closes the dialog.
        switch (type) {
            case "dob":
                dobLayer.setVisibility(View.VISIBLE);
                break;
            case "blood":
                bloodlayer.setVisibility(View.VISIBLE);
                break;
            case "email":
                emailEdit.setVisibility(View.VISIBLE);
                break;
            case "gender":
                genderLayer.setVisibility(View.VISIBLE);
                break;
            case "name":
                usernameEdit.setVisibility(View.VISIBLE);
                break;
            case "schoollocation" :
                schoolLocationEdit.setVisibility(View.VISIBLE);
                break;
            case "schoolname":
                schoolNameEdit.setVisibility(View.VISIBLE);
                break;
        }
        // Opens a date picker set to today's date. The chosen date is written into dobEdit and
        // then passes through the date watcher.
        picker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Calendar c = Calendar.getInstance();
                int mMonth = c.get(Calendar.MONTH);
                int mYear = c.get(Calendar.YEAR);
                int mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // DatePicker months are zero-based
                        int month = monthOfYear + 1;
                        String monthReal = "" + month;
                        String dayReal = "" + dayOfMonth;
                        // Month and day are padded to two digits. For example, picking 5 March
                        // 2012 gives monthOfYear 2, so month 3, then "03" and "05", and the text
                        // "2012-03-05".
                        if (month < 10) {
                            monthReal = "0" + monthReal;
                        }
                        if (dayOfMonth < 10) {
                            dayReal = "0" + dayReal;
                        }
                        dobEdit.setText(String.format("%s-%s-%s", year, monthReal, dayReal));


                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.show();


            }
        });
        // Validation happens per type. A valid value is written onto student before updateProfile3
        // reads it, and the dialog closes only on a valid value.
        Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (type) {
                    case "email":
                        // The raw text is validated and the trimmed text is stored. A trailing
                        // space therefore fails the check instead of being trimmed away.
                        if (isValidEmail(emailEdit.getText().toString())) {
                            student.setEmail(emailEdit.getText().toString().trim());
                            updateProfile3();
                            dialog.dismiss();
                        } else {
                            emailEdit.setError("Please enter valid email.");
                        }
                        break;
                    case "dob":

                        if (isValidDate(dobEdit.getText().toString())) {
                            student.setDob(dobEdit.getText().toString().trim());
                            updateProfile3();
                            dialog.dismiss();
                        } else {
                            dobEdit.setError("Please enter valid date.");
                        }
                        break;

                    case "name":
                        // More than two characters are needed. No field on student is changed in
                        // this branch before the save.
                        if (usernameEdit.getText().length() > 2) {
                            updateProfile3();
                            dialog.dismiss();
                        } else {
                            usernameEdit.setError("Invalid username");
                        }
                        break;
                    case "ename":
                        // Both names need at least three characters. The first name is checked
                        // first, so its error is shown when both are short.
                        if (firstNameEdit.getText().length() > 2) {
                            if (lastNameEdit.length() > 2) {
                                student.setStudentFirstName(firstNameEdit.getText().toString().trim());
                                student.setStudentLastName(lastNameEdit.getText().toString().trim());
                                updateProfile3();
                                dialog.dismiss();
                            } else {
                                lastNameEdit.setError("Last Name should Be at least 3 character");
                            }
                        } else {
                            firstNameEdit.setError("First Name should Be at least 3 character");
                        }

                        break;
                    case "gender":
                        // Saves whatever the radio clicks last set. If no radio was clicked, the
                        // stored gender is sent back unchanged.
                        student.setGender(selectedGender);
                        updateProfile3();
                        dialog.dismiss();
                        break;
                    case "blood":
                        // Reads the label at the spinner's position. The spinner always has a
                        // selection because populateEditDialog sets one.
                        student.setBlood(bloodGroups[bloodSpinner.getSelectedItemPosition()]);
                        updateProfile3();
                        dialog.dismiss();
                        break;

                    case "schoollocation":
                        // The location needs more than two characters. No field on student is
                        // changed before the save.
                        if (schoolLocationEdit.getText().length() > 2) {
                            if (schoolLocationEdit.length() > 2) {
                                updateProfile3();
                                dialog.dismiss();
                            } else {
                                schoolLocationEdit.setError("Invalid School Location");
                            }
                        } else {
                            schoolLocationEdit.setError("Invalid School Location");
                        }

                        break;
                    case "schoolname":
                        // The school name is stored untrimmed, unlike the email and the date of
                        // birth.
                        if (schoolNameEdit.getText().length() > 2) {
                            if (schoolNameEdit.length() > 2) {
                                student.setOrgName(schoolNameEdit.getText().toString());
                                updateProfile3();
                                dialog.dismiss();
                            } else {
                                schoolNameEdit.setError("Invalid School Name");
                            }
                        } else {
                            schoolNameEdit.setError("Invalid School Name");
                        }

                        break;

                }
            }
        });
        Button dialogcancel = (Button) dialog.findViewById(R.id.dialogButtonCancle);
        // Cancel closes the dialog without touching student, so nothing typed is kept.
        dialogcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Copies the student's current values into the dialog. It relies on the fields bound in
     * showEditDialog.
     */
    private void populateEditDialog() {

        String gender = student.getGender();
        // The gender check ignores case, so "MALE" selects the male radio. Any other value, or
        // null, leaves both radios unchecked.
        if (gender != null) {
            if (gender.toLowerCase().equals("male")) {
                genderGroup.check(R.id.rd_male);
            } else if (gender.toLowerCase().equals("female")) {
                genderGroup.check(R.id.rd_female);
            }
        }
        String firstName = student.getStudentFirstName();
        String lastName = student.getStudentLastName();
        String completeName = firstName + " " + lastName;
        emailEdit.setText(student.getEmail());
        firstNameEdit.setText(firstName);
        lastNameEdit.setText(lastName);
        dobEdit.setText(student.getDob());

        user_name.setText(completeName);


        String blood = student.getBlood();
        // Defaults to the first blood group when the stored value matches no entry. If labels were
        // repeated, the last match would win.
        int position = 0;
        for (int i = 0; i < bloodGroups.length; i++) {
            if (bloodGroups[i].equals(blood)) {
                position = i;
            }
        }
        bloodSpinner.setSelection(position);
    }


    /**
     * Keeps dobEdit in the form YYYY-MM-DD as the user types. The text is rebuilt from its digits,
     * missing digits are filled with the letters of the template, and the result is clamped to a
     * real date once all eight digits are present.
     */
    private void attachDateFormatter() {
        TextWatcher dobTextWatcher = new TextWatcher() {
            // The last text this watcher wrote. Setting the text again fires onTextChanged, and
            // comparing against this value stops that from looping.
            private String current = "";
            // Template used to fill missing positions. For example, the digits "2012" become
            // "2012MMDD". The letters are removed again on the next edit, because only digits and
            // dots are kept.
            private String ddmmyyyy = "YYYYMMDD";
            private Calendar cal = Calendar.getInstance();

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().equals(current)) {
                    // Only digits and dots survive, so the dashes and template letters drop out.
                    // "2012-MM-DD" plus a typed "0" gives "20120".
                    String clean = s.toString().replaceAll("[^\\d.]", "");
                    String cleanC = current.replaceAll("[^\\d.]", "");

                    int cl = clean.length();
                    int sel = cl;
                    // Moves the cursor past one dash for every digit group already completed. With
                    // 6 digits, sel goes 6, 7, 8, which lands after "2012-03-".
                    for (int i = 4; i <= cl && i < 8; i += 2) {
                        sel++;
                    }
                    // Deleting a separator leaves the digits unchanged, so step the cursor back
                    if (clean.equals(cleanC)) sel--;

                    // With fewer than 8 digits, the template fills the rest. For example, "201203"
                    // becomes "201203DD", then "2012-03-DD".
                    if (clean.length() < 8) {
                        clean = clean + ddmmyyyy.substring(clean.length());
                    } else {
                        //This part makes sure that when we finish entering numbers
                        //the date is correct, fixing it otherwise
                        int year = Integer.parseInt(clean.substring(0, 4));
                        int mon = Integer.parseInt(clean.substring(4, 6));
                        int day = Integer.parseInt(clean.substring(6, 8));

                        // Months above 12 become 12. A month of 00 is left as it is.
                        if (mon > 12) mon = 12;
                        cal.set(Calendar.MONTH, mon - 1);
                        // Years are kept between 1900 and 2100. For example, 1850 becomes 1900.
                        if (year < 1900) {
                            year = 1900;
                        } else if (year > 2100) {
                            year = 2100;
                        }
                        cal.set(Calendar.YEAR, year);
                        // ^ first set year for the line below to work correctly
                        //with leap years - otherwise, date e.g. 29/02/2012
                        //would be automatically corrected to 28/02/2012

                        day = (day > cal.getActualMaximum(Calendar.DATE)) ? cal.getActualMaximum(Calendar.DATE) : day;
                        // Rebuilds the digits after clamping. Day 40 in month 12 of 2012 is capped
                        // at 31, giving "20121231", then "2012-12-31". A year is never shorter
                        // than four digits here, so %02d keeps all of it.
                        clean = String.format("%02d%02d%02d", year, mon, day);
                    }
                    // Inserts the dashes. This always gives 10 characters: 4, then 2, then 2
                    // characters, with two dashes.
                    clean = String.format("%s-%s-%s", clean.substring(0, 4),
                            clean.substring(4, 6),
                            clean.substring(6, 8));
                    // The separator step-back can make sel negative. It is clamped at both ends so
                    // setSelection gets a valid index.
                    if (sel < 0) {
                        sel = 0;
                    }
                    // Stored before setText so that the nested onTextChanged call matches and
                    // returns at once.
                    current = clean;
                    dobEdit.setText(current);
                    dobEdit.setSelection(sel < current.length() ? sel : current.length());
                }
            }

            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
        };
        dobEdit.addTextChangedListener(dobTextWatcher);
    }

    /**
     * Accepts years 19xx or 20xx, month 1 to 12 and day 1 to 31, each with an optional leading
     * zero, and nothing else around them. The date watcher keeps a day within its month only once
     * eight digits are typed.
     */
    private boolean isValidDate(String date) {
        String regex = "((19|20)\\d\\d)-(0?[1-9]|1[012])-(0?[1-9]|[12][0-9]|3[01])";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(date);
        return matcher.matches();
    }

    private boolean isValidEmail(String email) {
        String regex = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
                + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * Sets the "current_edit_photo" preference, then opens the gallery for any image type. Request
     * code 100 is handled in onActivityResult.
     */
    private void pickPhoto() {
        setStringPref("current_edit_photo", "current_edit_photo");
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 100);

    }



    /**
     * Only RESULT_OK results are handled, chosen by the request codes set in setClickListeners and
     * pickPhoto. Cancelled screens change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==Activity.RESULT_OK)
        {
            // A class picked from the list updates the grade label and the class id, then saves.
            if(requestCode==2)
            {
                classname.setSubTitle(data.getStringExtra("classname"));
                String classid=data.getStringExtra("classid");
                student.setEClassId(classid);
                updateProfile3();
            }

            else if(requestCode==10)
            {
                // The class code screen returns the code and the school details. Only the class
                // code is written onto student. The other values update labels only, and nothing
                // is sent to the server here.
                String code=data.getStringExtra("code");
                student.setClassCode(code);
                classcode.setSubTitle(data.getStringExtra("code"));
                schooladdress.setSubTitle(data.getStringExtra("address"));
                schoolname.setSubTitle(data.getStringExtra("orgname"));
                district.setSubTitle(data.getStringExtra("district"));
                classname.setSubTitle(data.getStringExtra("grade"));
            }


            else if(requestCode==1)
            {
                // The district label comes from the intent, while the id goes onto student and is
                // saved.
                district.setSubTitle(data.getStringExtra("districtname"));
                String locationid=data.getStringExtra("childOrgDistrictId");
                student.setDistrictId(locationid);
                updateProfile3();
            } else if(requestCode == 500) {
                // The school result sets four fields on student before a single save. The district
                // label is read from preferences rather than from the intent.
                String orgAddress = data.getStringExtra("orgaddress");
                String orgName = data.getStringExtra("orgname");
                String orgDistId = data.getStringExtra("childOrgDistrictId");
                String orgId = data.getStringExtra("orgid");

                student.setAddress(orgAddress);
                student.setOrgName(orgName);
                student.setDistrictId(orgDistId);
                student.setOrgId(orgId);

                schooladdress.setSubTitle(orgAddress);
                schoolname.setSubTitle(orgName);
                district.setSubTitle(getStringPref("childOrgDistrictName"));


                updateProfile3();

            } else if(requestCode == 100) {


                // The picked image is decoded straight from its content URI. If the file cannot be
                // opened, the error is printed and nothing is uploaded.
                Uri selectedImage = data.getData();
                try {
                    // decodeStream may return null for an unreadable image, and uploadPhoto then
                    // sends an empty string.
                    selectedPhoto = BitmapFactory.decodeStream(getActivity().getContentResolver().openInputStream(selectedImage));
                    uploadPhoto();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            } else if(requestCode == 523) {
                // Reloads all four home address rows from preferences rather than from the
                // returned intent.
                mDistrict.setSubTitle(getStringPref("childOrgDistrictName"));
                mMunicipality.setSubTitle(getStringPref(PrefKeys.municipalityKey));
                mWard.setSubTitle(getStringPref(PrefKeys.wardKey));
                mAddress.setSubTitle(getStringPref("Address"));
            }
        }
    }

    /**
     * Sends the picked photo as Base64 text together with the student's user id and org id. The
     * success handler runs only while the fragment still has a host.
     */
    private void uploadPhoto() {
        String imgString = "";

        if (selectedPhoto != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // JPEG at quality 50, to keep the upload small.
            selectedPhoto.compress(Bitmap.CompressFormat.JPEG, 50, baos);
            byte[] imageBytes = baos.toByteArray();
            // DEFAULT flags, which wrap the Base64 output into lines.
            imgString = Base64.encodeToString(imageBytes, Base64.DEFAULT);

        }

        new ApiCallHandler().setActivity(requireHostActivity())
                .showProgress("Updating profile...", false)
                .setJsonCall(AppController.apiServiceFor(requireHostActivity())
                        .uploadImage(student.getUserId(), student.getOrgId(), imgString))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        if(requireHostActivity() != null) {
                            handleUploadResponse(response.toString());
                        }
                    }

                    @Override
                    public void onError(String message, String errorType, int errorCode) {
                        if(requireHostActivity() != null) {
                            // A 500 response gets a fixed message. Any other error shows the
                            // message passed to the callback.
                            if(errorCode == 500) {
                                Toast.makeText(getActivity(), "Profile not saved.", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }


    /**
     * Expects a JSON object whose "type" is "success" and whose "message" holds "time" and "file".
     * Anything else is ignored, and a parse failure is only printed.
     */
    private void handleUploadResponse(String result) {
        try {
            JSONObject responseData = new JSONObject(result);
            String type = responseData.getString("type");

            if(type.equals("success")) {
                JSONObject resp = responseData.getJSONObject("message");
                // Keeps the upload time in preferences under "image_time".
                setStringPref("image_time", resp.getString("time"));
                String imageLoc = resp.getString("file");

                // An empty file path leaves the current photo in place.
                if(!imageLoc.isEmpty()) {
                    RequestBuilder<Drawable> builder = Glide.with(requireHostActivity())
                            .load(imageLoc);
                    // Adding the upload time to the cache key makes Glide load the image again
                    // even when the file URL is the same as before.
                    builder = builder.apply(RequestOptions.signatureOf(new ObjectKey(resp.getString("time"))));
                    builder.apply(RequestOptions.circleCropTransform().dontAnimate().placeholder(R.drawable.default_user))
                            .into(user_image);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts every profile field from student in one call, so any edit re-sends all the others too.
     * The parent mobile goes both from the cached field and from the preference read again here.
     */
    private void updateProfile3() {
        new ApiCallHandler().setActivity(requireHostActivity())
                .showProgress("Updating profile...", false)
                .setAuthCall(AppController.apiServiceFor(requireHostActivity())
                        .updateProfile(student.getUserId(),
                                student.getStudentCode(),
                                student.getStudentFirstName(),
                                student.getStudentLastName(),
                                parentMobile,
                                student.getOrgName(),
                                student.getDistrictId(),
                                student.getAddress(),
                                student.getEClassId(),
                                getStringPref("tempCountryCode"),
                                getStringPref("parentMobile"),
                                student.getDob(),
                                student.getGender(),
                                student.getEmail(),
                                student.getBlood(),
                                student.getOrgId()))
                .enqueueAuth(new AuthResponseCallback() {
                    @Override
                    public void onSuccess(Response<ApiResponse<UserProfile>> response) {
                        // Finds the edited child in the returned list by user id, saves it to the
                        // session store, and redraws from it. If no child matches, nothing changes
                        // and no toast is shown.
                        if(requireHostActivity() != null) {
                            List<ChildInfo> children = response.body().getResponse().getChildren();
                            for (ChildInfo child : children) {
                                if (child.getUserId().equals(currentStudent.getUserId())) {
                                    currentStudent = child;
                                    UserSessionStore.saveChildProfile(requireHostActivity(), child);
                                    displayStudent(child);
                                    Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                    break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(String message, String errorType, int errorCode, Response<ApiResponse<UserProfile>> response) {
                        // On failure only a toast is shown. The edited values stay on student, and
                        // the labels are not redrawn.
                        if(requireHostActivity() != null) {

                            Toast.makeText(getActivity(), "Profile not saved.", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }



    /**
     * Layout inflated by the base fragment. It must contain every view id bound above.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_student_profile;
    }
}
