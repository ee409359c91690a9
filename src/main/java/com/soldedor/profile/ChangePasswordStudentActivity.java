/*
 * Lets a student change their password. Tapping send runs the Saripaar length rules first, and
 * only their success callback compares the new and repeat fields, so a short password is reported
 * before a mismatch. A passing form is sent as new password, then old password. Success shows a
 * toast and closes the screen, a 500 gets a generic toast, and other failures show the server
 * message. The spinner stands in for the send button from the start of the request until either
 * callback runs.
 */
package com.soldedor.profile;

import android.app.Activity;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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

/**
 * Student change-password screen. It requires the new and repeat fields to match. It does not hash
 * the new password, and it sends no country code or mobile.
 */
public class ChangePasswordStudentActivity extends BaseActivity implements Validator.ValidationListener{

    /**
     * Saripaar length rules: each field needs 6 or more characters when validate() runs.
     */
    @BindView(R.id.oldpassword)
    @Password(min = 6, message = "Password must be at least 6 characters")
    EditText oldpassword;

    @BindView(R.id.newpassword)
    @Password(min = 6, message = "Password must be at least 6 characters")
    EditText newpassword;

    @BindView(R.id.repassword)
    @Password(min = 6, message = "Password must be at least 6 characters")
    EditText repassword;

    @BindView(R.id.txt_error)
    TextView txt_error;

    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;

    @BindView(R.id.btn_send)
    Button btn_send;

    @BindView(R.id.chk_sow)
    CheckBox chk_sow;

    /**
     * Built in initViews, which must run before btn_send can validate.
     */
    Validator validator;

    @Override
    public void initViews() {
        setupToolbar("Change Password",null, true );

        validator = new Validator(this);
        validator.setValidationListener(this);


        // Masks or unmasks the three fields together to match the checkbox state.
        chk_sow.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // checkbox status is changed from uncheck to checked.
            if (isChecked) {
                // show password
                newpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                oldpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                repassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                // hide password
                newpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                oldpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                repassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        });
    }
    @OnClick
    public void btn_send(){
        // Removes the message from the previous attempt.
        txt_error.setText(null);


           // The @Password length rules run here; repassword is compared with newpassword once
           // they pass.
           validator.validate();
    }

    @Override
    public void onValidationSucceeded() {
        // Exact comparison without trimming, so "secret1 " and "secret1" do not match here.
        // Returning before showLoading leaves the send button available for a retry.
        if (!newpassword.getText().toString().equals(repassword.getText().toString())) {
            txt_error.setText("Passwords do not match");
            return;
        }
        showLoading();

        // The handler is tied to this activity; the new password is the first argument and the old
        // one the second.
        ApiCallHandler handler = new ApiCallHandler().setActivity(getActivityContext());
        handler.setJsonCall( AppController.apiServiceFor(getActivityContext())
                .changePassowrd(newpassword.getText().toString(), oldpassword.getText().toString()))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject json) {
                        if(getActivityContext() == null) return;
                        hideLoading();
                        Toast.makeText(getApplicationContext(), "Password changed sucessfully.",
                                Toast.LENGTH_LONG).show();
                        finish();
                    }

                    @Override
                    public void onError(String message, String statusType, int statusCode) {
                        if(getActivityContext() == null) return;
                        hideLoading();
                        // Status 500 shows a short generic toast; every other error code puts the
                        // server message in txt_error.
                        if (statusCode != 500) {
                            txt_error.setText(message);
                        } else {
                            Toast.makeText(getApplicationContext(), "Password was not changed.",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Later errors overwrite earlier ones, leaving only the last message on screen.
        for (ValidationError error : errors) {
            String message = error.getCollatedErrorMessage(this);
            txt_error.setText(message);
        }
    }
    /**
     * Swapping the button for the spinner prevents a second send while the request is in flight.
     */
    public void showLoading(){
        txt_error.setText("");
        loading_spinner.setVisibility(View.VISIBLE);
        btn_send.setVisibility(View.GONE);

    }
    /**
     * Called from both request callbacks, so the button returns after a success or an error
     * response.
     */
    public void hideLoading(){
        loading_spinner.setVisibility(View.GONE);
        btn_send.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        // Layout shared with the parent screen; both rely on the same ids.
        return R.layout.activity_change_password;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }
}
