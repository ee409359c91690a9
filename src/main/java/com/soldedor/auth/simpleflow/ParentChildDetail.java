/*
 * Collects a student's first and last name and, unless the caller fixes it, a class chosen from a
 * server list. It then sends these details together with extras carried over from earlier signup
 * steps. initViews reads the intent first because readIntentExtras sets hasFixedClass, which
 * setupClassSpinner uses to either hide the class picker or load the list. The next menu item and
 * the continue button both run the validator. On success the child is stored, and the server's
 * answer picks the next screen: the landing screen, a parent-detail screen or a password screen.
 * The district is picked in a child activity and comes back through onActivityResult.
 */
package com.soldedor.auth.simpleflow;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.auth.SignUpActivity;
import com.soldedor.auth.classlist.ClassListActivity;
import com.soldedor.auth.classlist.ClassObject;
import com.soldedor.auth.newparentregister.NameInputActivity;
import com.soldedor.auth.studentsignup.ChildDetailActivity;
import com.soldedor.auth.studentsignup.ChildLocation;
import com.soldedor.auth.studentsignup.ParentDetailActivity;
import com.soldedor.auth.studentsignup.StudentPasswordActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.ActivityRouter;
import com.soldedor.util.AppConfig;
import com.soldedor.util.AppUtils;
import com.soldedor.util.FontHelper;
import com.soldedor.util.Logger;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.UserSessionStore;
import com.soldedor.util.customView.DialogHelper;
import com.soldedor.util.customView.Supportedby;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.util.ArrayList;
import java.util.List;

public class ParentChildDetail extends BaseActivity implements Validator.ValidationListener {


    /**
     * source and classId come from the intent. districtId stays empty until a district is picked,
     * and it is sent as-is either way.
     */
    String source = "";
    String districtId = "";
    String classId = "";
    String selectedValue = "";
    /**
     * Set in onValidationSucceeded from the "fname" and "lname" extras, or from the parent fields
     * when the parent card is shown.
     */
    String firstName;
    String lastName;
    /**
     * True when the intent carries a non-empty "classsid"; the class spinner is then hidden, so no
     * selection changes classId.
     */
    boolean hasFixedClass = false;
    ArrayAdapter<String> classAdapter;
    @BindView(R.id.next_menu)
    TextView next;
    @BindView(R.id.continue_register)
    Button continue_register;
    @BindView(R.id.district)
    TextView district;
    @BindView(R.id.txt_error)
    TextView txt_error;
    @BindView(R.id.help_text)
    TextView help_text;
    /**
     * classNames is built from classes in the same order, so a spinner position indexes both
     * lists.
     */
    ArrayList<String> classNames;
    ArrayList<ClassObject> classes;
    @BindView(R.id.classlist)
    Spinner classlist;
    @BindView(R.id.join_as)
    TextView join_as;
    @BindView(R.id.ll_grade_selection)
    LinearLayout ll_grade_selection;


    ProgressDialog progressDialog;
    Validator validator;
    @NotEmpty(message = "Invalid First Name")
    @BindView(R.id.student_name)
    EditText student_name;

    @NotEmpty(message = "Invalid Last Name")
    @BindView(R.id.student_lname)
    EditText student_lname;
    @BindView(R.id.supporteby)
    Supportedby supporteby;
    @BindView(R.id.parenttitle)
    TextView parenttitle;
    @BindView(R.id.parentcntn)
    CardView parentcntn;
    @BindView(R.id.parent_fname)
    EditText parent_fname;
    @BindView(R.id.parent_lname)
    EditText parent_lname;
    @BindView(R.id.etaddress)
    EditText etaddress;
    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;


    @Override
    public int getLayoutId() {
        return R.layout.activity_parent_child_detail;
    }

    @Override
    public void initViews() {
        setupToolbar(getResources().getString(R.string.log_enterdetail1), null, true);
        // Must run before setupClassSpinner below, which reads the hasFixedClass flag set here.
        readIntentExtras();
        progressDialog = new ProgressDialog(getActivityContext());
        validator = new Validator(this);
        validator.setValidationListener(this);
        classes = new ArrayList<ClassObject>();
        classNames = new ArrayList<String>();
        next.setVisibility(View.VISIBLE);
        next.setTypeface(FontHelper.getRegularTypeface(getActivityContext()));
        next.setText(getResources().getString(R.string.log_next));
        // The district picker shows only when the stored "tempCountryCode" trims to "+977";
        // otherwise districtId stays empty.
        if (!getStringPref("tempCountryCode").trim().equals("+977"))
            district.setVisibility(View.GONE);
        setupClassSpinner();


        if (AppConfig.isHelpNeeded((Context) getActivityContext()))
            help_text.setVisibility(View.VISIBLE);
        else
            help_text.setVisibility(View.GONE);

    // The address field is always hidden, so it cannot be filled in on this screen.
    etaddress.setVisibility(View.GONE);
    }

    private void setupClassSpinner() {
        if (hasFixedClass) {
            // Hide the grade selection layout if the class is fixed
            ll_grade_selection.setVisibility(View.GONE);
        } else {
            // Show the grade selection layout if the class is not fixed
            ll_grade_selection.setVisibility(View.VISIBLE);

            // position indexes classes directly, which holds because onClassListReceived fills
            // classNames from classes in order.
            classlist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    classId = classes.get(position).getClassId();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            loadClassList(); // Load the class list for user to select
        }
    }

    /**
     * Any exception while reading the extras clears hasFixedClass. A missing "classsid" becomes
     * "", so the later equals calls never see null.
     */
    private void readIntentExtras() {
        try {
            source = getIntent().getStringExtra("source");
            classId = getIntent().getStringExtra("classsid");
            if (classId == null) classId = "";
            Logger.log("classid : " + classId);
            if (!"".equals(classId)) {
                hasFixedClass = true;
            }
        } catch (Exception e) {
            hasFixedClass = false;
        }
        // The header follows "source": "student", "parent", or, for any other value including
        // null, a default that depends on the app code.
        if ("student".equals(source)) {

            join_as.setText(R.string.midaseclass_student);
        } else if ("parent".equals(source)) {
            join_as.setText(R.string.midaseclass_parent);
        } else {
            if(AppConfig.getAppCode().trim().equals("K"))
                join_as.setText(R.string.log_join);
            else {
                join_as.setText(R.string.midaseclass_other);
            }

        }
        // Only this one class id shows the parent name card. onValidationSucceeded checks the same
        // id to take the names from that card.
        if (classId.equals("622667")){
            parenttitle.setVisibility(View.VISIBLE);
            parentcntn.setVisibility(View.VISIBLE);
        }else {
            parenttitle.setVisibility(View.GONE);
            parentcntn.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.district)
    public void selectdistrict() {
        // Request code 1 marks the district pick and is matched in onActivityResult.
        Intent i = new Intent(getActivityContext(), ChildLocation.class);
        startActivityForResult(i, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivityContext();
        // Only an OK result with request code 1 updates the district; a cancelled pick keeps the
        // previous label and id.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                district.setText(data.getStringExtra("location"));
                districtId = data.getStringExtra("locationid");
            }
        }
    }

    void loadClassList() {

        // Loads the selectable classes with the default loading indicator; the answer is handed to
        // onClassListReceived as a string.
        new ApiCallHandler()
                .setActivity(getActivityContext())
                .showDefaultLoading()
                .setJsonCall(AppController.apiServiceFor(getActivityContext()).getDummyClassList())
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        if (getActivityContext() == null) {
                            return;
                        }
                        onClassListReceived(result.toString());
                    }

                    @Override
                    public void onError(String errorType, String message, int code) {
                        if (getActivityContext() == null) {
                            return;
                        }
                        // On failure the dialog is dismissed and the signup activity's instance is
                        // finished; any exception from either call is swallowed.
                        try {
                            progressDialog.dismiss();
                            SignUpActivity.getInstance().finish();
                        } catch (Exception ex) {

                        }
                    }
                });
    }

    void onClassListReceived(String s) {
        ClassListActivity.ClassListResponseType response = AppController.fromActivity(getActivityContext()).getGson().fromJson(s, ClassListActivity.ClassListResponseType.class);
        // The type check ignores case, so "Success" passes. Both lists are emptied and rebuilt, so
        // a reload keeps no old entries.
        if (response.getType().toLowerCase().equals("success")) {
            classes.removeAll(classes);
            classes.addAll(response.getClasses());

            classNames.removeAll(classNames);
            for (ClassObject class1 : classes) {
                classNames.add(class1.getClassName());
            }
            classAdapter = new ArrayAdapter<String>(getActivityContext(), R.layout.row_class_dropdown, R.id.searchName, classNames);
            classlist.setAdapter(classAdapter);
            progressDialog.dismiss();
        } else {
            // Any answer type other than success closes this screen.
            progressDialog.dismiss();
            finish();
        }
    }

    @OnClick({R.id.next_menu, R.id.continue_register})
    public void continueRegs() {
        // Both the toolbar's next item and the continue button land here. When offline, the error
        // is shown and nothing is validated.
        if (NetworkUtils.isOnline(getActivityContext()))
            validator.validate();
        else {
            DialogHelper.showMessageRes(txt_error, R.string.no_connection);
            txt_error.setText(R.string.no_connection);
        }
    }

    @Override
    public void onValidationSucceeded() {

        if (districtId.equals(""))

            if (etaddress.getText().toString().length() < 5) {

            }
        // Names default to the "fname" and "lname" extras and are replaced by the parent fields
        // only for class 622667, matching the card shown in readIntentExtras.
        firstName = getIntent().getStringExtra("fname");
        lastName = getIntent().getStringExtra("lname");

        if (classId.equals("622667")){
            firstName = getText(parent_fname);
            lastName = getText(parent_lname);
        }

        // Details this screen does not collect are sent as a single space in two places and as
        // null in three; the student names come from the two validated fields.
        new ApiCallHandler()
                .setActivity(getActivityContext())
                .showDefaultLoading()
                .setJsonCall(AppController.apiServiceFor(getActivityContext()).storeNameChildToLog(
                        getIntent().getStringExtra("support"),
                        getIntent().getStringExtra("password"),
                        getIntent().getStringExtra("cndn"),
                        " ",
                        " ",
                        getStringPref("tempCountryCode"),
                        getIntent().getStringExtra("mobile"),
                        null,
                        null,
                        districtId,
                        null,
                        firstName,
                        lastName, getText(student_name), getText(student_lname)
                ))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        if (getActivityContext() == null) {
                            return;
                        }
                        ChildDetailActivity.ChildDetailResponse responseType = AppController.fromActivity(getActivityContext()).getGson().fromJson(result, ChildDetailActivity.ChildDetailResponse.class);
                        // The returned username is stored as "tempusername" on every success,
                        // before any branching.
                        setStringPref("tempusername", responseType.getData().getUsername());
                        // The "cndn" extra must be present, since it is trimmed. When it equals
                        // "8", the same answer is read again as an auth response, the profile is
                        // saved, and the landing screen starts as a new task with the back stack
                        // cleared.
                        if (getIntent().getStringExtra("cndn").trim().equals("8")) {
                            NameInputActivity.AuthResponse responseType1 = AppController.fromActivity(getActivityContext()).getGson().fromJson(result.toString(), NameInputActivity.AuthResponse.class);
                            UserSessionStore.saveUserProfile(getActivityContext(), responseType1.getData());
                            Intent intent = new Intent(getActivityContext(), ActivityRouter.getLandingClass(getActivityContext()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            // Otherwise the server's code picks the next screen: any code other
                            // than "15" goes to parent details, and "15" goes to the password
                            // screen, which also gets the names and address.
                            if (!responseType.getData().getCode().trim().equals("15")) {
                                Intent intent = new Intent(getActivityContext(), ParentDetailActivity.class);
                                intent.putExtra("source", getIntent().getStringExtra("source"));
                                intent.putExtra("code", responseType.getData().getCode());
                                intent.putExtra("support", responseType.getData().getSupport());
                                intent.putExtra("sfname", getText(student_name));
                                intent.putExtra("slname", getText(student_lname));
                                intent.putExtra("sdistrictid", districtId);
                                intent.putExtra("classid", classId);
                                intent.putExtra("mobile", getIntent().getStringExtra("mobile"));
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getActivityContext(), StudentPasswordActivity.class);
                                intent.putExtra("source", getIntent().getStringExtra("source"));
                                intent.putExtra("code", responseType.getData().getCode());
                                intent.putExtra("support", responseType.getData().getSupport());
                                intent.putExtra("fname", firstName);
                                intent.putExtra("address", etaddress.getText().toString());
                                intent.putExtra("lname", lastName);
                                intent.putExtra("mobile", getIntent().getStringExtra("mobile"));
                                intent.putExtra("sdistrictid", districtId);
                                intent.putExtra("sfname", getText(student_name));
                                intent.putExtra("slname", getText(student_lname));
                                intent.putExtra("classid", classId);
                                startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void onError(String errorType, String message, int code) {
                        if (getActivityContext() == null) {
                            return;
                        }
                        // Errors are shown in the inline error text, and the user stays on this
                        // screen to retry.
                        DialogHelper.showMessage(txt_error, errorType);
                    }
                });
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            error.getCollatedErrorMessage(getActivityContext());
        }
        // Only the last error in the list is acted on: its view gets focus if it is an EditText,
        // and its collated message is shown.
        View firstFailedView = errors.get(errors.size() - 1).getView();
        if (firstFailedView instanceof EditText) {
            firstFailedView.requestFocus();
        }
        DialogHelper.showMessage(txt_error, errors.get(errors.size() - 1).getCollatedErrorMessage(getActivityContext()));


    }

    @OnClick(R.id.help_text)
    public void help() {


        // Opens the signup help video; the link is visible only when AppConfig says help is
        // needed.
        AppUtils.playSignupVideo(this);
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }
}
