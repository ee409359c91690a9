/*
 * Collects a new password and its confirmation for the teacher signup and submits the whole
 * signup. setupViews sets up the validator and the show-password controls. A tap on continue
 * checks connectivity and then runs Saripaar validation over the annotated password fields. On
 * success it sends the password together with signup values already held in static fields of
 * NewSignUpConditionActivity. handleResponse routes the JSON reply: it either shows an inline
 * error in txt_error or stores the session and opens SuccessPage on a fresh task.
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
import com.soldedor.auth.teachersignup.newsingup.NewSignUpConditionActivity;
import com.soldedor.auth.teachersignup.newsingup.SuccessPage;
import com.soldedor.auth.terms.PrivacyPolicyActivity;
import com.soldedor.auth.terms.TermsOfUseActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.UserSessionStore;
import com.soldedor.util.customView.DialogHelper;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.Password;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ConditionOne extends BaseFragment implements CompoundButton.OnCheckedChangeListener, Validator.ValidationListener {
    /**
     * Created in setupViews from this fragment, so it scans the Saripaar annotations below;
     * continueRegister relies on it being set first.
     */
    Validator validator;
    /**
     * Saripaar rule: text shorter than 6 characters fails, and onValidationFailed shows this
     * message on the field.
     */
    @Password(min = 6, message = "Password must be at least 6 characters.")
    @BindView(R.id.pasword)
    EditText     pasword;
    @ConfirmPassword(message = "Confirm Password did not match.")
    @BindView(R.id.cpasword)
    EditText     cpasword;
    @BindView(R.id.txt_error)
    TextView     txt_error;
    @BindView(R.id.privacypolicy)
    TextView     privacypolicy;
    @BindView(R.id.terms_condition)
    TextView     terms_condition;
    @BindView(R.id.titletext)
    TextView     titletext;
    @BindView(R.id.join_as)
    TextView     join_as;
    @BindView(R.id.continue_register)
    Button       continue_register;
    @BindView(R.id.email)
    EditText     email;
    @BindView(R.id.fname)
    EditText     fname;
    @BindView(R.id.lname)
    EditText     lname;
    /**
     * Each flag records what its eye icon last applied and picks the next state on a tap; the
     * checkbox below changes the fields without touching these flags.
     */
    Boolean passwordVisible= false, confirmPasswordVisible= false;
    @BindView(R.id.chk_sow)
    CheckBox     chk_showPswd;
    ProgressDialog progressDialog;
    @BindView(R.id.pe_new_password)
    ImageView    eye_new_pw;
    @BindView(R.id.pe_cpassword)
    ImageView eye_cpw;


    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_conditon_one;
    }

    @Override
    public void setupViews() {
        progressDialog = new ProgressDialog(requireHostActivity());
        join_as.setText(R.string.join_as_teacher);
        // The listener must be registered before validate() is called, since results arrive only
        // through onValidationSucceeded or onValidationFailed.
        validator = new Validator(this);
        validator.setValidationListener(this);
        titletext.setVisibility(View.GONE);

        // This fragment is the listener, so onCheckedChanged below handles every checkbox change.
        chk_showPswd.setOnCheckedChangeListener(this);

        setupPasswordToggles();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Unchecked masks both fields and checked shows both as plain text. After each swap the
        // selection is moved to the text length, so the cursor stays at the end; for example, 8
        // characters puts it at index 8.
        if (!b) {
            pasword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            pasword.setSelection(pasword.getText().length());
            cpasword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            cpasword.setSelection(cpasword.getText().length());
        } else {
            pasword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            pasword.setSelection(pasword.getText().length());
            cpasword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            cpasword.setSelection(cpasword.getText().length());

        }
    }

    @OnClick(R.id.continue_register)
    public void continueRegister() {
        // Validation runs only when a connection is present. Offline, the message goes to
        // txt_error and no request is made.
        if (NetworkUtils.isConnected(requireHostActivity())) {
            validator.validate();
        } else {
            showError(getString(R.string.no_connection));
        }
    }

    private void showError(String msg) {
        // Local and server errors both end up in the same txt_error view through this helper.
        DialogHelper.showMessage(txt_error, msg);
    }


    @Override
    public void onValidationSucceeded() {
        // Only the password comes from this screen. Name, email, country code, mobile, OTP, user
        // type, device and app values are read from NewSignUpConditionActivity's static fields, so
        // they must be filled before continue is tapped. The fourth argument is sent as a single
        // space.
        new ApiCallHandler().setActivity(requireHostActivity()).showDefaultLoading().setJsonCall(AppController.apiServiceFor(requireHostActivity()).newsignup(NewSignUpConditionActivity.signupName, readText(pasword), NewSignUpConditionActivity.signupEmail, " ", NewSignUpConditionActivity.signupCountryCode, NewSignUpConditionActivity.signupMobile, NewSignUpConditionActivity.signupOtp, NewSignUpConditionActivity.signupUserType, NewSignUpConditionActivity.signupDeviceId, NewSignUpConditionActivity.signupDeviceType, NewSignUpConditionActivity.signupFcmToken, NewSignUpConditionActivity.signupAppVersion)).enqueueTyped(new JsonCallback() {
            @Override
            public void onSuccess(JsonObject data) {

                // getActivity() is null once the fragment is detached, so a reply that arrives
                // late is dropped instead of touching views or starting activities.
                if (requireHostActivity() != null) {
                    handleResponse(data.toString());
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
        // Each failing rule's collated message is set as the error on its own field. The EditText
        // cast holds because only the two password EditTexts carry rules.
        for (ValidationError error : errors) {
            error.getCollatedErrorMessage(requireHostActivity());

            // Display error messages
            EditText field = (EditText) error.getView();
            field.setError(error.getCollatedErrorMessage(requireHostActivity()));

        }

    }

    /**
     * Branches on the reply's "type". "error" shows its "message", "success" passes "response" to
     * showSuccess, and any other value shows the try-again text. A missing key throws
     * JSONException, which is only printed, so nothing appears on screen.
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
        // The string returned under "response" is handed to UserSessionStore to be parsed and
        // stored before the next screen opens.
        UserSessionStore.parseUserSyncString(getActivity(), authToken);
        Intent intent = new Intent(requireHostActivity(), SuccessPage.class);
        // NEW_TASK together with CLEAR_TASK starts SuccessPage on an emptied task, so back does
        // not return to the signup screens.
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

    /**
     * Each eye icon toggles only its own field and flag. ic_eye is shown while the text is plain
     * and ic_eye_close while it is masked, and the cursor is put back at the end after each swap.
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

        eye_cpw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!confirmPasswordVisible) {
                    confirmPasswordVisible = true;
                    eye_cpw.setImageResource(R.drawable.ic_eye);
                    cpasword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    cpasword.setSelection(cpasword.getText().length());
                } else {
                    confirmPasswordVisible = false;
                    eye_cpw.setImageResource(R.drawable.ic_eye_close);
                    cpasword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    cpasword.setSelection(cpasword.getText().length());
                }
            }
        });
    }
}
