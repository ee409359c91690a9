/*
 * Collects a child's details during parent registration, either by looking up a student code on
 * the server or from typed names and a class picked in a dropdown, then forwards them to the next
 * sign-up screen. initViews starts loading the class list, and the lookup callback searches
 * classList to pick the student's class. A successful lookup fills and locks the fields and sets
 * studentFound; resetForm reverses that. Either continue control runs the Saripaar validator, and
 * on success the child is logged to the server and studentFound picks which activity opens next
 * and which extras it gets.
 */
package com.soldedor.auth.newparentregister;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.auth.SignUpActivity;
import com.soldedor.auth.classlist.ClassListActivity;
import com.soldedor.auth.classlist.ClassObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.AppConfig;
import com.soldedor.util.AppUtils;
import com.soldedor.util.FontHelper;
import com.soldedor.util.Logger;
import com.soldedor.util.customView.DialogHelper;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.retrofitv1.RetrofitCallbacks;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements Validator.ValidationListener so that validator.validate() reports back through
 * onValidationSucceeded or onValidationFailed.
 */
public class NewStudentCodeDetailActivity extends BaseActivity implements Validator.ValidationListener {


    /**
     * Filled from the code lookup response and sent on as the "orgaddress" extra only when
     * studentFound is true.
     */
    String schoolAddress;

    /**
     * Set in onValidationSucceeded from the spinner position, or from the "classsid" extra when
     * the previous screen supplied one.
     */
    String selectedClassId;

    @NotEmpty(message = "Invalid Student First Name")
    @BindView(R.id.student_name)
    EditText student_name;

    @NotEmpty(message = "Invalid Student Last Name")
    @BindView(R.id.student_lname)
    EditText student_lname;

    /**
     * Its entries are built from classList in the same order, so a spinner position is also an
     * index into classList.
     */
    @BindView(R.id.classlist)
    Spinner classlist;

    @BindView(R.id.school)
    TextView school;

    @BindView(R.id.schooladdress)
    TextView schooladdress;

    @Override
    public int getLayoutId() {
        return R.layout.activity_student_school_detail;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    /**
     * The progress dialog, validator and both lists are created before loadDummyClasses and before
     * the listeners are attached, because the callbacks below use them.
     */
    @Override
    public void initViews() {
        setupToolbar("Register", null, true);
        // The school block stays hidden until a code lookup succeeds.
        school_field.setVisibility(View.GONE);
        updateTitle();
        progressDialog = new ProgressDialog(getActivityContext());
        validator = new Validator(this);
        validator.setValidationListener(this);
        classList = new ArrayList<ClassObject>();
        classNames = new ArrayList<String>();
        // Asynchronous: the classes arrive later through populateClassList, so a lookup that
        // returns before then finds an empty classList.
        loadDummyClasses();

        Logger.log("signup--->" + getIntent().getStringExtra("classsid"));

        // When a class id came in the intent, the grade chooser is hidden because
        // onValidationSucceeded uses that id instead of the spinner.
        if (getIntent().getStringExtra("classsid") != null) {
            gradecnt.setVisibility(View.GONE);
        } else {
            gradecnt.setVisibility(View.VISIBLE);

        }
        // Only afterTextChanged does any work; it runs after every edit of the code field.
        student_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Look the student up once the code is longer than six characters
                if (student_code.getText().toString().length()>6){
                    // Every edit that leaves more than six characters sends its own request, so
                    // typing an 8-character code sends lookups at 7 and at 8 characters; the code
                    // is lowercased before sending.
                    clearError();
                    new ApiCallHandler()
                            .setActivity(getActivityContext())
                            .showDefaultLoading()
                            .setJsonCall(AppController
                                    .apiServiceFor(getActivityContext())
                                    .studentCodeDetail(getText(student_code).toLowerCase()))
                            .enqueueTyped(new JsonCallback() {
                                @Override
                                public void onSuccess(JsonObject jsonElement) {
                                    if (getActivityContext() == null) return;
                                    // The raw JSON is parsed again with the app's Gson into
                                    // NewParentRegisterCallback, and the fields below are all read
                                    // from its getData().
                                    RetrofitCallbacks.NewParentRegisterCallback loginResponse = AppController.fromActivity(getActivityContext()).getGson().fromJson(jsonElement.toString(), RetrofitCallbacks.NewParentRegisterCallback.class);
                                    school_field.setVisibility(View.VISIBLE);
                                    schoolName = loginResponse.getData().getSchoolName();
                                    schoolId = loginResponse.getData().getSchoolId();
                                    schoolAddress = loginResponse.getData().getSchoolAddress();
                                    districtId = loginResponse.getData().getDistrictId();
                                    districtName = loginResponse.getData().getDistrictName();
                                    studentFirstName = loginResponse.getData().getFirstName();
                                    studentLastName = loginResponse.getData().getLastName();
                                    serverClassId = loginResponse.getData().getClassId();
                                    studentId = loginResponse.getData().getStudentId();

                                    // Each looked-up value is written in and its view disabled so
                                    // the user cannot change it; resetForm clears and re-enables
                                    // them.
                                    student_name.setText(studentFirstName);
                                    student_name.setEnabled(false);
                                    student_lname.setText(studentLastName);
                                    student_lname.setEnabled(false);
                                    district.setText(districtName);
                                    district.setEnabled(false);
                                    school.setText(schoolName);
                                    school.setEnabled(false);
                                    // An empty address hides its row; a non-empty one leaves the
                                    // row's visibility as it was.
                                    if(loginResponse.getData().getSchoolAddress().equals("")){
                                    schooladdress.setVisibility(View.GONE);}
                                    schooladdress.setText(schoolAddress);
                                    schooladdress.setEnabled(false);

                                    // classNames is rebuilt from classList in the same order, so
                                    // the names stay aligned with classList positions.
                                    classNames.clear();

                                    // Select the student's class in the dropdown
                                    int i = 0, position = 0;
                                    // Ids are compared after trimming. For example, with classList
                                    // ids A, B and C and a response id of " B", position ends at
                                    // 1. With no match, position stays 0 and the first class is
                                    // shown. With several matches, the last one wins.
                                    for (ClassObject classObject : classList) {
                                        if (loginResponse.getData().getClassId().trim().equals(classObject.getClassId().trim()))
                                            position = i;
                                        classNames.add(classObject.getClassName());
                                        i++;
                                    }
                                    // The class is selected and then locked, so the spinner cannot
                                    // move away from the looked-up class until resetForm runs.
                                    classlist.setSelection(position);
                                    classlist.setEnabled(false);
                                    // Makes onValidationSucceeded forward the looked-up student
                                    // and school instead of the typed names.
                                    studentFound = true;


                                }

                                @Override
                                public void onError(String s, String s1, int i) {
                                    // The school block is hidden when i is 1, and resetForm hides
                                    // it in every case. Any earlier lookup result is then cleared
                                    // before the message is shown.
                                    if (getActivityContext() == null) return;
                                    if (i == 1)
                                        school_field.setVisibility(View.GONE);

                                    resetForm();
                                    showError(s);
                                }
                            });

                }
                else {
                    // A code of six characters or fewer closes the progress dialog and drops any
                    // student found earlier.
                    progressDialog.dismiss();
                    resetForm();
                }

            }
        });
        // Only toggles the code field's visibility; unchecking does not clear the code or reset
        // studentFound.
        check_register.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    student_code.setVisibility(View.VISIBLE);
                }
                else {
                    student_code.setVisibility(View.GONE);
                }
            }
        });
        // The toolbar "next" item is a second continue control, bound to continue_registers.
        next.setVisibility(View.VISIBLE);
        next.setTypeface(FontHelper.getRegularTypeface(getActivityContext()));
    }

    /**
     * Only the trimmed app code "SS" changes the title; any other code keeps the text from the
     * layout.
     */
    public void updateTitle() {
        switch (AppConfig.getAppCode().trim()) {
            case "SS":
                title_ssd.setText("Join MiDas App");
                break;
        }
    }
    /**
     * Undoes a code lookup by clearing and re-enabling the fields and setting studentFound back to
     * false; the spinner selection and the address row's visibility are not touched.
     */
    void resetForm(){
        school_field.setVisibility(View.GONE);
        studentFound = false;
        classlist.setEnabled(true);
        student_name.setText(null);
        student_name.setEnabled(true);
        student_lname.setText(null);
        student_lname.setEnabled(true);
        district.setText(null);
        district.setEnabled(true);
        school.setText(null);
        school.setEnabled(true);
        schooladdress.setText(null);
        schooladdress.setEnabled(true);
    }

    Boolean studentFound = false;

    /**
     * Fetches the class list. On success it goes to populateClassList; on error it finishes the
     * activity returned by SignUpActivity.getInstance() and leaves this screen open.
     */
    void loadDummyClasses() {
        new ApiCallHandler()
                .setActivity(getActivityContext())
                .showDefaultLoading()
                .setJsonCall(AppController
                        .apiServiceFor(getActivityContext())
                        .getDummyClassList())
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject jsonElement) {
                        if (getActivityContext() == null) return;
                        populateClassList(jsonElement.toString());
                    }

                    @Override
                    public void onError(String s, String s1, int i) {
                        if (getActivityContext() == null) return;
                        SignUpActivity.getInstance().finish();
                    }
                });
    }

    /**
     * The status is compared without regard to case against "success". On success the classes
     * replace classList, the names are rebuilt, a new adapter is set and the first entry is
     * selected. Any other status closes this activity. The help text visibility is set in both
     * cases.
     */
    void populateClassList(String res) {
        final ClassListActivity.ClassListResponseType resType = AppController.fromActivity(getActivityContext()).getGson().fromJson(res, ClassListActivity.ClassListResponseType.class);
        if (resType.getStatus().toLowerCase().equals("success")) {
            // Removing a list's own contents from itself empties it before the new classes are
            // added.
            classList.removeAll(classList);
            classList.addAll(resType.getClasses());
            classNames.removeAll(classNames);
            for (ClassObject classObject : classList) {
                classNames.add(classObject.getClassName());
            }
            classAdapter = new ArrayAdapter<String>(getActivityContext(), R.layout.row_class_dropdown,
                    R.id.searchName, classNames);
            classlist.setAdapter(classAdapter);
            classlist.setSelection(0);
            progressDialog.dismiss();
        } else {
            progressDialog.dismiss();
            finish();
        }
        if (AppConfig.isHelpNeeded(getActivityContext())) {
            help_text.setVisibility(View.VISIBLE);
        } else {
            help_text.setVisibility(View.GONE);
        }
    }

    /**
     * The binding class attaches this to the help_text view.
     */
    @OnClick
    public void help() {
        AppUtils.playSignupVideo(getActivityContext());
    }

    /**
     * getSelectedItemPosition returns -1 when nothing is selected, and the range check turns that,
     * or any index past classList, into a null class id. For example, -1 with three classes gives
     * null.
     */
    @Override
    public void onValidationSucceeded() {
        int selectedPosition = classlist.getSelectedItemPosition();
        selectedClassId = selectedPosition >= 0 && selectedPosition < classList.size() ? classList.get(selectedPosition).getClassId() : null;
        // An incoming "classsid" extra always replaces the spinner's class.
        if(getIntent().getStringExtra("classsid")!=null){selectedClassId = getIntent().getStringExtra("classsid"); }
        // The child is logged with an empty first argument, the "support" extra, the typed names
        // and the class id. The next screen opens only after this call succeeds.
        new ApiCallHandler()
                .setActivity(getActivityContext())
                .showDefaultLoading()
                .setJsonCall(
                        AppController.apiServiceFor(getActivityContext())
                                .storeChildToLog("", getIntent().getStringExtra("support"), getText(student_name), getText(student_lname), selectedClassId)
                ).enqueueTyped(new JsonCallback() {
            @Override
            public void onSuccess(JsonObject jsonElement) {
                if (getActivityContext() == null) return;
                // A student found by code carries its school details along
                if(studentFound){
                    // Sends the server's student id, names, school and district along with the
                    // parent details taken from the incoming intent.
                    Intent intent;
                    intent = new Intent(getActivityContext(), NewSignUpConditionActivity.class);
                    intent.putExtra("cndn", getIntent().getStringExtra("cndn"));
                    intent.putExtra("mobile", getIntent().getStringExtra("mobile"));
                intent.putExtra("support", getIntent().getStringExtra("support"));
                intent.putExtra("password", getIntent().getStringExtra("password"));
                intent.putExtra("fname", getIntent().getStringExtra("fname"));
                intent.putExtra("lname", getIntent().getStringExtra("lname"));
                intent.putExtra("email", getIntent().getStringExtra("email"));
                intent.putExtra("orgname", schoolName);
                intent.putExtra("orgid", schoolId);
                intent.putExtra("orgaddress", schoolAddress);
                intent.putExtra("childOrgDistrictId", districtId);
                intent.putExtra("districtname", districtName);
                intent.putExtra("studentid",studentId);
                intent.putExtra("sfname",studentFirstName);
                intent.putExtra("slname",studentLastName);
                intent.putExtra("sclassid", selectedClassId);
                startActivity(intent);

            }else {


                Intent intent;
                // A stored country code of "+977" leads to SchoolDetailActivity so the school can
                // be chosen there; any other code goes straight to NewSignUpConditionActivity.
                if(getStringPref("tempCountryCode").equals("+977")||getStringPref("tempCountryCode").equals(null)){
                    intent = new Intent(getActivityContext(), SchoolDetailActivity.class);
                }else {
                    intent = new Intent(getActivityContext(), NewSignUpConditionActivity.class);
                }

                intent.putExtra("cndn", getIntent().getStringExtra("cndn"));
                intent.putExtra("mobile", getIntent().getStringExtra("mobile"));
                intent.putExtra("password", getIntent().getStringExtra("password"));
                intent.putExtra("support", getIntent().getStringExtra("support"));
                intent.putExtra("fname", getIntent().getStringExtra("fname"));
                intent.putExtra("lname", getIntent().getStringExtra("lname"));
                intent.putExtra("email", getIntent().getStringExtra("email"));
                intent.putExtra("message", getIntent().getStringExtra("message"));
                // No school was looked up in this branch, so the org extras carry a single space
                // and no studentid or districtname is sent.
                intent.putExtra("orgname", " ");
                intent.putExtra("childOrgDistrictId", " ");
                intent.putExtra("orgaddress", " ");
                intent.putExtra("orgid", " ");
                // The names come from what the user typed, because no lookup filled them.
                intent.putExtra("sfname", getText(student_name));
                intent.putExtra("slname", getText(student_lname));
                intent.putExtra("sclassid", selectedClassId);
                startActivity(intent);

            }

            }

            @Override
            public void onError(String s, String s1, int i) {
                if (getActivityContext() == null) return;
                // Shows the server's message and stays on this screen, so the user can try again.
                showError(s);
            }
        });
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            error.getCollatedErrorMessage(getActivityContext());
        }

        // Only the last error in the list is acted on: its view gets focus if it is an EditText
        // and its message is shown. For example, with both names empty, only the error listed last
        // appears.
        View viewName = errors.get(errors.size() - 1).getView();
        if (viewName instanceof EditText) {
            viewName.requestFocus();
        }

        showError(errors.get(errors.size() - 1).getCollatedErrorMessage(this));
    }

    /**
     * Bound to the continue button. It and continue_registers do the same thing: clear the error
     * and run validation.
     */
    @OnClick
    void continue_register() {
        clearError();
        validator.validate();
    }
    /**
     * Bound to the toolbar "next" item.
     */
    @OnClick
    void continue_registers() {
        clearError();
        validator.validate();
    }

    /**
     * Shows the message in the txt_error view through DialogHelper.
     */
    public void showError(String error) {
        DialogHelper.showMessage(txt_error, error);
    }

    public void clearError() {
        DialogHelper.reserved();
    }


    /**
     * Built in populateClassList over classNames; it is replaced each time the list is loaded.
     */
    ArrayAdapter<String> classAdapter;
    ArrayList<String> classNames;
    /**
     * The classes in spinner order; both the lookup callback and onValidationSucceeded index into
     * it.
     */
    ArrayList<ClassObject> classList;

    /**
     * This field and the ones below it hold the last lookup result, and they are read when
     * studentFound is true.
     */
    String schoolName;
    String schoolId;

    String districtName;
    String districtId;


    String studentId;
    String studentFirstName;
    String studentLastName;

    String serverClassId;
    /**
     * Closed in populateClassList and when the code is too short to look up.
     */
    ProgressDialog progressDialog;
    Validator validator;

    @BindView(R.id.school_field)
    LinearLayout school_field;
    @BindView(R.id.next_menu)
    TextView next;
    @BindView(R.id.district)
    TextView district;
    @BindView(R.id.check_register)
    CheckBox check_register;
    @BindView(R.id.continue_register)
    Button continue_register;
    @BindView(R.id.txt_error)
    TextView txt_error;
    @BindView(R.id.title_ssd)
    TextView title_ssd;
    @BindView(R.id.student_code)
    EditText student_code;
    @BindView(R.id.help_text)
    TextView help_text;
    @BindView(R.id.gradecnt)
    LinearLayout gradecnt;


}
