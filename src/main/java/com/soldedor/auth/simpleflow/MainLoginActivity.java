/*
 * Runs the phone-number entry screen of the login and signup flow. A tap on the login button
 * checks connectivity, runs Saripaar validation on the mobile field, checks the number format and
 * then asks the server to verify the number. The condition code in the verify response decides
 * which screen starts next, or whether a dialog first offers to send an OTP. initViews writes
 * default signup extras into the activity's own intent, and every later step reads them back from
 * there. Results from the username lookup and the OTP screen come back through onActivityResult
 * and are told apart by request code.
 */
package com.soldedor.auth.simpleflow;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.auth.newparentregister.MobileNoPageActivity;
import com.soldedor.auth.newparentregister.NameInputActivity;
import com.soldedor.auth.newparentregister.NewSignUpConditionActivity;
import com.soldedor.auth.newparentregister.NewStudentCodeDetailActivity;
import com.soldedor.auth.newsignup.SignupSelectionActivity;
import com.soldedor.auth.studentsignup.ChildDetailActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.offlinedownload.AppLogger;
import com.soldedor.util.AppConfig;
import com.soldedor.util.KeyboardVisibilityListener;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.PreferenceStore;
import com.soldedor.util.customView.DialogHelper;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonStatusCallback;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class MainLoginActivity extends BaseActivity implements Validator.ValidationListener {


    /**
     * Created in initViews with this activity as both target and listener. continueRegister calls
     * validate on it, so initViews must have run first.
     */
    Validator validator;

    @BindView(R.id.mobile)
    @NotEmpty(message = "Invalid Mobile Number")
    EditText mobile;
    @BindView(R.id.login_btn)
    Button login_btn;
    /**
     * Hidden while the soft keyboard is open, and used as the anchor for general error messages.
     */
    @BindView(R.id.footer)
    TextView footer;

    @Override
    public void initViews() {
        setupToolbar("     Login / Signup", null, false);
        validator = new Validator(this);
        validator.setValidationListener(this);
        // Default extras for the new-user signup flow
        getIntent().putExtra("callby", "new user");
        // putExtra replaces any value the launching screen sent, so classsid, nonschool and
        // signuptype hold these defaults when verifymobile and handleLoginResponse read them.
        getIntent().putExtra("classsid", "622667");
        getIntent().putExtra("nonschool", "Y");
        getIntent().putExtra("signuptype", "0");
        getIntent().putExtra("classcategory", "K");
        // Hides the footer while the keyboard is open and shows it again when the keyboard closes.
        KeyboardVisibilityListener.register(this, new KeyboardVisibilityListener.VisibilityCallback() {
            @Override
            public void onVisibilityChanged(boolean open) {
                if (open) {
                    footer.setVisibility(View.GONE);
                } else {
                    footer.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onValidationSucceeded() {
        // Saripaar only guarantees a non-empty field, so the format is checked here before any
        // request is sent. For example, 9812345678 goes to the server, while 8812345678 shows the
        // footer error.
        if (isValidMobile(getText(mobile))) {
            // The verify call sends the default classsid extra, the country code stored under
            // tempCountryCode and the typed number.
            new ApiCallHandler()
                    .setActivity(getActivityContext())
                    .showDefaultLoading()
                    .setJsonCall(AppController.apiServiceFor(getActivityContext())
                            .verifymobile(getIntent().getStringExtra("classsid"),
                                    getStringPref("tempCountryCode"), getText(mobile)))
                    .enqueueWithStatus(new JsonStatusCallback() {
                        @Override
                        public void onSuccess(JsonObject response) {
                            if (getActivityContext() == null) return;
                            // The JSON is turned back into a string and parsed with Gson into
                            // VerifyResponse. The telecom value is saved under teletype before the
                            // dispatch below.
                            MobileNoPageActivity.VerifyResponse verifyResponse = AppController.fromActivity(getActivityContext()).getGson().fromJson(response.toString(), MobileNoPageActivity.VerifyResponse.class);
                            setStringPref("teletype", verifyResponse.getTelecom());
                            handleLoginResponse(verifyResponse);
                        }

                        @Override
                        public void onError(String message, String status, int code, JsonObject response) {
                            if (getActivityContext() == null) return;
                            // A server failure shows the server's message at the footer and leaves
                            // the user on this screen.
                            showFooterError(message);
                        }
                    });
        } else {
            showFooterError("Invalid mobile number");
        }

    }

    /**
     * Anchors the message to the footer view, whereas showMobileError anchors it to the mobile
     * field.
     */
    private void showFooterError(String errorString) {
        DialogHelper.showMessage(footer, errorString);
    }


    /**
     * Branches on the condition string. "1" leads to a signup screen or the OTP dialog, "10" to
     * NameInputActivity, "4" to MainPasswordActivity and "2" to NewSignUpConditionActivity. Every
     * other value goes to NewStudentCodeDetailActivity with the server message. A null condition
     * throws NullPointerException at the first equals.
     */
    private void handleLoginResponse(MobileNoPageActivity.VerifyResponse response) {

        if (response.getCondition().equals("1")) {
            // For condition "1", a direct signup screen is chosen only when the nonschool extra is
            // "n" and the stored country code is "+977". With the "Y" default set in initViews,
            // the dialog branch below runs instead.
            if (getIntent().getStringExtra("nonschool").equals("n") && getStringPref("tempCountryCode").trim().equals("+977")) {
                if (AppConfig.getAppCode().trim().equals("SS") && AppConfig.getAppCode().trim().equals("T")) {
                    Intent intent;
                    AppLogger.log("MainLoginActivity CODE :1", "111111111111111111111111111111111111111");
                    // Marks the user as a parent before opening the name entry screen. The OTP
                    // path below stores false instead.
                    PreferenceStore.putBoolean(this, "isparent", true);
                    intent = new Intent(getActivityContext(), NameInputActivity.class);
                    intent.putExtra("callby", "new user");
                    intent.putExtra("classsid", getIntent().getStringExtra("classsid"));
                    intent.putExtra("signuptype", getIntent().getStringExtra("signuptype"));
                    intent.putExtra("cndn", response.getCondition());
                    intent.putExtra("mobile", getText(mobile));
                    intent.putExtra("support", response.getSupport());
                    // Password, names and email are passed as a single space.
                    intent.putExtra("password", " ");
                    intent.putExtra("fname", " ");
                    intent.putExtra("lname", " ");
                    intent.putExtra("email", " ");
                    startActivity(intent);
                    AppLogger.log("MainLoginActivity CODE :1", "3333333333333333333333333333");
                } else {
                    AppLogger.log("MainLoginActivity CODE :1", "222222222222222222222222222222222");
                    // Otherwise the signup selection screen opens with the same extras as the
                    // branch above.
                    Intent intent = new Intent(getActivityContext(), SignupSelectionActivity.class);
                    intent.putExtra("callby", "new user");
                    intent.putExtra("classsid", getIntent().getStringExtra("classsid"));
                    intent.putExtra("signuptype", getIntent().getStringExtra("signuptype"));
                    intent.putExtra("cndn", response.getCondition());
                    intent.putExtra("mobile", getText(mobile));
                    intent.putExtra("support", response.getSupport());
                    intent.putExtra("password", " ");
                    intent.putExtra("fname", " ");
                    intent.putExtra("lname", " ");
                    intent.putExtra("email", " ");
                    startActivity(intent);
                    AppLogger.log("MainLoginActivity CODE :1", "3333333333333333333333333333");
                }
            } else {
                // Builds a custom dialog that shows the typed number. Its signup button triggers
                // the OTP request, and code dismisses the dialog only after that request reports
                // success.
                AlertDialog.Builder builderSingle = new AlertDialog.Builder(getActivityContext());
                View view = LayoutInflater.from(getActivityContext()).inflate(R.layout.alert_new_signup, null, false);
                Button btnLogin = view.findViewById(R.id.btnSignup);
                // Declared final so the click listener below can dismiss it. It is assigned from
                // create() before the listener is attached.
                final Dialog alert;
                TextView mobNo = view.findViewById(R.id.mobile_no);
                mobNo.setText(getText(mobile));
                builderSingle.setView(view);
                alert = builderSingle.create();
                btnLogin.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Uses getApiService1 rather than the apiServiceFor service used for
                        // verification, and passes "app" as the second argument.
                        new ApiCallHandler().setActivity(getActivityContext())
                                .showProgress("Sending OTP code...", false)
                                .setJsonCall(AppController.fromActivity(getActivityContext()).getApiService1()
                                        .sendOtp(getText(mobile), "app"))
                                .enqueueWithStatus(new JsonStatusCallback() {
                                    @Override
                                    public void onSuccess(JsonObject result) {
                                        if (result.toString().equals("")) {
                                            showMobileError("Error !!!");
                                        }
                                        JSONObject obj = null;
                                        try {
                                            obj = new JSONObject(result.toString());
                                            // The response's type field decides the outcome.
                                            // "error" shows the message under the mobile field,
                                            // "success" opens OTP verification and any other value
                                            // does nothing. A missing type key throws
                                            // JSONException, which is only printed.
                                            String splits = obj.getString("type");
                                            if (splits.equals("error")) {
                                                showMobileError
                                                        (obj.getString("message"));
                                            }
                                            if (splits.equals("success")) {
                                                PreferenceStore.putBoolean(getActivityContext(), "isparent", false);
                                                Intent intent = new Intent(getActivityContext(), OTPVerifyActivity.class);
                                                intent.putExtra("mobileesend", getText(mobile));
                                                intent.putExtra("source", "misc");
                                                intent.putExtra("classsid", getIntent().getStringExtra("classsid"));
                                                intent.putExtra("cndn", response.getCondition());
                                                intent.putExtra("mobile", getText(mobile));
                                                intent.putExtra("support", response.getSupport());
                                                intent.putExtra("password", " ");
                                                intent.putExtra("fname", " ");
                                                intent.putExtra("lname", " ");
                                                intent.putExtra("email", " ");
                                                // Request code 23 is matched in onActivityResult,
                                                // which forwards the returned intent to
                                                // ChildDetailActivity.
                                                startActivityForResult(intent, 23);
                                                AppLogger.log("MainLoginActivity CODE :1", "4444444444444444444444444444444444");
                                                alert.dismiss();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onError(String message, String status, int code, JsonObject result) {
                                        // Network or server errors are shown under the mobile
                                        // field, and the dialog stays open so the user can retry.
                                        showMobileError(message);
                                    }
                                });
                    }
                });

                // The window background is made transparent so only the inflated layout's own
                // drawing shows.
                alert.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                alert.show();
            }
        } else if (response.getCondition().equals("10")) {
            // Condition "10" goes straight to name entry. It carries classsid but not signuptype
            // or callby.
            Intent intent = new Intent(this, NameInputActivity.class);
            intent.putExtra("cndn", response.getCondition());
            intent.putExtra("mobile", getText(mobile));
            intent.putExtra("support", response.getSupport());
            intent.putExtra("password", " ");
            intent.putExtra("fname", " ");
            intent.putExtra("lname", " ");
            intent.putExtra("email", " ");
            intent.putExtra("classsid", getIntent().getStringExtra("classsid"));
            startActivity(intent);
        } else {
            Intent intent;
            // Conditions "4" and "2" add blank organisation and student extras. The fallback adds
            // classsid and the server message instead.
            if (response.getCondition().equals("4")) {
                intent = new Intent(this, MainPasswordActivity.class);
                intent.putExtra("mobile", getText(mobile));
                intent.putExtra("orgname", " ");
                intent.putExtra("childOrgDistrictId", " ");
                intent.putExtra("orgaddress", " ");
                intent.putExtra("orgid", " ");
                intent.putExtra("sfname", " ");
                intent.putExtra("slname", " ");
                intent.putExtra("sclassid", " ");
            } else if (response.getCondition().equals("2")) {
                intent = new Intent(this, NewSignUpConditionActivity.class);
                intent.putExtra("orgname", " ");
                intent.putExtra("childOrgDistrictId", " ");
                intent.putExtra("orgaddress", " ");
                intent.putExtra("orgid", " ");
                intent.putExtra("sfname", " ");
                intent.putExtra("slname", " ");
                intent.putExtra("sclassid", " ");
            } else {
                intent = new Intent(this, NewStudentCodeDetailActivity.class);
                intent.putExtra("classsid", getIntent().getStringExtra("classsid"));
                intent.putExtra("orgname", " ");
                intent.putExtra("childOrgDistrictId", " ");
                intent.putExtra("orgaddress", " ");
                intent.putExtra("orgid", " ");
                intent.putExtra("message", response.getMessage());
            }
            // Extras common to all three branches are added after the branch-specific ones. For
            // condition "4", mobile is written twice with the same value.
            intent.putExtra("cndn", response.getCondition());
            intent.putExtra("mobile", getText(mobile));
            intent.putExtra("support", response.getSupport());
            intent.putExtra("fname", " ");
            intent.putExtra("lname", " ");
            intent.putExtra("email", " ");
            intent.putExtra("password", " ");
            startActivity(intent);
        }
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            String message = error.getCollatedErrorMessage(getActivityContext());
        }
        // Only the message of the last failed rule is shown, and the method expects the list to
        // hold at least one error.
        showFooterError(errors.get(errors.size() - 1).getCollatedErrorMessage(getActivityContext()));
    }

    /**
     * Accepts exactly ten characters: a 9 followed by nine digits. 9812345678 passes, 981234567
     * fails the length test and 8812345678 fails the pattern. A null argument throws
     * NullPointerException at length().
     */
    public boolean isValidMobile(String mobile) {
        boolean mobileNo = false;
        if (mobile.length() == 10) {
            Pattern digitCheck = Pattern.compile("^[9]\\d{9}$");
            mobileNo = digitCheck.matcher(mobile).matches();
        } else {
            mobileNo = false;
        }

        return mobileNo;
    }

    @OnClick
    public void continueRegister() {
        // Connectivity is checked before validation, so a tap while offline never reaches the
        // verify request.
        if (NetworkUtils.isConnected(getActivityContext())) {
            validator.validate();
        } else {
            showFooterError(getString(R.string.no_connection));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);
        // Only RESULT_OK results are handled. Request 34 comes from loginWithUsername, and 23
        // comes from the OTP screen opened by the signup dialog.
        if (responseCode == RESULT_OK) {
            if(requestCode == 34) {
                // Fills the field with the number returned by the username screen. The user must
                // tap login again to verify it.
                mobile.setText(data.getStringExtra("mobileNo"));
                KeyboardVisibilityListener.hideKeyboard(getActivityContext());
                Toast.makeText(getActivityContext(), "Please proceed to login with the selected mobile number.", Toast.LENGTH_SHORT).show();
            }else  if (requestCode == 23) {
                // Reuses the returned intent with all its extras, only retargeting it at
                // ChildDetailActivity.
                data.setClass(getActivityContext(), ChildDetailActivity.class);
                startActivity(data);
            }
        }
    }

    @Override
    public int getLayoutId() {
        // This layout must contain the mobile, login_btn and footer ids that the binding class
        // requires.
        return R.layout.activity_main_login;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    /**
     * Used by the OTP dialog callbacks so that errors appear next to the mobile field.
     */
    public void showMobileError(String str) {
        DialogHelper.showMessage(mobile, str);
    }

    /**
     * The chosen number comes back in onActivityResult under request code 34 and the mobileNo
     * extra.
     */
    public void loginWithUsername(View view) {
        startActivityForResult(new Intent(getActivityContext(), LoginUsernameCheckActivity.class),34);
    }
}
