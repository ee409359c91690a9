/*
 * First step of the password reset flow: the user enters a mobile number, plus a username for
 * students, and the screen asks the server to start a reset. initViews sets the default country
 * code preference, fills the mobile field from the "mobile" extra and shapes the form according to
 * the "user" extra. reset and resets both check the network and then run validation, which leads
 * to requestPasswordReset when it passes. The country picker updates both the label and the
 * tempCountryCode preference, and the request reads that preference.
 */
package com.soldedor.auth.newforgotpword;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.auth.newsignup.countrycode.CountryCodeActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.AppConfig;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.customView.DialogHelper;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.retrofitv1.RetrofitCallbacks;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Pattern;

import java.util.List;

public class NewForgotPasswordActivity extends BaseActivity implements Validator.ValidationListener {

    @BindView(R.id.reset)
    Button reset;

    /**
     * The pattern accepts exactly ten digits starting with 9: 9000000000 passes, while 8000000000
     * and the nine-digit 900000000 fail.
     */
    @BindView(R.id.mobile)
    @Pattern(message = "Invalid Mobile Number", regex = "^[9]\\d{9}$")
    EditText mobile;

    @BindView(R.id.next_menu)
    TextView next;

    @BindView(R.id.country)
    TextView country;

    @BindView(R.id.number_text)
    TextView number_text;

    @BindView(R.id.user_name)
    EditText user_name;

    @BindView(R.id.check_username)
    CheckBox check_username;

    ProgressDialog progressDialog;
    Validator validator;

    /**
     * Sent as the string "false" for students and "true" for everyone else; set once in initViews.
     */
    String userType;

    /**
     * Request code that picks out the country picker's result in onActivityResult.
     */
    int countryRequestCode = 55;
    /**
     * The request reads the tempCountryCode preference instead, which initViews seeds with this
     * same value.
     */
    String countryCode = "+977";

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_forgot_password;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void initViews() {
        // Reset on every start, so a code picked earlier is not sent unless the picker is opened
        // again.
        setStringPref("tempCountryCode", "+977");
        progressDialog = new ProgressDialog(getActivityContext());
        validator = new Validator(this);
        validator.setValidationListener(this);
        setupToolbar("Reset My Password", null, true);
        country.setVisibility(View.GONE);


        // The picker is shown only when the app code is "S"; otherwise the seeded default code is
        // always sent.
        if (AppConfig.getAppCode().trim().equals("S"))
            country.setVisibility(View.VISIBLE);


        next.setVisibility(View.VISIBLE);

        try {
            mobile.setText(getIntent().getStringExtra("mobile"));
        } catch (Exception e) {
        }
        // Students are asked for their parent's mobile number and a username. For everyone else
        // the username is cleared and hidden together with its checkbox, so it cannot be filled
        // in.
        if (getIntent().getStringExtra("user").trim().equals("student")) {
            userType = "false";
            user_name.setVisibility(View.VISIBLE);
            number_text.setText("Please enter your parent's mobile number.");
        } else {
            userType = "true";
            user_name.setText(null);
            user_name.setVisibility(View.GONE);
            check_username.setVisibility(View.GONE);
        }

        check_username.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box clears and hides the username, and because the field is then
                // not shown, onValidationSucceeded skips the length check.
                if (isChecked) {
                    user_name.setText(null);
                    user_name.setVisibility(View.GONE);
                } else
                    user_name.setVisibility(View.VISIBLE);
            }
        });
    }

    @OnClick
    public void country() {

        startActivityForResult(new Intent(this, CountryCodeActivity.class), countryRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // The result is read only for the picker's request code with an OK result; a cancelled
            // pick keeps the previous code.
            if (requestCode == countryRequestCode) {
                country.setText(data.getStringExtra("country"));
                countryCode = data.getStringExtra("countrycode");
                setStringPref("tempCountryCode", countryCode);
            }
        }
    }

    @Override
    public void navigateBack() {
        finish();
    }


    private void requestPasswordReset() {
        new ApiCallHandler()
                .setActivity(getActivityContext())
                .showDefaultLoading()
                .setJsonCall(AppController.apiServiceFor(getActivityContext())
                        .fotgotpword(getStringPref("tempCountryCode"), getText(mobile), getText(user_name), userType))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        RetrofitCallbacks.StringResultCallback data = AppController.fromActivity(getActivityContext()).getGson().fromJson(response, RetrofitCallbacks.StringResultCallback.class);
                        // Status "1" means the reset has started, and the flow moves to
                        // SecurityCodeActivity with the server message and the entered mobile
                        // number. Any other status shows the message in a dialog whose OK button
                        // closes this screen.
                        if (data.getStatus().equals("1")) {
                            if (getActivityContext() != null) {
                                Intent intent = new Intent(NewForgotPasswordActivity.this, SecurityCodeActivity.class);

                                intent.putExtra("msg", data.getMessage());
                                intent.putExtra("mobile", getText(mobile));
                                startActivity(intent);
                                finish();
                            } else {
                                startActivity(new Intent(NewForgotPasswordActivity.this, ForgotNextActivity.class).putExtra("msg", data.getMessage()));
                                finish();
                            }
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivityContext());
                            builder.setTitle("Success!!!");
                            builder.setMessage(data.getMessage());
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            });
                            builder.show();
                        }
                    }

                    @Override
                    public void onError(String message, String errorType, int statusCode) {
                        if (getActivityContext() != null)
                            showError(message);
                    }
                });
    }

    private void showError(String message) {
        DialogHelper.showMessage(reset, message);
    }

    /**
     * reset and resets behave the same and are bound to different views; both run validation only
     * when a network is available.
     */
    @OnClick
    public void reset() {
        if (NetworkUtils.isNetworkAvailable(getActivityContext()))
            validator.validate();
        else
            showError(getString(R.string.no_connection));
    }

    @OnClick
    public void resets() {
        if (NetworkUtils.isNetworkAvailable(getActivityContext()))
            validator.validate();
        else
            showError(getString(R.string.no_connection));
    }

    @Override
    public void onValidationSucceeded() {

        // isShown is false while the username field is hidden, so non-students and students who
        // ticked the checkbox skip this check; a shown username of 5 characters is rejected.
        if (user_name.isShown() && user_name.length() < 6)
            showError("Invalid username");
        else
            requestPasswordReset();

    }

    @Override
    public void onValidationFailed(List<ValidationError> validationErrors) {
        for (ValidationError error : validationErrors) {
            String message = error.getCollatedErrorMessage(getActivityContext());

        }
        // Only the message of the last error in the list is shown.
        showError(validationErrors.get(validationErrors.size() - 1).getCollatedErrorMessage(getActivityContext()));
    }
}
