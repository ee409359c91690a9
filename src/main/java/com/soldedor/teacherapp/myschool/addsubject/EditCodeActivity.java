/*
 * Lets the teacher view, change or remove the stored school code. The code field starts disabled,
 * with only the change and remove buttons showing; ChangeCode enables editing and swaps in submit
 * and cancel, and Cancel swaps them back. Submit closes straight away if the code is unchanged;
 * otherwise it runs Saripaar validation, and on success sends the code to the server. Remove asks
 * for confirmation in a dialog and then sends a null code. A success reply rewrites the school and
 * teacher preferences and closes the screen, while errors show in txt_error.
 */
package com.soldedor.teacherapp.myschool.addsubject;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.myschool.SchoolCodeFragment;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.util.List;

public class EditCodeActivity extends BaseActivity implements Validator.ValidationListener {
    /**
     * Checks the fields annotated with Saripaar rules; here schoolCode must not be empty. Results
     * come back through onValidationSucceeded or onValidationFailed.
     */
    Validator validator;
    /**
     * Code read from preferences at start. Submit compares against it to skip the server call when
     * nothing changed.
     */
    String currentCode;
    @BindView(R.id.schoolcode)
    @NotEmpty(message = "Invalid School Code")
    EditText schoolCode;
    @BindView(R.id.change_schoolCode_btn)
    Button changeButton;
    @BindView(R.id.submit_btn)
    Button submitButton;
    @BindView(R.id.cancel_btn)
    Button cancelButton;
    @BindView(R.id.remove_code_btn)
    Button removeButton;
    @BindView(R.id.txt_error)
    TextView txt_error;

    @Override
    public void initViews() {
        setupToolbar("Edit School Code", null, true);
        validator = new Validator(this);
        validator.setValidationListener(this);

        // View mode: only the change and remove buttons are visible until ChangeCode runs.
        submitButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);

        currentCode = getStringPref("Schoolcode_value");
        schoolCode.setText(currentCode);
        schoolCode.setEnabled(false);
    }

    /**
     * The binding attaches this to the layout's root view, so tapping outside the field hides the
     * keyboard. It does nothing when no view has focus.
     */
    @OnClick
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    private void showError(String msg) {
        txt_error.setVisibility(View.VISIBLE);
        txt_error.setText(msg);
    }

    @OnClick
    public void ChangeCode() {
        schoolCode.setEnabled(true);
        changeButton.setVisibility(View.GONE);
        submitButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);
    }

    @OnClick
    public void Cancel() {
        schoolCode.setEnabled(false);
        submitButton.setVisibility(View.GONE);
        changeButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.GONE);
    }

    @OnClick
    public void Submit() {
        // Clears the text of an earlier error message. The view's visibility is left as it is.
        txt_error.setText(null);
        if (NetworkUtils.isNetworkAvailable(getActivityContext())) {
            // Example: stored "ABC" with field "ABC" finishes with no request. Field "ABD" is
            // validated and, being non-empty, reaches updateSchoolCode("ABD").
            if (currentCode.equals(getText(schoolCode))) {
                finish();
            } else {
                validator.validate();
            }
        } else {
            showError(getString(R.string.no_connection));
        }
    }

    @OnClick
    public void Remove() {
        txt_error.setText(null);
        if (NetworkUtils.isNetworkAvailable(getActivityContext())) {
            // The network check runs before the dialog opens, so an offline tap shows the
            // no-connection message and no dialog.
            showRemoveDialog();
        } else {
            showError(getString(R.string.no_connection));
        }

    }

    public void showRemoveDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirm);

        TextView text = dialog.findViewById(R.id.text);
        text.setAllCaps(false);
        text.setText(R.string.remove_msg);

        Button dialogButton = dialog.findViewById(R.id.dialogButtonOK);
        dialogButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The dialog closes first, then the request goes out with a null code through the
                // same path as a changed code.
                dialog.dismiss();
                updateSchoolCode(null);
            }
        });

        Button dialogCancle = dialog.findViewById(R.id.dialogButtonCancle);
        dialogCancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public void onValidationSucceeded() {
        updateSchoolCode(getText(schoolCode));
    }

    //call in onValidationSucceeded()
    public void updateSchoolCode(String invitationCode) {
        // Shows the default loading indicator while the request runs. The code is null when called
        // from Remove and is the typed text when called after validation. A success reply is
        // passed to saveSchoolCode; an error reply goes to txt_error.
        new ApiCallHandler()
                .setActivity(getActivityContext())
                .showDefaultLoading()
                .setJsonCall(AppController.apiServiceFor(getActivityContext()).schoolcode(invitationCode))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        if (getActivityContext() != null) {
                            saveSchoolCode(response.toString());
                        }
                    }

                    @Override
                    public void onError(String message, String detail, int code) {
                        if (getActivityContext() != null) {
                            showError(message);
                        }
                    }

                });
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Each error overwrites txt_error, so only the last message stays visible. With the single
        // @NotEmpty rule there is at most one.
        for (ValidationError error : errors) {
            showError(error.getCollatedErrorMessage(getActivityContext()));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_schoolcode;
    }

    private void saveSchoolCode(String jsonString) {
        // Parsed with the app's shared Gson instance into the same response type that
        // SchoolCodeFragment uses.
        SchoolCodeFragment.SchoolCodeResponse response = AppController.fromActivity(getActivityContext()).getGson().fromJson(jsonString, SchoolCodeFragment.SchoolCodeResponse.class);
        if (response.getStatus().toLowerCase().equals("success")) {
            // The organisation id and name are stored under both the Schoolcode_ and teacher_
            // keys. AddSubjectFragment reads Schoolcode_orgname and Schoolcode_orglocation for its
            // header when it resumes.
            setStringPref("Schoolcode_orgid", response.getOrg().getOrganizationId());
            setStringPref("Schoolcode_orgname", response.getOrg().getOrganizationName());
            setStringPref("Schoolcode_orglocation", response.getOrg().getAddress());
            setStringPref("Schoolcode_value", response.getOrg().getSchoolCode());

            setStringPref("teacher_org_id", response.getOrg().getOrganizationId());
            setStringPref("teacher_orgname", response.getOrg().getOrganizationName());
            setStringPref("is_management", "N");
            finish();
        } else {
            showError(response.getMessage());
        }
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void navigateBack() {
        finish();
    }
}
