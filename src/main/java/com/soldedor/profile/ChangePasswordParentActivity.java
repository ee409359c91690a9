/*
 * Lets a parent change their password. Tapping send first requires the trimmed new and repeat
 * fields to match, then runs the Saripaar validator. Its success callback sends the request and
 * its failure callback shows the error text. The request carries the country code and mobile read
 * from preferences, the old password as typed, and the new password, which is MD5-hex hashed only
 * when the app code is "T". While the request runs, the spinner replaces the send button; either
 * callback brings the button back, and success closes the screen.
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
import com.soldedor.util.AppConfig;
import com.soldedor.util.AppUtils;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Password;

import java.util.List;

public class ChangePasswordParentActivity extends BaseActivity implements Validator.ValidationListener {
    /**
     * Saripaar checks these length rules when validate() runs: each of the three fields needs at
     * least 6 characters, so "abc12" fails on any of them.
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
     * Created in initViews; btn_send calls validate() on it, so initViews must have run before the
     * button is tapped.
     */
    Validator validator;

    @Override
    public void initViews() {
        setupToolbar("Change Password",null, true);
        validator = new Validator( this);
        validator.setValidationListener(this);

        // Switches all three fields together between plain and masked text; the text the user
        // typed is not changed.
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
        // Clears any message left from the last attempt before checking again.
        txt_error.setText(null);
        // Both sides are trimmed, so "secret1 " and "secret1" count as equal; the value sent later
        // is read from the field without trimming.
        if (newpassword.getText().toString().trim().equals(repassword.getText().toString().trim())){
            // Runs the @Password rules and answers through onValidationSucceeded or
            // onValidationFailed on this activity.
            validator.validate();
        }else {

            txt_error.setText("New password mismatch");
        }
    }

    @Override
    public void onValidationSucceeded() {

        showLoading();
        String newPasswordText = newpassword.getText().toString();
        // With app code "T" the server receives the 32-character MD5 hex digest of the new
        // password; otherwise it receives the plain text. The old password is sent as typed in
        // both cases.
        String newPasswordValue = AppConfig.getAppCode().equals("T")
                ? AppUtils.md5Hex(newPasswordText)
                : newPasswordText;

        ApiCallHandler handler = new ApiCallHandler().setActivity(getActivityContext());
        // Arguments go in the order country code, mobile, old password, new password; the first
        // two are read from string preferences under "tempCountryCode" and "parentMobile".
        handler.setJsonCall( AppController.apiServiceFor(getActivityContext())
                .changeParentPassword(
                        getStringPref("tempCountryCode"),
                        getStringPref("parentMobile"),
                        oldpassword.getText().toString(), newPasswordValue))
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
                        // A 500 status gets a short generic toast; any other failure shows the
                        // server's message under the form.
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
        // Each error overwrites txt_error, so when several fields fail only the last one's message
        // stays visible.
        for (ValidationError error : errors) {
            String message = error.getCollatedErrorMessage(this);
            txt_error.setText(message);
        }
    }
    /**
     * Hiding the send button stops a second request while one is running; both result callbacks
     * call hideLoading to bring it back.
     */
    public void showLoading(){
        txt_error.setText("");
        loading_spinner.setVisibility(View.VISIBLE);
        btn_send.setVisibility(View.GONE);

    }
    public void hideLoading(){
        loading_spinner.setVisibility(View.GONE);
        btn_send.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        // Same layout as the student change-password screen, so both screens depend on the same
        // view ids.
        return R.layout.activity_change_password;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }
}
