/*
 * Lets a teacher type in a school that is not in the list. A continue tap runs Saripaar validation
 * on the annotated fields. On success it opens NewSignUpMobileActivity with the typed name and
 * location plus the sign-up details this screen received, under the same extra keys the school
 * list uses. On failure one message is shown in txt_error.
 */
package com.soldedor.auth.teachersignup.newsingup.school.addnewschool;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldedor.auth.teachersignup.newsingup.NewSignUpMobileActivity;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.DialogHelper;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.util.ArrayList;
import java.util.List;

public class AddSchoolActivity extends BaseActivity implements Validator.ValidationListener {

    //-------------- VIEW BINDING ------------------
    @NotEmpty(message = "Invalid Section Name")
    @BindView(R.id.continue_register)
    Button continue_register;

    @BindView(R.id.join_midas_as)
    TextView join_midas_as;
    @BindView(R.id.txt_error)
    TextView txt_error;

    @NotEmpty(message = "Invalid School Name")
    @BindView(R.id.school_name)
    EditText school_name;
    @NotEmpty(message = "Invalid School Location")
    @BindView(R.id.school_location)
    EditText school_location;

    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;

    //-------------- VARIABLES --------------------
    ProgressDialog progressDialog;
    Validator validator;
    ArrayList<String> errors;


    @Override
    public void initViews() {


        setupToolbar("Add New School", null, true);

        join_midas_as.setText(R.string.join_as_teacher);

        // The validator reads the @NotEmpty annotations on this object's fields and reports back
        // through onValidationSucceeded or onValidationFailed.
        progressDialog = new ProgressDialog(AddSchoolActivity.this);
        validator = new Validator(this);
        validator.setValidationListener(this);

        errors = new ArrayList<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_school;
    }


    @Override
    public void navigateBack() {
        this.finish();
    }


    /**
     * No id is given here; the view binding attaches this method to the continue_register button.
     */
    @OnClick
    public void continueReg() {
        validator.validate();

    }

    @Override
    public void onValidationSucceeded() {
        Intent intent = new Intent(getActivityContext(), NewSignUpMobileActivity.class);
        intent.putExtra("orgname", getText(school_name));
        // There is no picked SchoolItem here, so there is no organization id, and orgid is sent as
        // a single space.
        intent.putExtra("orgid", " ");
        intent.putExtra("orgaddress", getText(school_location));
        // The remaining extras are read from the incoming intent and passed on unchanged; any key
        // the caller did not set arrives as null.
        intent.putExtra("childOrgDistrictId", getIntent().getStringExtra("childOrgDistrictId"));
        intent.putExtra("districtname", getIntent().getStringExtra("districtname"));
        intent.putExtra("cndn", getIntent().getStringExtra("cndn"));
        intent.putExtra("mobile", getIntent().getStringExtra("mobile"));
        intent.putExtra("support", getIntent().getStringExtra("support"));
        intent.putExtra("password", getIntent().getStringExtra("password"));
        intent.putExtra("fname", getIntent().getStringExtra("fname"));
        intent.putExtra("lname", getIntent().getStringExtra("lname"));
        intent.putExtra("email", getIntent().getStringExtra("email"));
        startActivity(intent);
    }

    @Override
    public void onValidationFailed(List<ValidationError> failedToValidate) {
        for (ValidationError error : failedToValidate) {
            error.getCollatedErrorMessage(this);
        }
        // Only the last error in the list is shown, so when several fields fail the user sees one
        // message at a time.
        DialogHelper.showMessage(txt_error, failedToValidate.get(failedToValidate.size() - 1).getCollatedErrorMessage(getActivityContext()));
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }
}
