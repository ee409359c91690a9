/*
 * Collects KYC details for a parent and child, fills and locks fields from string preferences,
 * lets the user pick dates, a district and a municipality, then validates and posts everything.
 * initViews attaches the gender radio listeners before populateForm runs, so prefilled radio
 * selections already set the gender values. District and vdc taps open pickers whose results come
 * back through onActivityResult with request codes 1 and 2. The next button copies view values
 * into the string fields, then Saripaar calls onValidationSucceeded, which runs extra checks
 * before submitKyc, or onValidationFailed.
 */
package com.soldedor.profile.kyc;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.auth.studentsignup.ChildLocation;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.subjectpackage.VdcListingActivity;
import com.soldedor.util.Logger;
import com.soldedor.util.date.DatePickerHelper;
import com.soldedor.util.date.OnDateSelectedListener;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ParentKYCActivity extends BaseActivity implements Validator.ValidationListener {
    @BindView(R.id.parent_name)
    @NotEmpty
    EditText parent_name;
    @BindView(R.id.parent_lastname)
    EditText parent_lastname;
    @BindView(R.id.date)
    EditText date;
    @BindView(R.id.gender)
    RadioGroup gender;
    @BindView(R.id.rd_female)
    RadioButton rd_female;
    @BindView(R.id.rd_male)
    RadioButton rd_male;
    @BindView(R.id.parent_email)
    EditText parent_email;
    @BindView(R.id.childname_view)
    LinearLayout childname_view;
    @BindView(R.id.student_name)
    EditText student_name;
    @BindView(R.id.student_lastname)
    EditText student_lastname;
    @BindView(R.id.child_date)
    EditText child_date;
    @BindView(R.id.rd_child_male)
    RadioButton rd_child_male;
    @BindView(R.id.rd_child_female)
    RadioButton rd_child_female;
    @BindView(R.id.school_view)
    LinearLayout school_view;
    @BindView(R.id.district)
    TextView district;
    @BindView(R.id.vdc)
    TextView vdc;
    @BindView(R.id.date_selector)
    ImageView date_selector;
    @BindView(R.id.child_date_selector)
    ImageView child_date_selector;
    @BindView(R.id.ward_no)
    @NotEmpty
    EditText ward_no;

    Validator validator;
    /**
     * Form values as last read by collectFormData or set by listeners and picker results; all
     * start empty so the length checks in onValidationSucceeded work before any input.
     */
    String parentFirstNameValue = "", parentLastNameValue = "", dateOfBirthValue = "", parentGender = "", parentEmailValue = "";
    String childFirstNameValue = "", childLastNameValue = "", childDobValue = "", childGender = "";
    /**
     * districtId starts from preferences and is replaced by the district picker; vdcId and vdcName
     * come only from the municipality picker.
     */
    String districtName = "", districtId = "", vdcId = "", vdcName = "", wardNoValue = "";

    @Override
    public void initViews() {
        setupToolbar("KYC", null, true);

        validator = new Validator(this);
        validator.setValidationListener(this);

        // Starting from the childOrgDistrict values lets vdc() list municipalities without a
        // district pick first.
        district.setText(getStringPref("childOrgDistrictName"));
        districtName = getStringPref("childOrgDistrictName");
        districtId = getStringPref("childOrgDistrictId");

        // A haslocationdetails of y, in any case and ignoring spaces, hides the location section,
        // skips its checks and clears districtId, so an empty district is submitted.
        if (getStringPref("haslocationdetails").toLowerCase().trim().equals("y")) {
            school_view.setVisibility(View.GONE);
            districtId = "";
        } else {
            school_view.setVisibility(View.VISIBLE);
        }

        // Each listener records a value only when its button becomes checked; the sibling's
        // listener writes the new value, and each gender stays empty until a button is checked.
        rd_female.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    parentGender = "Female";
                }
            }
        });

        rd_male.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    parentGender = "Male";
                }
            }
        });
        rd_child_female.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    childGender = "Female";
                }
            }
        });

        rd_child_male.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    childGender = "Male";
                }
            }
        });

        // Must run after the listeners are attached, or the setChecked calls inside it would not
        // set parentGender and childGender.
        populateForm();
    }

    /**
     * Each field whose preference has a value is filled and locked; fields without one stay
     * editable.
     */
    private void populateForm() {
        fillLockedField(parent_name, getStringPref("firstName"));
        fillLockedField(parent_lastname, getStringPref("lastName"));
        // A gender of male or female, compared case-insensitively after trimming, checks that
        // button and makes both unclickable; any other value leaves the choice open.
        if (getStringPref("gender").trim().toLowerCase().equals("male")) {
            rd_male.setChecked(true);
            rd_female.setClickable(false);
            rd_male.setClickable(false);
        } else if (getStringPref("gender").trim().toLowerCase().equals("female")) {
            rd_female.setChecked(true);
            rd_female.setClickable(false);
            rd_male.setClickable(false);
        }


        // An empty dateOfBirth shows the picker icon; otherwise the date fills the field, the icon
        // is hidden and the field is locked.
        if (getStringPref("dateOfBirth").length() < 1) {
            date_selector.setVisibility(View.VISIBLE);
        } else {
            date.setText(getStringPref("dateOfBirth"));
            date_selector.setVisibility(View.GONE);
            lockField(date);
        }

        // Lock the last name as well once the first name is locked
        if (parent_lastname.isClickable() && !parent_name.isClickable()) {
            parent_lastname.setHint("");
            lockField(parent_lastname);
        }

        fillLockedField(parent_email, getStringPref("emailId"));
        fillLockedField(student_name, getStringPref("childFName"));
        fillLockedField(student_lastname, getStringPref("childLName"));

        // Same rule for the child, using childdob and the child picker icon.
        if (getStringPref("childdob").length() < 1) {
            child_date_selector.setVisibility(View.VISIBLE);
        } else {
            child_date.setText(getStringPref("childdob"));
            child_date_selector.setVisibility(View.GONE);
            lockField(child_date);
        }


        if (getStringPref("childgender").trim().toLowerCase().equals("male")) {
            rd_child_male.setChecked(true);
            rd_child_female.setClickable(false);
            rd_child_male.setClickable(false);
        } else if (getStringPref("childgender").trim().toLowerCase().equals("female")) {
            rd_child_female.setChecked(true);
            rd_child_female.setClickable(false);
            rd_child_male.setClickable(false);
        }

        // Keeps a tap on vdc from focusing it, so the tap reaches vdc().
        vdc.setFocusableInTouchMode(false);
        vdc.setClickable(true);
    }

    /**
     * Only the first string from the picker, nepaliDate, is written to the field, and that text is
     * later checked by isValidDate.
     */
    @OnClick(R.id.date_selector)
    public void date_selector() {
        new DatePickerHelper(getSupportFragmentManager(),
                getActivityContext(),
                " ",
                "",
                "ad",
                new OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String nepaliDate, String englishDate) {
                        date.setText(nepaliDate);
                    }
                }).self();
    }

    @OnClick(R.id.child_date_selector)
    public void child_date_selector() {
        new DatePickerHelper(getSupportFragmentManager(),
                getActivityContext(),
                " ",
                "",
                "ad",
                new OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String nepaliDate, String englishDate) {
                        child_date.setText(nepaliDate);
                    }
                }).self();
    }

    @OnClick(R.id.district)
    public void district() {
        startActivityForResult(new Intent(getActivityContext(), ChildLocation.class), 1);
    }

    /**
     * Passes the current districtId; request code 2 brings back vdcid and vdcname.
     */
    @OnClick(R.id.vdc)
    public void vdc() {
        startActivityForResult(new Intent(getActivityContext(), VdcListingActivity.class)
                .putExtra("childOrgDistrictId", districtId), 2);
    }

    /**
     * Reads the views first so the extra checks in onValidationSucceeded see current values.
     */
    @OnClick(R.id.nxtbtn)
    public void nxtbtn() {
        collectFormData();
        validator.validate();
    }

    /**
     * Both date fields are read directly from their text, so locked dates are still included.
     */
    private void collectFormData() {
        parentFirstNameValue = readFieldValue(parent_name);
        parentLastNameValue = readFieldValue(parent_lastname);
        dateOfBirthValue = date.getText().toString();
        parentEmailValue = readFieldValue(parent_email);
        childFirstNameValue = readFieldValue(student_name);
        childLastNameValue = readFieldValue(student_lastname);
        childDobValue = child_date.getText().toString();
        wardNoValue = readFieldValue(ward_no);

        Logger.log("------------->>" + parentFirstNameValue +
                        "------------->>" + parentLastNameValue +
                        "------------->>" + dateOfBirthValue +
                        "------------->>" + parentGender +
                        "------------->>" + parentEmailValue +
                        "------------->>" + childFirstNameValue +
                        "------------->>" + childLastNameValue +
                        "------------->>" + childDobValue +
                        "------------->>" + childGender +
                        "------------->>" + districtId +
                        "------------->>" + vdcId +
                        "------------->>" + wardNoValue
        );
    }

    /**
     * Returns trimmed text only for fields still editable by touch. A field locked by lockField
     * yields an empty string unless it is a date field, so a first name filled from preferences is
     * sent as empty.
     */
    private String readFieldValue(EditText editText) {
        if (editText.isFocusableInTouchMode()) {
            return editText.getText().toString().trim();
        } else if (editText.getId() == date.getId()) {
            return date.getText().toString();
        } else if (editText.getId() == child_date.getId()) {
            return child_date.getText().toString();
        }

        return "";
    }

    /**
     * Skips null and any value shorter than two characters: a name of A leaves the field empty and
     * editable, while Al is filled and locked.
     */
    public void fillLockedField(EditText editText, String val) {
        if (val != null && val.length() > 1) {
            editText.setText(null);
            editText.setText(val);
            lockField(editText);
        }
    }


    /**
     * readFieldValue and the last-name check in populateForm depend on the focus and click flags
     * cleared here.
     */
    private void lockField(EditText editText) {
        editText.setFocusableInTouchMode(false);
        editText.setClickable(false);
        editText.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        getActivityContext();
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    district.setText(data.getStringExtra("location"));
                    districtName = data.getStringExtra("location");
                    districtId = data.getStringExtra("locationid");

                    // The old municipality belongs to the previous district, so it is cleared; the
                    // empty vdcName then fails the VDC check until a new one is picked.
                    vdcId = "";
                    vdcName = "";
                    vdc.setText("Select Nagarpalika or Gaunpalika");
                    break;
                case 2:
                    vdcId = data.getStringExtra("vdcid");
                    vdcName = data.getStringExtra("vdcname");
                    vdc.setText(vdcName);
                    break;
            }
        }
    }

    /**
     * Sends all collected values in one setKycDetails call, with an empty string in the tenth
     * position. Success shows a toast and closes the activity; an error shows the returned message
     * and leaves the form open.
     */
    public void submitKyc() {
        new ApiCallHandler().setActivity(getActivityContext()).showDefaultLoading().setJsonCall(
                AppController.fromActivity(getActivityContext())
                        .getApiService1()
                        .setKycDetails(childFirstNameValue, childLastNameValue, parentGender, dateOfBirthValue, parentEmailValue, parentFirstNameValue, parentLastNameValue, childDobValue, childGender, "", districtId, wardNoValue, vdcId)
        ).enqueueTyped(new JsonCallback() {
            @Override
            public void onSuccess(JsonObject response) {
                Toast.makeText(getActivityContext(), "Update Successful", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onError(String message, String code, int statusCode) {

                Toast.makeText(getActivityContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onValidationSucceeded() {
        // Further checks on email, dates and location once the annotated rules pass
        if ((parentEmailValue.length() > 0) && (!isValidEmail(parentEmailValue))) {
            parent_email.requestFocus();
            parent_email.setError("Invalid Email");
        } else if (date.getText().toString().length() != 0 && !isValidDate(date.getText().toString())) {
            Toast.makeText(this, "Please enter valid date.", Toast.LENGTH_SHORT).show();
        } else if (child_date.getText().toString().length() != 0 && !isValidDate(child_date.getText().toString())) {
            Toast.makeText(this, "Please enter valid date.", Toast.LENGTH_SHORT).show();
        } else if (school_view.getVisibility() != View.GONE) {
            if (vdcName.length() < 3) {
                Toast.makeText(this, "Please Select VDC", Toast.LENGTH_SHORT).show();
            } else if (wardNoValue.length() < 1) {
                Toast.makeText(this, "Please insert Ward number", Toast.LENGTH_SHORT).show();
            } else {
                submitKyc();
            }
        } else {
            submitKyc();
        }
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {

        for (ValidationError error : errors) {
            View view = error.getView();
            if (view instanceof EditText) {
                ((EditText) view).setError(error.getCollatedErrorMessage(getActivityContext()));
            }
        }
    }

    /**
     * Accepts a four-digit year, month 1 to 12 and day 1 to 31 joined by hyphens, with optional
     * leading zeros; only this shape and these ranges are checked.
     */
    private boolean isValidDate(String date) {
        String dateRegex = "^\\d{4}\\-(0?[1-9]|1[012])\\-(0?[1-9]|[12][0-9]|3[01])$";
        Pattern pattern;
        Matcher matcher;
        pattern = Pattern.compile(dateRegex);
        matcher = pattern.matcher(date);

        return matcher.matches();
    }

    /**
     * Needs a local part of letters, digits, underscore or hyphen (plus also allowed before the
     * first dot), then @, a domain label, and a last dot followed by at least two letters, so a
     * domain without a dot fails.
     */
    private boolean isValidEmail(String email) {
        String regEx = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Pattern pattern;
        Matcher matcher;

        pattern = Pattern.compile(regEx);
        matcher = pattern.matcher(email);

        return matcher.matches();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_parent_kyc;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }


}
