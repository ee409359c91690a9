/*
 * Android fragment that shows a parent's profile from stored string preferences, lets each field
 * be edited through one shared dialog and saved to the server, and uploads a new profile photo.
 * setupViews copies preferences into fields, renders the rows through loadProfileData and hides
 * the edit icons; the Edit button then toggles between unlockFields and lockFields. Each edit icon
 * calls showEditDialog with a key; on OK the dialog validates, writes the matching field and calls
 * saveProfile, whose success callback writes the server's values back to preferences and
 * re-renders. The photo path runs pickProfileImage, then onActivityResult (request code 100), then
 * uploadProfilePhoto, then handlePhotoUploadResponse.
 */
package com.soldedor.profile;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.util.AppUtils;
import com.soldedor.util.customView.IconView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.permission.helper.PermissionHelper;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class ParentProfile extends BaseFragment {
    /**
     * Set by onActivityResult from the picked image and read by uploadProfilePhoto; if decoding
     * yields null, the upload sends an empty string.
     */
    Bitmap photoBitmap;
    @BindView(R.id.blood) IconView blood;
    /**
     * This field and the other unannotated EditText, RadioGroup and Spinner fields are assigned by
     * showEditDialog from the dialog it just built, so they refer to the most recent dialog and
     * stay null until the first one opens.
     */
    EditText dobInput;
    @BindView(R.id.change_pword) Button change_pword;
    EditText lastNameInput;
    @BindView(R.id.dob) IconView dob;
    EditText emailInput;
    @BindView(R.id.edit_all) Button edit;
    @BindView(R.id.edit_image) ImageView edit_image;
    @BindView(R.id.edit_name) ImageView edit_name;
    @BindView(R.id.email) IconView email;
    EditText mobileInput;
    EditText firstNameInput;
    @BindView(R.id.gender) IconView gender;
    EditText schoolNameInput;
    EditText schoolLocationInput;
    EditText usernameInput;
    RadioGroup genderGroup;
    @BindView(R.id.logout) Button logout;
    Spinner bloodSpinner;
    @BindView(R.id.mobile) IconView mobile;
    /**
     * onStop cancels either call when it is non-null.
     */
    Call<JsonObject> loadCall;
    Call<JsonObject> saveCall;
    ProgressDialog progressDialog;
    /**
     * Filled in setupViews from R.array.blood_list; the blood OK handler maps the spinner's
     * selected position into this array, so both must list groups in the same order.
     */
    String[] bloodGroups;
    @BindView(R.id.user_image) ImageView user_image;
    @BindView(R.id.user_name) TextView user_name;
    @BindView(R.id.username) IconView username;
    /**
     * Kept across dialogs: fillEditFields sets it only for a stored male or female gender, so
     * otherwise it keeps the last radio click or stays "".
     */
    String selectedGender = "";
    /**
     * True means the fields are locked and the button reads Edit, so the next click unlocks them.
     */
    Boolean editMode = true;
    /**
     * Both values go into every saveProfile request; classId is read from the eClassId preference
     * in setupViews.
     */
    String additionalInfo = "";
    String classId = "";
    String firstName = " ";
    String lastName = " ";
    String dateOfBirth = " ";
    String genderValue = " ";
    String emailValue = " ";
    String bloodGroup = " ";
    String schoolName = " ";
    String schoolLocation = " ";
    String usernameValue = " ";

    @Override
    public Activity requireHostActivity() {
        // May return null once the fragment is detached, which is why the network callbacks check
        // it before touching views.
        return getActivity();
    }

    @Override
    public void setupViews() {
        // These copies are what saveProfile sends for any field the user did not change in this
        // session.
        classId = getStringPref("eClassId");
        firstName = getStringPref("firstName");
        lastName = getStringPref("lastName");
        dateOfBirth = getStringPref("dateOfBirth");
        genderValue = getStringPref("gender");
        emailValue = getStringPref("emailId");
        bloodGroup = getStringPref("bloodGroup");
        bloodGroups = getResources().getStringArray(R.array.blood_list);
        progressDialog = new ProgressDialog(getActivity());

        // lockFields and unlockFields never show the mobile icon, so mobile stays read-only; the
        // username icon appears only through unlockFields when the preference allows it.
        mobile.hideEdit();
        username.hideEdit();

        //common items
        email.setTitle("Email");
        mobile.setTitle("Mobile");
        username.setTitle("UserId");
        dob.setTitle("Date of birth");
        gender.setTitle("Gender");
        blood.setTitle("Blood Group");
        // Renders the rows and photo first, then lockFields hides every edit icon so the screen
        // opens read-only.
        loadProfileData();
        lockFields();
        email.setIcon(getResources().getDrawable(R.drawable.email));
        mobile.setIcon(getResources().getDrawable(R.drawable.cell));
        username.setIcon(getResources().getDrawable(R.drawable.profile));
        dob.setIcon(getResources().getDrawable(R.drawable.calender));
        gender.setIcon(getResources().getDrawable(R.drawable.gender));
        blood.setIcon(getResources().getDrawable(R.drawable.syring));
        // Each edit icon passes a key that both switch statements in showEditDialog match: "name"
        // is the username row, while "ename" is the header name icon that edits the first and last
        // name.
        email.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDialog("email");
            }
        });
        username.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDialog("name");
            }
        });
        dob.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDialog("dob");
            }
        });
        gender.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDialog("gender");
            }
        });
        blood.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDialog("blood");
            }
        });
        edit_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDialog("ename");
            }
        });
        edit_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Any exception thrown while requesting permission or starting the picker is
                    // reported as a toast instead of crashing.
                    pickProfileImage();
                } catch (Exception ex) {
                    Toast.makeText(getActivity(), "Sorry!! Action not be completed", Toast.LENGTH_SHORT).show();
                }
            }
        });
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click flips between showing and hiding the edit icons and relabels the
                // button to match.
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
        change_pword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ChangePasswordParentActivity.class));
            }
        });
    }

    @OnClick
    public void endActivity(){
        // Delegates the logout confirmation to AppUtils, using the host activity.
        AppUtils.showLogoutDialog(requireHostActivity());
    }
    private void lockFields() {
        // edit_image and the username icon are left as they are, so once unlockFields shows them
        // they stay visible after locking.
        email.hideEdit();
        dob.hideEdit();
        gender.hideEdit();
        blood.hideEdit();
        edit_name.setVisibility(View.GONE);
    }
    private void unlockFields() {
        edit_image.setVisibility(View.VISIBLE);
        email.showEdit();
        dob.showEdit();
        gender.showEdit();
        blood.showEdit();
        // The comparison ignores case, so "Y" or "y" both show the name edit icon.
        if(getStringPref("allownameedit").toLowerCase().equals("y")){
            edit_name.setVisibility(View.VISIBLE);
        }
        // The username edit icon appears when allowusernameedit is "y" in any case.
        if(getStringPref("allowusernameedit").toLowerCase().equals("y")){
            username.showEdit();
        }
    }
    private void loadProfileData() {
        email.setSubTitle(getStringPref("emailId"));
        // Both the mobile and username rows show the "username" preference here.
        mobile.setSubTitle(getStringPref("username"));
        username.setSubTitle(getStringPref("username"));
        dob.setSubTitle(getStringPref("dateOfBirth"));
        gender.setSubTitle(getStringPref("gender"));
        user_name.setText(getStringPref("fullName"));
        blood.setSubTitle(getStringPref("bloodGroup"));
        String image = getStringPref("userImage");
        String timee = getStringPref("image_time");
        // A stored time shorter than five characters counts as missing; the current time in
        // milliseconds replaces it and is saved back.
        if (timee.length() < 5) {
            setStringPref("image_time", "" + System.currentTimeMillis());
            timee = "" + System.currentTimeMillis();
        }
        // The photo loads only when a URL is stored; Glide crops it to a circle and shows
        // default_user until the image arrives.
        if (!(image.isEmpty() || image.equals(""))) {
            RequestBuilder<Drawable> thumbnail = com.bumptech.glide.Glide.with(this.getActivity())
                    .load(image);
            RequestOptions.signatureOf(new com.bumptech.glide.signature.ObjectKey(timee));
            thumbnail.apply(
                    RequestOptions.circleCropTransform()
                            .dontAnimate()
                            .placeholder(R.drawable.default_user)).into(user_image);
        }
    }

    public void showEditDialog(final String editableField) {
        // Builds a fresh dialog on every call and rebinds the input fields to its views, so the
        // values entered in one dialog never carry into the next.
        final Dialog dialog = new Dialog(this.getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.edit_dialog);
        genderGroup = (RadioGroup) dialog.findViewById(R.id.radio_gender);
        LinearLayout name_layer = (LinearLayout) dialog.findViewById(R.id.name_layer);
        mobileInput = (EditText) dialog.findViewById(R.id.et_mobile);
        emailInput = (EditText) dialog.findViewById(R.id.et_Email);
        firstNameInput = (EditText) dialog.findViewById(R.id.et_firstname);
        schoolNameInput = (EditText) dialog.findViewById(R.id.et_schoolname);
        schoolLocationInput = (EditText) dialog.findViewById(R.id.et_schoollocation);
        usernameInput = (EditText) dialog.findViewById(R.id.usenname);
        lastNameInput = (EditText) dialog.findViewById(R.id.et_lastname);
        dobInput = (EditText) dialog.findViewById(R.id.et_Dob);
        bloodSpinner = (Spinner) dialog.findViewById(R.id.blood_spinner);
        RelativeLayout date_layer = (RelativeLayout) dialog.findViewById(R.id.date_layer);
        RelativeLayout blood_layer = (RelativeLayout) dialog.findViewById(R.id.blood_layer);
        RelativeLayout gender_layer = (RelativeLayout) dialog.findViewById(R.id.gender_layer);
        ImageView picker = (ImageView) dialog.findViewById(R.id.picker);
        RadioButton maleradio = (RadioButton) dialog.findViewById(R.id.rd_male);
        RadioButton femaleradio = (RadioButton) dialog.findViewById(R.id.rd_female);
        // The formatter must be attached before fillEditFields sets the stored date, so that date
        // runs through the watcher and is normalized to the YYYY-MM-DD form.
        setupDobFormatter();
        fillEditFields();
        // Every section is hidden first and the switch below reveals exactly one; a key it does
        // not match leaves the dialog empty and its OK button does nothing.
        name_layer.setVisibility(View.GONE);
        schoolLocationInput.setVisibility(View.GONE);
        schoolNameInput.setVisibility(View.GONE);
        mobileInput.setVisibility(View.GONE);
        emailInput.setVisibility(View.GONE);
        usernameInput.setVisibility(View.GONE);
        date_layer.setVisibility(View.GONE);
        gender_layer.setVisibility(View.GONE);
        blood_layer.setVisibility(View.GONE);
        // Radio clicks are the only user action that changes selectedGender; the gender OK handler
        // reads it and never queries the RadioGroup.
        femaleradio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedGender = "Female";
            }
        });
        maleradio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedGender = "Male";
            }
        });
        switch (editableField) {
            case "ename":
                name_layer.setVisibility(View.VISIBLE);
                break;
            case "email":
                emailInput.setVisibility(View.VISIBLE);
                break;
            case "name":
                usernameInput.setVisibility(View.VISIBLE);
                break;
            case "dob":
                date_layer.setVisibility(View.VISIBLE);
                break;
            case "gender":
                gender_layer.setVisibility(View.VISIBLE);
                break;
            case "blood":
                blood_layer.setVisibility(View.VISIBLE);
                break;
            case "schoolname":
                schoolNameInput.setVisibility(View.VISIBLE);
                break;
            case "schoollocation":
                schoolLocationInput.setVisibility(View.VISIBLE);
                break;
        }
        picker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker always opens on today's date, not on the stored date of birth.
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);
                Calendar dobTime = Calendar.getInstance();
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                // monthOfYear is zero-based, so 1 is added; for example,
                                // monthOfYear 2 and dayOfMonth 5 become "03" and "05". Setting the
                                // text also triggers the formatter watcher, which leaves an
                                // already complete date unchanged.
                                String month = monthOfYear + 1 + "";
                                String day = dayOfMonth + "";
                                String date = year + "";
                                // pad single-digit month and day to two digits
                                if (monthOfYear + 1 < 10) {
                                    month = "0" + month;
                                }
                                if (dayOfMonth < 10) {
                                    day = "0" + day;
                                }
                                date = String.format("%s-%s-%s", year, month, day);
                                dobInput.setText(date);
                            }
                        }, mYear, mMonth, mDay);

                datePickerDialog.show();
            }
        });
        Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each case validates its input, copies it into the field that saveProfile sends,
                // saves and dismisses; on invalid input the dialog stays open and shows an error
                // on the field.
                switch (editableField) {
                    case "email":
                        if (isValidEmail(emailInput.getText().toString())) {
                            emailValue = emailInput.getText().toString();
                            saveProfile();
                            dialog.dismiss();
                        } else {
                            emailInput.setError("Please enter valid email.");
                        }
                        break;
                    case "dob":
                        if (isValidDate(dobInput.getText().toString())) {
                            dateOfBirth = dobInput.getText().toString();
                            saveProfile();
                            dialog.dismiss();
                        } else {
                            dobInput.setError("Please enter valid date.");
                        }
                        break;
                    case "blood":
                        // Takes the group by spinner position rather than by the spinner's own
                        // item text.
                        bloodGroup = bloodGroups[bloodSpinner.getSelectedItemPosition()];
                        saveProfile();
                        dialog.dismiss();
                        break;
                    case "gender":
                        // selectedGender is prefilled from the stored gender and changes on a
                        // radio click.
                        genderValue = selectedGender;
                        saveProfile();
                        dialog.dismiss();
                        break;
                    case "schoolname":
                        // Requires at least three characters; shorter input keeps the dialog open
                        // with an error.
                        if (schoolNameInput.getText().length() > 2) {
                            if (schoolNameInput.getText().length() > 2) {
                                schoolName = schoolNameInput.getText().toString();
                                saveProfile();
                                dialog.dismiss();
                            } else {
                                schoolNameInput.setError("Invalid School Name");
                            }
                        } else {
                            schoolNameInput.setError("Invalid School Name");
                        }
                        break;
                    case "schoollocation":

                        if (schoolLocationInput.getText().length() > 2) {
                            if (schoolLocationInput.getText().length() > 2) {
                                schoolLocation = schoolLocationInput.getText().toString();
                                saveProfile();
                                dialog.dismiss();
                            } else {
                                schoolLocationInput.setError("Invalid School Location");
                            }
                        } else {
                            schoolLocationInput.setError("Invalid School Location");
                        }
                        break;
                    case "ename":
                        // The first name is checked before the last name, so only one error shows
                        // at a time. Both lengths count spaces, so the last name from
                        // fillEditFields, which keeps its leading space, passes with just two
                        // visible letters.
                        if (firstNameInput.getText().length() > 2) {
                            if (lastNameInput.getText().length() > 2) {
                                firstName = firstNameInput.getText().toString();
                                lastName = lastNameInput.getText().toString();
                                saveProfile();
                                dialog.dismiss();
                            } else {
                                lastNameInput.setError("Last Name should Be at least 3 character");
                            }
                        } else {
                            firstNameInput.setError("First Name should Be at least 3 character");
                        }
                        break;
                    case "name":
                        // At least three characters are required; no other format check is made.
                        if (usernameInput.getText().length() > 2) {
                            usernameValue = usernameInput.getText().toString();
                            saveProfile();
                            dialog.dismiss();

                        } else {
                            usernameInput.setError("Invalid username");
                        }
                        break;
                }
            }
        });
        Button dialogbutton_cancle = (Button) dialog.findViewById(R.id.dialogButtonCancle);
        dialogbutton_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void fillEditFields() {
        // Checking a radio here does not fire the click listeners, so selectedGender is set
        // directly.
        if (getStringPref("gender").toLowerCase().equals("male")) {
            // Gender matching ignores case, and any other stored value leaves both radios
            // unchecked.
            genderGroup.check(R.id.rd_male);
            selectedGender = "Male";
        } else if (getStringPref("gender").toLowerCase().equals("female")) {
            genderGroup.check(R.id.rd_female);
            selectedGender = "Female";
        }

        String fullName = getStringPref("fullName");
        int mid = fullName.lastIndexOf(" ");
        // Without a space the whole name becomes the first name and the last name is empty.
        // Everything before the last space becomes the first name, and the rest keeps its leading
        // space. For example, "Mary Ann Lee" gives "Mary Ann" and " Lee".
        String firstName = mid < 0 ? fullName : fullName.substring(0, mid);
        String lastName = fullName.substring(firstName.length(), fullName.length());

        emailInput.setText(getStringPref("emailId"));
        firstNameInput.setText(firstName);
        lastNameInput.setText(lastName);
        dobInput.setText(getStringPref("dateOfBirth"));
        user_name.setText(getStringPref("fullName"));

        String blood = getStringPref("bloodGroup");
        String[] bloodList = getResources().getStringArray(R.array.blood_list);

        // If the stored group is not in the list, the spinner falls back to position 0; if it
        // appears twice, the last match wins.
        int choosenBlood = 0;
        for (int i = 0; i < bloodList.length; i++) {
            if (bloodList[i].equals(blood)) {
                choosenBlood = i;
            }
        }
        bloodSpinner.setSelection(choosenBlood);
    }

    private void setupDobFormatter() {
        // Rewrites the date-of-birth text on every change so that it always reads as a YYYY-MM-DD
        // mask, filling the positions not yet typed with template letters and clamping a complete
        // date to a real calendar day.
        TextWatcher dobWatcher = new TextWatcher() {

            // Holds the last formatted text so the watcher can tell its own setText from a user
            // edit.
            private String current = "";
            private String ddmmyyyy = "YYYYMMDD";
            private Calendar cal = Calendar.getInstance();

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (!s.toString().equals(current)) {
                    // Strips everything except digits and dots from both the new text and the
                    // previous formatted text, so the two digit strings can be compared.
                    String clean = s.toString().replaceAll("[^\\d.]", "");
                    String cleanC = current.replaceAll("[^\\d.]", "");

                    int cl = clean.length();
                    // The cursor target counts the typed digits plus one for each dash passed. For
                    // example, 5 digits give sel 6: the loop adds one at i=4 and stops at i=6,
                    // which is past 5.
                    int sel = cl;
                    for (int i = 4; i <= cl && i < 8; i += 2) {
                        sel++;
                    }
                    //Fix for pressing delete next to a separator
                    if (clean.equals(cleanC)) sel--;

                    // Fewer than 8 digits are padded from the matching position of the template;
                    // for example, "19851" becomes "19851MDD" and displays as "1985-1M-DD".
                    if (clean.length() < 8) {
                        clean = clean + ddmmyyyy.substring(clean.length());
                    } else {
                        int year = Integer.parseInt(clean.substring(0, 4));
                        int mon = Integer.parseInt(clean.substring(4, 6));
                        int day = Integer.parseInt(clean.substring(6, 8));

                        // Only an upper bound is applied to the month, the year is held between
                        // 1900 and 2100, and the day is capped at that month's real length.
                        mon = mon > 12 ? 12 : mon;
                        cal.set(Calendar.MONTH, mon - 1);
                        year = (year < 1900) ? 1900 : (year > 2100) ? 2100 : year;
                        cal.set(Calendar.YEAR, year);
                        // ^ first set year for the line below to work correctly
                        //with leap years - otherwise, date e.g. 29/02/2012
                        //would be automatically corrected to 28/02/2012

                        day = (day > cal.getActualMaximum(Calendar.DATE)) ? cal.getActualMaximum(Calendar.DATE) : day;
                        // The year is already at least 1900, so %02d gives four digits here and
                        // the fixed substring positions below still hold.
                        clean = String.format("%02d%02d%02d", year, mon, day);
                    }

                    clean = String.format("%s-%s-%s", clean.substring(0, 4),
                            clean.substring(4, 6),
                            clean.substring(6, 8));

                    sel = sel < 0 ? 0 : sel;
                    // current is updated before setText, so the nested onTextChanged that setText
                    // causes sees equal text and returns instead of looping.
                    current = clean;
                    dobInput.setText(current);
                    // Clamps the cursor to the text length, because sel can point past the end
                    // once all eight digits are in.
                    dobInput.setSelection(sel < current.length() ? sel : current.length());
                }
            }
        };
        dobInput.addTextChangedListener(dobWatcher);
    }

    private boolean isValidDate(String date) {
        // Accepts years 1900 to 2099 and months and days with or without a leading zero; it does
        // not check how many days a month has, so day 31 passes for any month.
        Pattern pattern = Pattern.compile("((19|20)\\d\\d)-(0?[1-9]|1[012])-(0?[1-9]|[12][0-9]|3[01])");
        Matcher m = pattern.matcher(date);
        return m.matches();
    }

    private boolean isValidEmail(String email) {
        // Requires a local part, an @, and a domain whose last label has at least two letters,
        // matched against the whole string.
        Pattern pattern = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
        Matcher m = pattern.matcher(email);
        return m.matches();
    }

    public void pickProfileImage() {
        // Asks for storage write permission under code 100; the image picker started on grant also
        // uses 100, the code that onActivityResult checks.
        PermissionHelper permissionHelper = new PermissionHelper(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        permissionHelper.request(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                setStringPref("current_edit_photo", "current_edit_photo");
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, 100);
            }

            @Override
            public void onPermissionDenied() {
                Toast.makeText(requireHostActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPermissionDeniedPermanently() {
                Toast.makeText(requireHostActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 100 is handled; a cancelled pick is ignored.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // URI of the picked image
            Uri pickedImage = data.getData();
            // Decode the picked image through the content resolver
            try {
                // If the stream cannot be opened, the exception is printed and nothing is
                // uploaded.
                photoBitmap = BitmapFactory.decodeStream(getActivity().getContentResolver().openInputStream(pickedImage));
                uploadProfilePhoto();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    private void uploadProfilePhoto() {
        String encodedImage = "";
        if (photoBitmap != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Compresses to JPEG at quality 50 and Base64-encodes with DEFAULT flags, which wrap
            // the output with line breaks.
            photoBitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
            byte[] imageBytes = baos.toByteArray();
            encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        }
        new ApiCallHandler()
                .with(requireHostActivity())
                .withProgress("Updating profile...", false)
                .setCall(AppController
                        .apiServiceFor(requireHostActivity())
                        .parentProfilePhotoSave(encodedImage))
                .enqueue(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject t) {
                        if (requireHostActivity() != null) {
                            handlePhotoUploadResponse(t.toString());
                        }
                    }

                    @Override
                    public void onError(String msg, String name, int exceptionType) {
                        if (requireHostActivity() != null) {
                            // Error type 500 shows a fixed message; any other error shows the
                            // message from the handler.
                            if (exceptionType == 500) {
                                Toast.makeText(getActivity(), "Profile not saved.", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    public void handlePhotoUploadResponse(String resp) {
        // A success response must carry a "message" object with "time" and "file", both saved
        // before the photo is reloaded; an "error" type is ignored, and malformed JSON is caught
        // and printed.
        try {
            JSONObject json = new JSONObject(resp);
            if (json.getString("type").equals("success")) {
                JSONObject msg = json.getJSONObject("message");
                setStringPref("image_time", msg.getString("time"));
                setStringPref("userImage", msg.getString("file"));
                String image = getStringPref("userImage");
                if (!(image.isEmpty() || image.equals(""))) {
                    RequestBuilder<Drawable> thumbnail = com.bumptech.glide.Glide.with(this.getActivity())
                            .load(image);
                    RequestOptions.signatureOf(new com.bumptech.glide.signature.ObjectKey(msg.getString("time")));
                    thumbnail.apply(
                            RequestOptions.circleCropTransform()
                                    .dontAnimate()
                                    .placeholder(R.drawable.default_user)).into(user_image);
                }
            } else if (json.getString("type").equals("error")) {

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Every field goes into each request. A name, date of birth, gender, email or blood group not
     * edited here holds its stored value from setupViews; username and school fields not edited
     * still hold their initial single space.
     */
    private void saveProfile() {
        // Sends the mobile number from the "mobileNo" and "tempCountryCode" preferences, because
        // the dialog never edits them.
        new ApiCallHandler()
                .with(requireHostActivity())
                .withProgress("Updating profile...", false)
                .setCall(AppController
                        .apiServiceFor(requireHostActivity())
                        .parentProfileSave(firstName, lastName, usernameValue, schoolName, additionalInfo, schoolLocation, classId,
                                getStringPref("tempCountryCode"), getStringPref("mobileNo"),
                                dateOfBirth, genderValue, emailValue, bloodGroup))
                .enqueue(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject t) {
                        if (requireHostActivity() != null) {
                            // Hides the name edit icon after every successful save, even in edit
                            // mode; it reappears only on the next unlockFields call.
                            edit_name.setVisibility(View.GONE);
                            email.setSubTitle(getStringPref("emailId"));
                            mobile.setSubTitle(getStringPref("mobileNo"));
                            username.setSubTitle(getStringPref("username"));
                            dob.setSubTitle(getStringPref("dateOfBirth"));
                            gender.setSubTitle(getStringPref("gender"));
                            user_name.setText(getStringPref("fullName"));
                            blood.setSubTitle(getStringPref("bloodGroup"));

                            // The server's "message" object is treated as the saved profile and
                            // becomes the new preference values.
                            JsonObject response = t.getAsJsonObject("message");
                            setStringPref("firstName", response.get("fname").getAsString());
                            setStringPref("lastName", response.get("lname").getAsString());
                            // The full name is joined with one space, which is where
                            // fillEditFields later splits it into first and last name.
                            setStringPref("fullName", response.get("fname").getAsString() + " " + response.get("lname").getAsString());
                            setStringPref("gender", response.get("gender").getAsString());
                            setStringPref("dateOfBirth", response.get("dob").getAsString());
                            setStringPref("bloodGroup", response.get("bloodgroup").getAsString());
                            setStringPref("emailId", response.get("email").getAsString());
                            // Refreshing this flag lets the next unlockFields decide from the
                            // server's answer whether the name may be edited.
                            setStringPref("allownameedit", response.get("allownameedit").getAsString());
                            // Re-renders every row from the updated preferences, replacing the
                            // subtitles set at the start of this callback.
                            loadProfileData();
                            Toast.makeText(getActivity(), "Profile updated successfully.", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(String msg, String name, int exceptionType) {
                        if (requireHostActivity() != null) {
                            Toast.makeText(getActivity(), "Profile not saved.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels any pending call when the fragment stops, so no response arrives for a screen
        // that is no longer visible.
        if (saveCall != null) {
            saveCall.cancel();
        }
        if (loadCall != null) {
            loadCall.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_parent_profile;
    }
}
