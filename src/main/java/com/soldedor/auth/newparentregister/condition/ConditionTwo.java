/*
 * Runs the sign-up step that asks only for a password and then submits the whole registration.
 * setupViews creates the validator and wires the show-password checkbox and the eye icon. A tap on
 * continue_register checks the network and then calls validate(), which calls back into
 * onValidationSucceeded or onValidationFailed. On success, newsignup receives the static fields of
 * NewSignUpConditionActivity plus the password and the stored country code, with no user name or
 * seller code. A good response stores the profile and replaces the task with SuccessPage.
 */
package com.soldedor.auth.newparentregister.condition;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.auth.newparentregister.NewSignUpConditionActivity;
import com.soldedor.auth.newparentregister.SuccessPage;
import com.soldedor.auth.terms.PrivacyPolicyActivity;
import com.soldedor.auth.terms.TermsOfUseActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.UserSessionStore;
import com.soldedor.util.customView.MessageHelper;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.retrofitv1.RetrofitCallbacks;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Password;

import java.util.List;

public class ConditionTwo extends BaseFragment implements CompoundButton.OnCheckedChangeListener, Validator.ValidationListener {

    /* ---------- Variables ---------- */

    Validator validator;

    /**
     * Tracks only the eye icon's state. The checkbox changes the same field without updating it.
     */
    Boolean passwordVisible = false;

    /* ---------- Views ---------- */

    @BindView(R.id.pasword)
    @Password(message = "Password must be at least 6 characters.", min = 6)
    EditText pasword;

    @BindView(R.id.continue_register)
    Button continue_register;

    @BindView(R.id.txt_error)
    TextView txt_error;

    @BindView(R.id.terms_condition)
    TextView terms_condition;

    @BindView(R.id.privacypolicy)
    TextView privacypolicy;

    /**
     * Bound so it exists in the layout, but no click handling is attached to it in this class.
     */
    @BindView(R.id.reset)
    TextView reset;

    @BindView(R.id.chk_sow)
    CheckBox chk_showPswd;

    ProgressDialog progressDialog;

    @BindView(R.id.pe_new_password)
    ImageView eye_new_pw;

    /* ---------- Abstract Method Implementations ---------- */

    @Override
    public int getLayoutId() {
        return R.layout.fragment_condition_two;
    }

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public void setupViews() {
        progressDialog = new ProgressDialog(requireHostActivity());
        // The validator scans this class's annotated fields, which is only pasword, and calls back
        // to this fragment as its listener.
        validator = new Validator(this);
        validator.setValidationListener(this);

        chk_showPswd.setOnCheckedChangeListener(this);

        setupPasswordToggle();
    }

    /* ---------- Feature: setupPasswordToggles ---------- */

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecked masks the password and checked shows it. The cursor is moved to the end
        // because swapping the transformation moves it.
        if (!isChecked) {
            pasword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            pasword.setSelection(pasword.getText().length());
        } else {
            pasword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            pasword.setSelection(pasword.getText().length());
        }
    }

    @OnClick(R.id.continue_register)
    public void continueRegister() {
        // While offline, neither validation nor the request runs, and only the no_connection text
        // is shown.
        if(NetworkUtils.isConnected(requireHostActivity())){
            validator.validate();
        } else {
            showError(getString(R.string.no_connection));
        }
    }

    /* ---------- Feature: showError ---------- */

    private void showError(String errorMessage) {
        MessageHelper.showMessage(txt_error, errorMessage);
    }

    /* ---------- Feature: onValidationSucceeded ---------- */

    @Override
    public void onValidationSucceeded() {
        // Same request flow as the other sign-up step, but it calls newsignup with the user name
        // and seller code left out. The eighth argument is a single space.
        new ApiCallHandler()
                .setActivity(requireHostActivity())
                .showDefaultLoading()
                .setJsonCall(AppController.apiServiceFor(requireHostActivity()).newsignup(NewSignUpConditionActivity.studentId, NewSignUpConditionActivity.studentFirstName, NewSignUpConditionActivity.studentLastName, NewSignUpConditionActivity.studentClassId, NewSignUpConditionActivity.support, readText(pasword), NewSignUpConditionActivity.condition, " ", NewSignUpConditionActivity.email, getStringPref("tempCountryCode"), NewSignUpConditionActivity.mobile, NewSignUpConditionActivity.orgId, NewSignUpConditionActivity.orgName, NewSignUpConditionActivity.childOrgDistrictId, NewSignUpConditionActivity.orgAddress, NewSignUpConditionActivity.firstName, NewSignUpConditionActivity.lastName, NewSignUpConditionActivity.countryId))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject jsonResponse) {
                        // A detached fragment returns null from getActivity(), so a late response
                        // changes nothing on screen.
                        if (requireHostActivity() != null) {
                            RetrofitCallbacks.AuthCallback callback = AppController.fromActivity(requireHostActivity()).getGson().fromJson(jsonResponse.toString(), RetrofitCallbacks.AuthCallback.class);
                            UserSessionStore.saveUserProfile(requireHostActivity(), callback.getUserProfile());

                            Intent intent = new Intent(requireHostActivity(), SuccessPage.class);
                            intent.putExtra("message", callback.getMessage());
                            intent.putExtra("usermessage", callback.getUserMessage());
                            // Clearing the task makes SuccessPage the root, so back does not
                            // return to the registration screens.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                    Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(String failureMessage, String errorDebugInformation, int statusCode) {
                        // The failure text goes to txt_error, and the typed password stays, ready
                        // for another attempt.
                        if (requireHostActivity() != null) {
                            showError(failureMessage);
                        }
                    }
                });
    }

    /* ---------- Feature: onValidationFailed ---------- */

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            error.getCollatedErrorMessage(requireHostActivity());
        }
        // Only the last error's message is shown, in txt_error and not on the field. With pasword
        // as the only annotated field, that message is the password-length rule's text.
        String message = errors.get(errors.size() - 1).getCollatedErrorMessage(requireHostActivity());
        showError(message);
    }

    /* ---------- Feature: terms / privacypolicy ---------- */

    @OnClick(R.id.terms_condition)
    public void terms() {
        Intent intent = new Intent(requireHostActivity(), TermsOfUseActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.privacypolicy)
    public void privacypolicy() {
        Intent intent = new Intent(requireHostActivity(), PrivacyPolicyActivity.class);
        startActivity(intent);
    }

    /* ---------- Feature: setupPasswordToggle ---------- */

    public void setupPasswordToggle() {
        // The eye icon flips pasword between masked and plain text and swaps its own image to
        // match. The flag decides which way it goes on the next tap.
        eye_new_pw.setOnClickListener(v -> {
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
        });
    }
}
