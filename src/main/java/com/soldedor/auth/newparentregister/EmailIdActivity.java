/*
 * Collects an e-mail address for the user and saves it on the server, then goes to the landing
 * screen. On setup the screen opens the account chooser, limited to accounts of type "com.google",
 * and a chosen account name comes back through onActivityResult to fill the field. Tapping
 * continue runs the Saripaar validator over the @Email field. The address is sent through
 * ApiCallHandler only after validation succeeds. A server success sets the "autoemail" preference
 * and restarts the task at the landing class, while a validation or server error is shown in a
 * dialog anchored to the e-mail field.
 */
package com.soldedor.auth.newparentregister;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.common.AccountPicker;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.ActivityRouter;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.customView.DialogHelper;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;

import java.util.List;

public class EmailIdActivity extends BaseActivity implements Validator.ValidationListener {


    /**
     * Built in initViews against this activity so it can scan the annotated fields;
     * continueRegisters relies on initViews having run first.
     */
    Validator validator;
    @BindView(R.id.continue_register)
    Button continue_register;


    @BindView(R.id.email)
    @Email(message = "Invalid Email")
    EditText email;

    @Override
    public void initViews() {

        setupToolbar(getResources().getString(R.string.log_register), null, true);


        validator = new Validator(this);
        validator.setValidationListener(this);

        // Let the user pick a Google account to prefill the e-mail field
        Intent intent;
        try {
            // Request code 1 must match the check in onActivityResult. If no activity can handle
            // the chooser intent, the exception is swallowed and the user simply types the
            // address.
            intent = AccountPicker.newChooseAccountIntent(null, null, new String[]{"com.google"},
                    false, null, null, null, null);
            intent.putExtra("overrideTheme", 1);
            startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException anfe) {

        }


    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        // A cancelled chooser does not return RESULT_OK, so the field keeps whatever it held.
        if (requestCode == 1 && resultCode == RESULT_OK) {

            String email_ = data
                    .getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
            email.setText(email_);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_email;
    }


    @OnClick
    public void continueRegisters() {


        validator.validate();


    }


    @Override
    public void onValidationSucceeded() {

        // getText(email) is read only after validation passed, so the request carries an address
        // that satisfied the @Email rule.
        new ApiCallHandler().setActivity(getActivityContext()).setJsonCall(AppController.apiServiceFor(getActivityContext()).setUserEmail(getText(email)))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {


                        SharedPrefs.putString(getActivityContext(), "autoemail", "Y");
                        Intent intent = new Intent(getActivityContext(), ActivityRouter.getLandingClass(getActivityContext()));
                        // Clearing the task drops this registration screen from the back stack, so
                        // Back cannot return to it after the address is saved.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);


                    }

                    @Override
                    public void onError(String message, String meta, int code) {
                        DialogHelper.showMessage(email, message);

                    }
                });


    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {

        // Only the last error in the list is shown; with one annotated field, that is the e-mail
        // error.
        int size = errors.size() - 1;
        ValidationError error = errors.get(size);
        String message = error.getCollatedErrorMessage(getActivityContext());
        DialogHelper.showMessage(email, message);
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

}
