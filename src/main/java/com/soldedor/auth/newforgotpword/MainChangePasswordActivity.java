/*
 * Screen where a user sets a new password for the account given in the "userid" extra. Tapping
 * send clears the old error and runs the Saripaar validator, which requires at least six
 * characters in each field. If that passes, the two entries are compared, and if they are equal
 * the new password is sent with resetPassword while a spinner takes the place of the send button.
 * A successful reply shows a toast and closes the screen; failures appear in txt_error or as a
 * toast.
 */
package com.soldedor.auth.newforgotpword;

import android.app.Activity;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Password;

import java.util.List;

public class MainChangePasswordActivity extends BaseActivity implements Validator.ValidationListener {

    @BindView(R.id.newpassword)
    @Password(min = 6, message = "Password must be at least 6 characters")
    EditText newpassword;

    @BindView(R.id.repassword)
    @Password(min = 6, message = "Password must be at least 6 characters")
    EditText repassword;

    @BindView(R.id.txt_error)
    TextView txt_error;

    @BindView(R.id.chk_sow)
    CheckBox chk_sow;

    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;


    @BindView(R.id.btn_send)
    Button btn_send;

    Validator validator;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_change_password;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void initViews() {
        setupToolbar("Change Password", null, true);
        validator = new Validator(this);
        validator.setValidationListener(this);

        // Checking the box shows both fields as plain text and unchecking masks them again; the
        // two fields always switch together.
        chk_sow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    newpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    repassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    newpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    repassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    @OnClick
    public void btn_send() {
        // Clearing first means a message from an earlier attempt never stays next to the new
        // outcome.
        txt_error.setText(null);
        validator.validate();
    }

    @Override
    public void onValidationSucceeded() {

        // Runs only after both length rules have passed, so a mismatch is reported even when each
        // field is valid on its own, and the request is not sent.
        if (!newpassword.getText().toString().equals(repassword.getText().toString())) {
            txt_error.setText("Passwords do not match");
            return;
        }

        // Hiding the button while the call runs keeps a second request from starting until
        // hideLoading shows it again.
        showLoading();
        new ApiCallHandler()
                .setActivity(getActivityContext())
                .setJsonCall(AppController.apiServiceFor(getActivityContext())
                        .resetPassword(newpassword.getText().toString(), getIntent().getStringExtra("userid")))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        if (getActivityContext() != null) {
                            hideLoading();

                            Toast.makeText(getApplicationContext(), "Password changed sucessfully.", Toast.LENGTH_LONG).show();
                            finish();
                        }
                    }

                    @Override
                    public void onError(String message, String errorType, int statusCode) {
                        if (getActivityContext() != null) {
                            hideLoading();
                            // A 500 status shows a generic toast and leaves the error text empty;
                            // any other status shows the server message below the form.
                            if (statusCode != 500)
                                txt_error.setText(message);
                            else
                                Toast.makeText(getApplicationContext(), "Password was not changed.", Toast.LENGTH_SHORT).show();

                        }
                    }
                });
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Each error overwrites the text, so only the last error in the list stays visible.
        for (ValidationError error : errors) {
            String message = error.getCollatedErrorMessage(this);
            txt_error.setText(message);
        }
    }

    public void showLoading() {

        txt_error.setText("");
        loading_spinner.setVisibility(View.VISIBLE);
        btn_send.setVisibility(View.GONE);

    }


    /**
     * Called from both callbacks, so the button comes back however the call ends.
     */
    public void hideLoading() {


        loading_spinner.setVisibility(View.GONE);
        btn_send.setVisibility(View.VISIBLE);

    }


}
