/*
 * Collects a student's first and last name, an optional district and, for one particular class id,
 * the parent's names, then submits them to the server as one sign-up step. initViews reads the
 * intent extras first, because the class id they carry decides whether the class spinner is hidden
 * or filled from a server call. Picking a district opens ChildLocation and fills districtId from
 * its result. Continue checks the network, validates the @NotEmpty fields, posts the data, and the
 * response code decides whether StudentPasswordActivity or ParentDetailActivity opens next,
 * carrying the entered values as intent extras.
 */
package com.soldedor.auth.studentsignup;

import android.app.Activity;
import android.app.ProgressDialog;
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
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.AppConfig;
import com.soldedor.util.AppUtils;
import com.soldedor.util.FontHelper;
import com.soldedor.util.Logger;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.Retrofit.ApiResponse;
import com.soldedor.util.customView.DialogHelper;
import com.soldedor.util.customView.Supportedby;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.util.ArrayList;
import java.util.List;

public class ChildDetailActivity extends BaseActivity implements Validator.ValidationListener {


    /**
     * Label text is chosen in readIntentExtras from the "source" extra.
     */
    @BindView(R.id.join_as)
    TextView join_as;
    /**
     * Wraps the class spinner; hidden when the intent already supplied a class id, so no class
     * list is fetched.
     */
    @BindView(R.id.ll_grade_selection)
    LinearLayout ll_grade_selection;
    /**
     * Spinner positions match classItems index for index, because classNames is built from
     * classItems in the same order.
     */
    @BindView(R.id.classlist)
    Spinner classlist;
    @BindView(R.id.student_name)
    @NotEmpty(message = "Invalid First Name")
    EditText student_name;
    /**
     * Hidden by initViews, yet its text is still forwarded as the "address" extra to
     * StudentPasswordActivity.
     */
    @BindView(R.id.etaddress)
    EditText etaddress;
    @BindView(R.id.student_lname)
    @NotEmpty(message = "Invalid Last Name")
    EditText student_lname;
    /**
     * Created in initViews with this activity as listener, so validate() reports to
     * onValidationSucceeded or onValidationFailed.
     */
    Validator validator;
    /**
     * Dismissed when the class list load finishes or fails.
     */
    ProgressDialog progressDialog;
    /**
     * Toolbar action that, like continue_register, triggers continueRegs.
     */
    @BindView(R.id.next_menu)
    TextView next;
    @BindView(R.id.continue_register)
    Button continue_register;
    /**
     * Shared target for connection, validation and server error messages.
     */
    @BindView(R.id.txt_error)
    TextView txt_error;
    /**
     * Hidden unless the stored country code is "+977"; a click opens ChildLocation.
     */
    @BindView(R.id.district)
    TextView district;

    @BindView(R.id.supporteby)
    Supportedby supporteby;

    @BindView(R.id.parenttitle)
    TextView parenttitle;

    /**
     * Shown only when the class id is "622667", together with parenttitle.
     */
    @BindView(R.id.parentcntn)
    CardView parentcntn;

    @BindView(R.id.parent_fname)
    EditText parent_fname;

    @BindView(R.id.parent_lname)
    EditText parent_lname;

    /**
     * Copied from the "source" extra; selects the join_as text.
     */
    String source = "";

    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;

    @BindView(R.id.help_text)
    TextView help_text;

    /**
     * Classes from the last successful list response, in spinner order.
     */
    ArrayList<ClassObject> classItems;
    /**
     * Display names parallel to classItems; the spinner adapter wraps this list.
     */
    ArrayList<String> classNames;
    ArrayAdapter<String> classAdapter;
    /**
     * districtId stays empty until a district is picked; classId comes from the intent or from the
     * spinner selection.
     */
    String districtId = "", classId = "";
    /**
     * True once the intent supplied a non-empty class id; read by setupClassSpinner.
     */
    boolean hasClassId = false;

    @Override
    public void initViews() {
        setupToolbar(getResources().getString(R.string.log_enterdetail1), null, true);
        // Must run before setupClassSpinner, which relies on hasClassId set here.
        readIntentExtras();
        progressDialog = new ProgressDialog(this);
        validator = new Validator(this);
        validator.setValidationListener(this);
        classItems = new ArrayList<>();
        classNames = new ArrayList<>();
        next.setVisibility(View.VISIBLE);
        next.setTypeface(FontHelper.getRegularTypeface(getActivityContext()));
        next.setText(getResources().getString(R.string.log_next));

        // The stored code is trimmed before comparing, so surrounding whitespace still matches.
        if (!getStringPref("tempCountryCode").trim().equals("+977")) {
            district.setVisibility(View.GONE);
        }

        setupClassSpinner();
        if ((AppConfig.isHelpNeeded(getActivityContext()))) {
            help_text.setVisibility(View.VISIBLE);
        } else {
            help_text.setVisibility(View.GONE);
        }
        etaddress.setVisibility(View.GONE);
    }

    private void setupClassSpinner() {
        if (hasClassId) {
            ll_grade_selection.setVisibility(View.GONE);
        } else {
            ll_grade_selection.setVisibility(View.VISIBLE);
            classlist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Because the names were added in classItems order, position i maps straight
                    // to classItems.get(i); picking the third entry sets classId to
                    // classItems.get(2).getClassId(). Setting an adapter normally makes Android
                    // report position 0 as selected, so classId takes the first class's id even
                    // without a tap.
                    classId = classItems.get(i).getClassId();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            // Only reached when no class id came in, so the list is fetched only when the user
            // must choose.
            loadClassList();
        }
    }

    /**
     * Reads the "source" extra and the "classsid" extra; any exception thrown while reading leaves
     * hasClassId false.
     */
    private void readIntentExtras() {
        try {
            source = getIntent().getStringExtra("source");
            classId = getIntent().getStringExtra("classsid");
            Logger.log("classid : " + classId);
            if (!"".equals(classId)) {
                hasClassId = true;
            }
        } catch (Exception e) {
            hasClassId = false;
        }
        // "student" and "parent" have their own labels; any other source gets log_join when the
        // app code is "K", otherwise midaseclass_other.
        if (source.equals("student")) {
            join_as.setText(R.string.midaseclass_student);
        } else if (source.equals("parent")) {
            join_as.setText(R.string.midaseclass_parent);
        } else {
            if (AppConfig.getAppCode().trim().equals("K")) {
                join_as.setText(R.string.log_join);
            } else {
                join_as.setText(R.string.midaseclass_other);
            }
        }

        // For this class id the parent name card appears and keyboard focus moves from the
        // student's last name to the parent's first name.
        if (classId.equals("622667")) {
            parenttitle.setVisibility(View.VISIBLE);
            parentcntn.setVisibility(View.VISIBLE);
            student_lname.setNextFocusDownId(R.id.parent_fname);
        } else {
            parenttitle.setVisibility(View.GONE);
            parentcntn.setVisibility(View.GONE);
        }
    }

    @OnClick
    public void selectdistrict() {
        Intent intent = new Intent(getActivityContext(), ChildLocation.class);
        // Request code 1 is the value onActivityResult checks for.
        startActivityForResult(intent, 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_child_detail;
    }

    @Override
    public Activity getActivityContext() {
        return ChildDetailActivity.this;
    }

    @OnClick
    public void onLogin() {
        // Bound to tvLogin; leaves this screen through the normal back handling.
        onBackPressed();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Applies only a successful result for request code 1; a cancelled pick keeps the earlier
        // district text and id.
        if (resultCode == RESULT_OK && requestCode == 1) {
            district.setText(data.getStringExtra("location"));
            districtId = data.getStringExtra("locationid");
        }
    }

    /**
     * Fetches the class list with the default loading indicator; on success the JSON is handed as
     * a string to onClassListLoaded.
     */
    void loadClassList() {
        new ApiCallHandler()
                .setActivity(getActivityContext())
                .showDefaultLoading()
                .setJsonCall(AppController.apiServiceFor(getActivityContext()).getDummyClassList())
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        // Skips the work when no activity context is available.
                        if (getActivityContext() == null) return;
                        onClassListLoaded(response.toString());
                    }

                    @Override
                    public void onError(String errorMessage, String errorType, int errorCode) {
                        if (getActivityContext() == null) return;
                        try {
                            progressDialog.dismiss();
                            // On failure the whole sign-up flow is closed through SignUpActivity's
                            // static instance; exceptions here are ignored.
                            SignUpActivity.getInstance().finish();
                        } catch (Exception e) {

                        }
                    }
                });
    }

    void onClassListLoaded(String json) {
        // Parses into ClassListActivity's response type; the status comparison is
        // case-insensitive, so "SUCCESS" also passes.
        ClassListActivity.ClassListResponseType response = AppController.fromActivity(getActivityContext()).getGson().fromJson(json, ClassListActivity.ClassListResponseType.class);
        if (response.getStatus().toLowerCase().equals("success")) {
            // removeAll on the list itself empties it, so a repeated load replaces entries instead
            // of appending duplicates.
            classItems.removeAll(classItems);
            classItems.addAll(response.getClasses());
            classNames.removeAll(classNames);
            for (ClassObject classObject : classItems) {
                classNames.add(classObject.getClassName());
            }
            // A new adapter over the rebuilt names keeps spinner positions aligned with
            // classItems.
            classAdapter = new ArrayAdapter<>(getActivityContext(), R.layout.row_class_dropdown, R.id.searchName, classNames);
            classlist.setAdapter(classAdapter);
            progressDialog.dismiss();
        } else {
            progressDialog.dismiss();
            // A non-success status closes this screen.
            this.finish();
        }
    }

    @OnClick
    public void continueRegs() {
        // Without a network the message is shown and validation never runs.
        if (NetworkUtils.isNetworkAvailable(getActivityContext())) {
            validator.validate();
        } else {
            DialogHelper.showMessageRes(txt_error, R.string.no_connection);
            txt_error.setText(R.string.no_connection);
        }
    }

    @Override
    public void onValidationSucceeded() {
        if (districtId.equals(""))
            districtId = "";
        if (!(etaddress.getText().toString().length() > 0))
            etaddress.getText().toString();

        // Sends district id, the "support" and "mobile" extras, the stored country code, both
        // parent names, both student names and classId in one call.
        new ApiCallHandler().setActivity(getActivityContext())
                .showDefaultLoading()
                .setJsonCall(AppController.apiServiceFor(getActivityContext()).storeStudentInfoToLog(districtId,
                        getIntent().getStringExtra("support"),
                        getStringPref("tempCountryCode"),
                        getIntent().getStringExtra("mobile"),
                        getText(parent_fname),
                        getText(parent_lname),
                        getText(student_name),
                        getText(student_lname), classId))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        if (getActivityContext() == null) return;

                        ChildDetailResponse msg = AppController.fromActivity(getActivityContext()).getGson().fromJson(response, ChildDetailResponse.class);
                        // Saves the returned username under "tempusername" before either next
                        // screen opens.
                        setStringPref("tempusername", msg.getResponse().getUsername());

                        // A trimmed code of "15" goes to StudentPasswordActivity; any other code
                        // goes to ParentDetailActivity, which reads that same "code" extra to pick
                        // its layout.
                        if (msg.getResponse().getCode().trim().equals("15")) {
                            Intent intent = new Intent(getActivityContext(), StudentPasswordActivity.class);
                            intent.putExtra("source", getIntent().getStringExtra("source"));
                            intent.putExtra("code", msg.getResponse().getCode());
                            intent.putExtra("support", msg.getResponse().getSupport());
                            // "fname"/"lname" carry the parent's names and "sfname"/"slname" the
                            // student's.
                            intent.putExtra("fname", getText(parent_fname));
                            intent.putExtra("address", etaddress.getText().toString());
                            intent.putExtra("lname", getText(parent_lname));
                            intent.putExtra("mobile", getIntent().getStringExtra("mobile"));
                            intent.putExtra("sdistrictid", districtId);
                            intent.putExtra("sfname", getText(student_name));
                            intent.putExtra("slname", getText(student_lname));
                            intent.putExtra("classid", classId);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivityContext(), ParentDetailActivity.class);
                            intent.putExtra("source", getIntent().getStringExtra("source"));
                            intent.putExtra("code", msg.getResponse().getCode());
                            intent.putExtra("support", msg.getResponse().getSupport());
                            intent.putExtra("sfname", getText(student_name));
                            intent.putExtra("slname", getText(student_lname));
                            intent.putExtra("sdistrictid", districtId);
                            intent.putExtra("classid", classId);
                            intent.putExtra("mobile", getIntent().getStringExtra("mobile"));
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(String errorMessage, String errorType, int errorCode) {
                        if (getActivityContext() == null) return;
                        // Shows the server's error text.
                        DialogHelper.showMessage(txt_error, errorMessage);
                    }
                });
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            error.getCollatedErrorMessage(getActivityContext());
        }
        // Focuses and reports the last error in the list, unlike ParentDetailActivity, which
        // reports the first.
        View view = errors.get(errors.size() - 1).getView();
        if (view instanceof EditText) {
            view.requestFocus();
        }
        DialogHelper.showMessage(txt_error, errors.get(errors.size() - 1).getCollatedErrorMessage(getActivityContext()));
    }

    @OnClick
    public void help() {
        AppUtils.playSignupVideo(this);
    }

    /**
     * Gson target type whose getResponse() supplies the username, code and support values used
     * after submission.
     */
    public class ChildDetailResponse extends ApiResponse<SignupData> {
    }
}
