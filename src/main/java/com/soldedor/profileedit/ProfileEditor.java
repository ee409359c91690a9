/*
 * Prompts the user, at most once every five minutes, to fill in one missing piece of the current
 * child's profile, then sends the result to the server. checkProfileCompletion first opens the
 * district or school selection screens when those preferences are missing. Otherwise it asks
 * getMissingField for the first empty field and opens a dialog showing only that input. The
 * dialog's OK button validates the input, copies it into the matching instance field and calls
 * saveAndSync, which posts all profile fields through updateProfile2. init must be called first,
 * since every preference read and dialog needs the stored activity.
 */
package com.soldedor.profileedit;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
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

import com.soldedor.auth.UserProfile;
import com.soldedor.base.AppController;
import com.soldedor.midasstudent.R;
import com.soldedor.profile.ChildInfo;
import com.soldedor.profile.DistrictforProfileActivity;
import com.soldedor.profile.addchild.AddSchoolListActivity;
import com.soldedor.util.AppConfig;
import com.soldedor.util.Retrofit.ApiResponse;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.UserSessionStore;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.AuthResponseCallback;

import java.util.Calendar;
import java.util.regex.Pattern;

import retrofit2.Response;

public class ProfileEditor {
    private RadioGroup genderGroup;
    /**
     * Set only by the male and female radio click listeners, and empty until one of them is
     * clicked.
     */
    private String gender = "";
    private Spinner bloodSpinner;
    private EditText usernameField, schoolNameField,emailField ,firstNameField,schoolLocationField, lastNameField,mobileField, dobField;
    private Activity activity;
    private String childName = "";
    private String orgId = "";
    private TextView titleText;
    /**
     * Minimum gap between prompts: 5 * 60 * 1000 = 300000 ms, which is five minutes.
     */
    private int dialogIntervalMs = 5*60*1000;
    /**
     * These hold the values sent by updateProfile2. Each starts as a single space and is replaced
     * only by an OK-button case that sets it.
     */
    private String firstName = " ", lastName = " ", dob = " ", genderValue = " ", email = " ", blood = " ";
    private String username = " ",ename = " ",schoolName = " ",schoolLocation = " ";
    /**
     * Loaded in init from R.array.blood_list. The blood case indexes it with the spinner position,
     * so the spinner entries must be in the same order.
     */
    private String bloodList[];

    /**
     * Stores the activity used for preferences, dialogs and callbacks, and returns this so that
     * calls can chain, e.g. init(activity).checkProfileCompletion().
     */
    public ProfileEditor init(Activity activity)
    {
        this.activity=activity;
        bloodList= activity.getResources().getStringArray(R.array.blood_list);
        return this;
    }

    public void checkProfileCompletion()
    {
        // The stored time defaults to 0, so on the very first call this test passes and the
        // current time is recorded before prompting.
        if(System.currentTimeMillis()- getLongPref("dialogtime")>dialogIntervalMs)
        {
            // The time is recorded before any branch, so even when a selection screen opens
            // instead of the dialog, the next prompt waits another five minutes.
            setLongPref("dialogtime",System.currentTimeMillis());

            // Checks run in order: district first, then school, then personal fields, so each call
            // asks for one thing only. A preference shorter than two characters counts as missing.
            if(getStringPref("childOrgDistrictName").length()<2)
            {
                activity.startActivityForResult(new Intent(activity, DistrictforProfileActivity.class),1);
            }

            else if(getStringPref("childorg").length()<2||(getStringPref("orgId").equals("10000002")))
            {
                // The school list opens for a missing school or for org id "10000002", and it
                // receives the stored district id and name.
                Intent intent = new Intent(activity,AddSchoolListActivity.class);
                intent.putExtra("callFrom","changeprofile");
                intent.putExtra("childOrgDistrictId",getStringPref("childOrgDistrictId"));
                intent.putExtra("districtname",getStringPref("childOrgDistrictName"));
                activity.startActivityForResult(intent,500);
            }
            else
                showEditDialog(getMissingField());

        }
        else if(getLongPref("dialogtime")==0)
            setLongPref("dialogtime",System.currentTimeMillis());

    }
    /**
     * Returns the key of the first field that looks empty, checking name, dob, gender, email and
     * blood in that order, or "" when all are present. Email needs at least 4 characters and blood
     * at least 1; the others need at least 2.
     */
    public String getMissingField()
    {
        if(getStringPref("childname").length()<2)
            return "ename";
        else if(getStringPref("childdob").length()<2)
            return  "dob";
        else if(getStringPref("childgender").length()<2)
            return  "gender";
        else if(getStringPref("childemail").length()<4)
            return  "email";
        else if(getStringPref("childblood").length()<1)
            return  "blood";
        else
            return "";
    }

    private void showEditDialog(String field)
    {
        // An empty field key means nothing is missing, so no dialog is created.
        if(!field.equals(""))
        {

            Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.edit_dialog);
            // These lookups assign instance fields that attachDateFormatter, populateFields and
            // the OK handler read, so they must come before those calls.
            genderGroup = dialog.findViewById(R.id.radio_gender);
            LinearLayout nameLayer = dialog.findViewById(R.id.name_layer);
            mobileField =  dialog.findViewById(R.id.et_mobile);
            emailField = dialog.findViewById(R.id.et_Email);
            firstNameField = dialog.findViewById(R.id.et_firstname);
            schoolNameField = dialog.findViewById(R.id.et_schoolname);
            schoolLocationField = dialog.findViewById(R.id.et_schoollocation);
            usernameField = dialog.findViewById(R.id.usenname);

            lastNameField = dialog.findViewById(R.id.et_lastname);
            dobField = dialog.findViewById(R.id.et_Dob);
            titleText = dialog.findViewById(R.id.title_txt);
            bloodSpinner = dialog.findViewById(R.id.blood_spinner);
            RelativeLayout dateLayer = dialog.findViewById(R.id.date_layer);
            RelativeLayout bloodLayer = dialog.findViewById(R.id.blood_layer);
            RelativeLayout genderLayer = dialog.findViewById(R.id.gender_layer);
            ImageView pickerView = dialog.findViewById(R.id.picker);
            RadioButton maleButton = dialog.findViewById(R.id.rd_male);
            RadioButton femaleButton = dialog.findViewById(R.id.rd_female);

            titleText.setText("Complete your profile for " + getStringPref("childname"));


            // The watcher is attached before populateFields, so the stored date set there also
            // passes through the formatter.
            attachDateFormatter();
            populateFields();
            // Every input starts hidden, and the switch below shows only the one that matches the
            // field key.
            nameLayer.setVisibility(View.GONE);
            schoolLocationField.setVisibility(View.GONE);
            schoolNameField.setVisibility(View.GONE);
            mobileField.setVisibility(View.GONE);
            emailField.setVisibility(View.GONE);
            usernameField.setVisibility(View.GONE);
            dateLayer.setVisibility(View.GONE);
            genderLayer.setVisibility(View.GONE);
            bloodLayer.setVisibility(View.GONE);

            femaleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gender = "Female";
                }
            });

            maleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gender = "Male";
                }
            });
            switch (field) {

                case "ename":
                    nameLayer.setVisibility(View.VISIBLE);
                    break;
                case "dob":
                    dateLayer.setVisibility(View.VISIBLE);
                    titleText.setText(titleText.getText() + "\n\nDate Of Birth:");
                    break;
                case "gender":
                    genderLayer.setVisibility(View.VISIBLE);
                    break;
                case "email":
                    emailField.setVisibility(View.VISIBLE);
                    break;
                case "blood":
                    bloodLayer.setVisibility(View.VISIBLE);
                    break;
                case "name":
                    usernameField.setVisibility(View.VISIBLE);
                    break;
                case "schoolname":
                    schoolNameField.setVisibility(View.VISIBLE);
                    break;
                case "schoollocation":
                    schoolLocationField.setVisibility(View.VISIBLE);
                    break;
            }


            pickerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The picker opens on today's date.
                    Calendar c = Calendar.getInstance();
                    int year = c.get(Calendar.YEAR);
                    int month = c.get(Calendar.MONTH);
                    int day = c.get(Calendar.DAY_OF_MONTH);
                    Calendar instance = Calendar.getInstance();


                    DatePickerDialog dpd = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                            // DatePicker months are zero-based, so 1 is added. For example, year
                            // 2012, monthOfYear 1 and day 9 give "2012-02-09" after zero padding.
                            String monthstr = "" + (monthOfYear + 1);
                            String dayOfMonthstr = "" + dayOfMonth;
                            if ((monthOfYear + 1) < 10) {
                                monthstr = "0" + monthstr;
                            }
                            if (dayOfMonth < 10) {
                                dayOfMonthstr = "0" + dayOfMonthstr;
                            }

                            String formattedDate = String.format("%s-%s-%s", year, monthstr, dayOfMonthstr);

                            // Setting the text runs the date watcher, which finds eight digits and
                            // checks the ranges again.
                            dobField.setText(formattedDate);
                        }
                    }, year, month, day);

                    dpd.show();
                }
            });


            Button dialogButton =  dialog.findViewById(R.id.dialogButtonOK);
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each case saves and closes only when its check passes. Otherwise an error is
                    // set on the field and the dialog stays open.
                    switch (field) {

                        case "ename":
                            // Both name parts need at least three characters.
                            if (firstNameField.getText().length() > 2)
                                if (lastNameField.length() > 2) {
                                    firstName = firstNameField.getText().toString();
                                    lastName = lastNameField.getText().toString();
                                    saveAndSync();
                                    dialog.dismiss();

                                } else
                                    lastNameField.setError("Last Name should Be at least 3 character");
                            else
                                firstNameField.setError("First Name should Be at least 3 character");
                            break;
                        case "dob":
                            if (isValidDate(dobField.getText().toString())) {
                                dob = dobField.getText().toString();
                                saveAndSync();
                                dialog.dismiss();
                            } else
                                dobField.setError("Please enter valid date.");
                            break;
                        case "email":
                            if (isValidEmail(emailField.getText().toString())) {
                                email = emailField.getText().toString();
                                saveAndSync();
                                dialog.dismiss();
                            } else
                                emailField.setError("Please enter valid email.");
                            break;
                        case "gender":
                            // Takes whatever the radio listeners last set, which is "" if neither
                            // button was clicked in this dialog.
                            genderValue = gender;
                            saveAndSync();
                            dialog.dismiss();
                            break;
                        case "blood":
                            blood = bloodList[bloodSpinner.getSelectedItemPosition()];
                            saveAndSync();
                            dialog.dismiss();
                            break;
                        case "name":
                            if (usernameField.getText().length() > 2) {
                                username = usernameField.getText().toString();
                                saveAndSync();
                                dialog.dismiss();
                            } else
                                lastNameField.setError("Invalid username");
                            break;
                        case "schoolname":
                            if (schoolNameField.getText().length() > 2)
                                if (schoolNameField.length() > 2) {
                                    schoolName = schoolNameField.getText().toString();
                                    saveAndSync();
                                    dialog.dismiss();
                                } else
                                    schoolNameField.setError("Invalid School Name");
                            else
                                schoolNameField.setError("Invalid School Name");
                            break;
                        case "schoollocation":
                            if (schoolLocationField.getText().length() > 2)
                                if (schoolLocationField.length() > 2) {
                                    schoolLocation = schoolLocationField.getText().toString();
                                    saveAndSync();
                                    dialog.dismiss();
                                } else
                                    schoolLocationField.setError("Invalid School Location");
                            else
                                schoolLocationField.setError("Invalid School Location");
                            break;
                    }

                }
            });

            dialog.show();
            Button dialogCancle =  dialog.findViewById(R.id.dialogButtonCancle);
            dialogCancle.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }
    private void saveAndSync()
    {
        if (AppConfig.getAppCode().trim().equals("C"))
           orgId="";
        // updateProfile2 also reads firstName, lastName, username, orgId, dob, genderValue, email
        // and blood directly, so each call sends the whole set, including the single-space values
        // of fields never edited.
        updateProfile2(ename, schoolName,schoolLocation, childName);

    }
    /**
     * Sends the profile update behind a progress message that cannot be cancelled. User id, child
     * id, country code and parent mobile come from shared preferences, and the four parameters
     * fill the childname, school name, school location and name slots of the request.
     */
    public void updateProfile2(String childname,String sclName, String scLocation, String name)
    {

        new ApiCallHandler().setActivity(activity)
                .showProgress("Updating profile...",false)
                .setAuthCall(AppController.apiServiceFor(activity).updateProfile(getStringPref("userId"),getStringPref("tempchildid") , null, firstName,
                        lastName, username, sclName, name, scLocation, orgId, getStringPref("tempCountryCode"),
                        getStringPref("parentMobile"), dob, genderValue, email, blood, childname)).enqueueAuth(new AuthResponseCallback() {
                    @Override
                    public void onSuccess(Response<ApiResponse<UserProfile>> response) {
                        if (activity != null) {
                            // On success, the first child in the returned profile replaces the
                            // stored child profile, and the server's message is shown as a toast.
                            UserSessionStore.saveChildProfile(activity,response.body().getResponse().getChildren().get(0));
                            Toast.makeText(activity, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(String message, String code, int httpStatus, Response<ApiResponse<UserProfile>> response) {
                        if (activity != null) {

                            Toast.makeText(activity, "Profile not saved.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });



    }
    /**
     * Installs a TextWatcher that rewrites dobField as YYYY-MM-DD while the user types. Positions
     * not yet typed are filled from the "YYYYMMDD" template, and the cursor is placed after the
     * last typed digit.
     */
    public void attachDateFormatter()
    {
        TextWatcher tw = new TextWatcher() {
            private String current = "";
            private String ddmmyyyy = "YYYYMMDD";
            private Calendar cal = Calendar.getInstance();

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Writing dobField below calls this method again, and comparing with current stops
                // that second pass from reformatting.
                if (!s.toString().equals(current)) {
                    // Strips every character except digits and dots, so the dashes added on the
                    // previous pass are dropped before reformatting.
                    String clean = s.toString().replaceAll("[^\\d.]", "");
                    String cleanC = current.replaceAll("[^\\d.]", "");

                    int cl = clean.length();
                    // The cursor moves past one dash for each separator already reached. With 6
                    // digits the loop runs at i = 4 and i = 6, giving 8, the index just before the
                    // DD placeholder in "2015-06-DD".
                    int sel = cl;
                    for (int i = 4; i <= cl && i < 8; i += 2) {
                        sel++;
                    }
                    //Fix for pressing delete next to a separator
                    if (clean.equals(cleanC)) sel--;

                    if (clean.length() < 8) {
                        // Example: "20150" becomes "20150MDD", which is shown as "2015-0M-DD".
                        clean = clean + ddmmyyyy.substring(clean.length());
                    } else {
                        //This part makes sure that when we finish entering numbers
                        //the date is correct, fixing it otherwise
                        int year = Integer.parseInt(clean.substring(0,4));
                        int mon  = Integer.parseInt(clean.substring(4,6));
                        int day  = Integer.parseInt(clean.substring(6,8));

                        // Out-of-range parts are clamped: a month above 12 becomes 12, so
                        // "20151505" ends as "2015-12-05". The year is held between 1900 and 2100,
                        // and the day is cut to the month's last day.
                        if (mon > 12) mon = 12;
                        cal.set(Calendar.MONTH, mon-1);
                        year = (year<1900)?1900:(year>2100)?2100:year;
                        cal.set(Calendar.YEAR, year);
                        // ^ first set year for the line below to work correctly
                        //with leap years - otherwise, date e.g. 29/02/2012
                        //would be automatically corrected to 28/02/2012
                        day = (day > cal.getActualMaximum(Calendar.DATE))? cal.getActualMaximum(Calendar.DATE):day;
                        clean = String.format("%02d%02d%02d",year, mon, day);
                    }
                    String date = String.format("%s-%s-%s",
                            clean.substring(0, 4),
                            clean.substring(4, 6),
                            clean.substring(6, 8));

                    // Keeps the cursor index between 0 and the text length.
                    sel = sel < 0 ? 0 : sel;
                    current = date;
                    dobField.setText(current);
                    dobField.setSelection(sel < current.length() ? sel : current.length());
                }
            }


            @Override
            public void afterTextChanged(Editable editable) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }
        };
        dobField.addTextChangedListener(tw);
    }

    /**
     * Checks shape and per-field ranges only: year 1900–2099, month 1–12 and day 1–31, each with
     * an optional leading zero. So "2015-4-9" and "2015-04-09" both pass.
     */
    public boolean isValidDate(String dateString)
    {
        String pattern = "((19|20)\\d\\d)-(0?[1-9]|1[012])-(0?[1-9]|[12][0-9]|3[01])";
        return Pattern.compile(pattern).matcher(dateString).matches();
    }

    public boolean isValidEmail(String email)
    {
        String pattern = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        return Pattern.compile(pattern).matcher(email).matches();

    }

    public void populateFields()
    {
        // The gender match ignores case, and any other value leaves the group unchecked.
        if(getStringPref("childgender").toLowerCase().equals("male"))
        {
            genderGroup.check(R.id.rd_male);
        }
        else if(getStringPref("childgender").toLowerCase().equals("female"))
        {
            genderGroup.check(R.id.rd_female);
        }
        String givenname = getStringPref("childname");
        // Splits at the last space. For example, "Mary Ann Lee" gives first "Mary Ann", and last
        // is the remainder from that space on, so it keeps the leading space.
        int lastSpacIndex = givenname.lastIndexOf(" ");
        // A name without a space is taken whole as the first name
        String first = lastSpacIndex >= 0 ? givenname.substring(0, lastSpacIndex) : givenname;
        String last = givenname.substring(first.length(), givenname.length());
        emailField.setText(getStringPref("childemail"));
        firstNameField.setText(first);
        lastNameField.setText(last);
        dobField.setText(getStringPref("childdob"));

        String blood = getStringPref("childblood");
        String bloodList[] = activity.getResources().getStringArray(R.array.blood_list);
        int selection = 0;

        // The last matching entry wins, and an unknown or empty value selects index 0.
        for (int i = 0; i < bloodList.length; i++) {
            if (bloodList[i].equals(blood)) {
                selection = i;
            }
        }

        bloodSpinner.setSelection(selection);
    }
    public Long getLongPref(String key)
    {
       // A missing key reads as 0.
       return SharedPrefs.getLong2(activity,key,0L);
    }
    public String getStringPref(String key)
    {
        // A missing key reads as "".
        return SharedPrefs.getString2(activity,key,"");
    }
    public void setLongPref(String key,long value)
    {
        SharedPrefs.putLong(activity,key,value);
    }



}
