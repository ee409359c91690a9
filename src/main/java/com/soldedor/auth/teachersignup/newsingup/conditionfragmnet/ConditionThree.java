/*
 * Collects one password to complete the signup, or sends the user to the password reset screen for
 * the stored mobile number. setupViews wires the validator, the checkbox and one eye toggle. A tap
 * on continue checks connectivity and then validates the length rule. On success it submits the
 * password with the signup values held in NewSignUpConditionActivity's static fields. The reply is
 * read either directly as a string response or through handleResponse, depending on the app code,
 * and either ends in SuccessPage on a fresh task or an inline error.
 */
package com.soldedor.auth.teachersignup.newsingup.conditionfragmnet;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.auth.newforgotpword.NewForgotPasswordActivity;
import com.soldedor.auth.teachersignup.newsingup.NewSignUpConditionActivity;
import com.soldedor.auth.teachersignup.newsingup.SuccessPage;
import com.soldedor.auth.terms.PrivacyPolicyActivity;
import com.soldedor.auth.terms.TermsOfUseActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.util.AppConfig;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.UserSessionStore;
import com.soldedor.util.customView.DialogHelper;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.retrofitv1.RetrofitCallbacks;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Password;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ConditionThree extends BaseFragment implements CompoundButton.OnCheckedChangeListener, Validator.ValidationListener {
    /**
     * Created in setupViews from this fragment; only the pasword field carries a Saripaar rule
     * here.
     */
    Validator validator;
    @Password(min = 6, message = "Password must be at least 6 characters.")
    @BindView(R.id.pasword)
    EditText pasword;
    @BindView(R.id.privacypolicy)
    TextView privacypolicy;
    @BindView(R.id.terms_condition)
    TextView terms_condition;
    @BindView(R.id.reset)
    TextView reset;
    @BindView(R.id.continue_register)
    Button continue_register;
    /**
     * Records what the eye icon last applied; the checkbox changes pasword without updating it.
     */
    Boolean passwordVisible = false;
    @BindView(R.id.txt_error)
    TextView    txt_error;
    @BindView(R.id.chk_sow)
    CheckBox    chk_showPswd;
    ProgressDialog progressDialog;
    @BindView(R.id.pe_new_password)
    ImageView    eye_new_pw;

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_condition_three;
    }

    @Override
    public void setupViews() {
        progressDialog = new ProgressDialog(requireHostActivity());
        validator = new Validator(this);
        validator.setValidationListener(this);
        // This fragment receives checkbox changes through onCheckedChanged.
        chk_showPswd.setOnCheckedChangeListener(this);
        setupPasswordToggles();

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Unchecked masks the field and checked shows plain text. The cursor is then moved to the
        // end; for example, 6 characters puts it at index 6.
        if (!b) {
            pasword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            pasword.setSelection(pasword.getText().length());

        } else {
            pasword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            pasword.setSelection(pasword.getText().length());

        }
    }

    @OnClick(R.id.continue_register)
    public void continueRegister() {
        // Validation and the request happen only when a connection is present; otherwise the
        // no-connection text goes to txt_error.
        if (NetworkUtils.isConnected(requireHostActivity())) {
            validator.validate();
        } else {
            showError(getString(R.string.no_connection));
        }
    }

    private void showError(String msg) {
        DialogHelper.showMessage(txt_error, msg);
    }


    @Override
    public void onValidationSucceeded() {
        // Same request as the two-field screen: only the password comes from here, every other
        // value comes from NewSignUpConditionActivity's static fields, and the fourth argument is
        // a single space.
        new ApiCallHandler().setActivity(requireHostActivity()).showDefaultLoading().setJsonCall(AppController.apiServiceFor(requireHostActivity()).newsignup(NewSignUpConditionActivity.signupName, readText(pasword), NewSignUpConditionActivity.signupEmail, " ", NewSignUpConditionActivity.signupCountryCode, NewSignUpConditionActivity.signupMobile, NewSignUpConditionActivity.signupOtp, NewSignUpConditionActivity.signupUserType, NewSignUpConditionActivity.signupDeviceId, NewSignUpConditionActivity.signupDeviceType, NewSignUpConditionActivity.signupFcmToken, NewSignUpConditionActivity.signupAppVersion)).enqueueTyped(new JsonCallback() {
            @Override
            public void onSuccess(JsonObject data) {
                // A null activity means the fragment is detached, so the reply is ignored.
                if (requireHostActivity() != null) {
                    // When the app code equals "T", the body is mapped to
                    // RetrofitCallbacks.StringCallback and its response goes straight to
                    // showSuccess without checking "type". Any other code uses the type-based
                    // branching in handleResponse.
                    if (AppConfig.getAppCode().equals("T")) {
                        RetrofitCallbacks.StringCallback result = AppController.fromActivity(requireHostActivity()).getGson().fromJson(data, RetrofitCallbacks.StringCallback.class);
                        showSuccess(result.getResponse());
                    } else {

                        handleResponse(data.toString());
                    }
                }
            }

            @Override
            public void onError(String message, String type, int code) {
                if (requireHostActivity() != null) {
                    showError(message);
                }

            }
        });

    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {

        for (ValidationError error : errors) {
            error.getCollatedErrorMessage(requireHostActivity());

        }
        // Only pasword has a rule, so the list holds that field's error, and its message is shown
        // in txt_error rather than on the field.
        showError(errors.get(errors.size() - 1).getCollatedErrorMessage(requireHostActivity()));

    }

    /**
     * "error" shows "message", "success" passes "response" to showSuccess, and any other type
     * shows the try-again text. A missing key throws JSONException, which is printed, and nothing
     * is shown.
     */
    private void handleResponse(String apiResponse) {
        try {
            JSONObject resultObject = new JSONObject(apiResponse);

            String _type = resultObject.getString("type");
            if (_type.equals("error")) {
                showError(resultObject.getString("message"));

            } else if (_type.equals("success")) {
                showSuccess(resultObject.getString("response"));
            } else {
                showError(getString(R.string.try_again));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void showSuccess(String authToken) {
        // The server's response string is given to UserSessionStore before the next screen opens.
        UserSessionStore.parseUserSyncString(getActivity(), authToken);
        Intent intent = new Intent(requireHostActivity(), SuccessPage.class);
        // NEW_TASK with CLEAR_TASK empties the task first, so back cannot return to the signup
        // screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

    }

    @OnClick(R.id.privacypolicy)
    public void privacypolicy() {
        startActivity(new Intent(requireHostActivity(), PrivacyPolicyActivity.class));
    }

    @OnClick(R.id.terms_condition)
    public void terms_condition() {
        startActivity(new Intent(requireHostActivity(), TermsOfUseActivity.class));
    }

    @OnClick(R.id.reset)
    public void reset() {
        // The reset screen reads the number under "mobile" and needs the kind of user ("user"); the
        // account is found by its mobile number, as for a parent.
        startActivity(new Intent(requireHostActivity(), NewForgotPasswordActivity.class).putExtra("user", "parent").putExtra("mobile", NewSignUpConditionActivity.signupMobile));
    }

    /**
     * Only one eye icon exists on this screen. It swaps pasword between plain and masked text,
     * shows ic_eye or ic_eye_close to match, and keeps the cursor at the end.
     */
    public void setupPasswordToggles() {
        eye_new_pw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!passwordVisible) {
                    passwordVisible = true;
                    eye_new_pw.setImageResource(R.drawable.ic_eye);
                    pasword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    pasword.setSelection(pasword.getText().length());
                } else {
                    passwordVisible = false;
                    eye_new_pw.setImageResource(R.drawable.ic_eye_close);
                    pasword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    pasword.setSelection(pasword.getText().length());
                }
            }
        });
    }
}
