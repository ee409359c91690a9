/*
 * Collects the student's school, class, names, date of birth and gender as one sign-up step,
 * prefilled from the stored profile. setupViews creates the validator, loads the profile and
 * attaches a text watcher that keeps the date field in a YYYY-MM-DD shape as the user types. The
 * date picker writes the same shape, so its output passes through the watcher too. Continue
 * validates only with a network connection, and a successful validation stores the date of birth
 * and names in the profile before showing the parent step.
 */
package com.soldedor.auth;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldedor.base.BaseFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.UserSessionStore;
import com.soldedor.util.customView.DialogHelper;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Past;

import java.util.Calendar;
import java.util.List;

public class SignupDetailFragment extends BaseFragment implements Validator.ValidationListener{

    @BindView(R.id.back_btn)
    Button back_btn;
    @BindView(R.id.continue_register)
    Button continue_register;
    Validator validator;
    @BindView(R.id.school_name)
    @NotEmpty(message="Invalid School Name")
    EditText school_name;
    @BindView(R.id.class_name)
    @NotEmpty(message="Invalid Class Name")
    EditText class_name;
    @BindView(R.id.first_name)
    @NotEmpty(message="Invalid First Name")
    EditText first_name;
    @BindView(R.id.last_name)
    @NotEmpty(message="Invalid Last Name")
    EditText last_name;
    @BindView(R.id.dob)
    @Past(message="Invalid Date Of Birth")
    EditText dob;
    @BindView(R.id.txt_error)
    TextView txt_error;
    @BindView(R.id.radio_gender)
    RadioGroup radio_gender;
    @BindView(R.id.rd_male)
    RadioButton rd_male;
    @BindView(R.id.rd_female)
    RadioButton rd_female;
    @BindView(R.id.picker)
    ImageView picker;
    /**
     * Today's date, set each time the picker opens and used as its starting day; the listener's
     * parameters of the same names hide these fields.
     */
    int year, month, dayOfMonth;

    /**
     * Loaded in setupViews; gender is written to it on every radio click, the other fields only on
     * successful validation.
     */
    UserProfile profile ;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_signup_detail;
    }

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public void setupViews() {
        validator= new Validator(this);
        validator.setValidationListener(this);

        profile = UserSessionStore.loadUserProfile(requireHostActivity());
        school_name.setText(profile.getOrgName());
        class_name.setText(profile.getClassName());
        first_name.setText(profile.getFirstName());
        last_name.setText(profile.getLastName());
        // The date is set before the watcher is attached, so the stored value is shown as it is
        // rather than reformatted.
        dob.setText(profile.getDateOfBirth());
        watchDobInput();
        // Any gender other than female, with case ignored, selects male and writes "male" into the
        // profile.
        if(profile.getGender().toLowerCase().equals("female")) {
            rd_female.setChecked(true);
        }
        else {
            rd_male.setChecked(true);
            profile.setGender("male");
        }


    }

    @OnClick(R.id.picker)
    public void datePick() {
        // The dialog opens on today's date, not on the date already in the field.
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        dayOfMonth = c.get(Calendar.DAY_OF_MONTH);


        DatePickerDialog pickerDialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month,
                                          int dayOfMonth) {
                        // Builds YYYY-MM-DD with month and day padded to two digits; for example,
                        // a pick of 5 March 2010 arrives as month 2 and becomes 2010-03-05.
                        String d = "" + year;
                        String m = "" + (month + 1);
                        String day = "" + dayOfMonth;
                        // month is zero-based, so pad the one-based value
                        if (month + 1 - 10 < 0) {
                            m = "0" + m;
                        }

                        if (dayOfMonth - 10 < 0) {
                            day = "0" + day;
                        }
                        day = String.format("%s-%s-%s",year,m,day);
                        // Setting the text fires the watcher, which sees eight digits and runs
                        // them through its range checks.
                        dob.setText(day);

                    }
                }, year,month,dayOfMonth);



        pickerDialog.show();

    }
    private void watchDobInput() {
        TextWatcher tw = new TextWatcher() {
            // Last text this watcher wrote; a change equal to it is the watcher's own setText
            // coming back, and skipping it stops endless recursion.
            private String current = "";
            // Mask whose tail fills the positions not yet typed.
            private String ddmmyyyy = "YYYYMMDD";
            // Reused for the day-count check; only year and month are set on it here.
            private Calendar cal = Calendar.getInstance();

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().equals(current)) {
                    // Keeps digits and dots only, so the hyphens the watcher inserts are stripped
                    // before counting.
                    String clean = s.toString().replaceAll("[^\\d.]", "");
                    String cleanC = current.replaceAll("[^\\d.]", "");

                    int cl = clean.length();
                    // The cursor goes after the typed digits plus one for each hyphen passed; with
                    // 5 digits the loop adds one (i = 4), so the cursor lands at 6, just after
                    // 2010-1.
                    int sel = cl;
                    for (int i = 4; i <= cl && i < 8; i += 2) {
                        sel++;
                    }
                    //Fix for pressing delete next to a separator
                    if (clean.equals(cleanC)) sel--;

                    if (clean.length() < 8){
                        // Short input is padded from the mask; for example, 20101 becomes 20101MDD
                        // and is shown as 2010-1M-DD.
                        clean = clean + ddmmyyyy.substring(clean.length());
                    }else{
                        //This part makes sure that when we finish entering numbers
                        //the date is correct, fixing it otherwise
                        int year  = Integer.parseInt(clean.substring(0,4));
                        // With eight or more digits only the first eight are read, and a month
                        // above 12 is lowered to 12; for example, 20131305 becomes 2013-12-05.
                        int mon  = Integer.parseInt(clean.substring(4,6));
                        int day = Integer.parseInt(clean.substring(6,8));

                        if(mon > 12) mon = 12;
                        cal.set(Calendar.MONTH, mon-1);
                        // The year is held within 1900 to 2100; for example, 18990101 becomes
                        // 1900-01-01.
                        if(year<1900){
                            year = 1900;
                        }else if(year>2100){
                            year = 2100;
                        }
                        cal.set(Calendar.YEAR, year);
                        // ^ first set year for the line below to work correctly
                        //with leap years - otherwise, date e.g. 29/02/2012
                        //would be automatically corrected to 28/02/2012

                        day = (day > cal.getActualMaximum(Calendar.DATE))? cal.getActualMaximum(Calendar.DATE):day;
                        // The day is lowered to the month's length before reformatting; %02d
                        // leaves the four-digit year as it is.
                        clean = String.format("%02d%02d%02d",year, mon , day);
                    }

                    // Inserts the hyphens to give the YYYY-MM-DD shape.
                    clean =  String.format("%s-%s-%s",clean.substring(0, 4), clean.substring(4,6),clean.substring(6, 8));


                    // The cursor is kept between 0 and the text length before it is placed.
                    sel = sel < 0 ? 0 : sel;
                    current = clean;
                    // This setText calls onTextChanged again, which returns at once because the
                    // text equals current.
                    dob.setText(current);
                    dob.setSelection(sel < current.length() ? sel : current.length());
                }
            }



            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
        };
        dob.addTextChangedListener(tw);
    }
    @OnClick(R.id.continue_register)
    public void continueRegister() {
        // Validation runs only when the network is available; otherwise the no-connection message
        // is shown and nothing is saved.
        if (NetworkUtils.isNetAvailable(requireHostActivity())) {
            validator.validate();
        } else {
            DialogHelper.showMessageRes(txt_error, R.string.no_connection );
        }
    }



    /**
     * Returns to the class-code step without saving, sliding in from the left.
     */
    @OnClick(R.id.back_btn)
    public void back() {
        ((SignUpActivity)requireHostActivity()).showFragment(new ClassCodeFragment(),R.anim.enter_from_left,R.anim.exit_to_right);
    }

    /**
     * Radio clicks update the profile gender at once; it is saved with the rest on successful
     * validation.
     */
    @OnClick({R.id.rd_male, R.id.rd_female})
    public void genderSelect() {
        profile.setGender(rd_female.isChecked()?"female":"male");
    }


    @Override
    public void onValidationSucceeded() {
        // School and class name are validated but not copied back here; only the date of birth and
        // names join the gender already set.
        profile.setDateOfBirth(dob.getText().toString());
        profile.setFirstName(first_name.getText().toString());
        profile.setLastName(last_name.getText().toString());
        UserSessionStore.saveUserProfile(requireHostActivity(), profile);
        ((SignUpActivity)requireHostActivity()).showFragment(new ParentDetailFragment(),R.anim.enter_from_right,R.anim.exit_to_left);
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            String message = error.getCollatedErrorMessage(requireHostActivity());
        }
        // Only the message of the last error is shown.
        DialogHelper.showMessage(txt_error, errors.get(errors.size() - 1).getCollatedErrorMessage(requireHostActivity()));

    }
}
