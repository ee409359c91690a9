/*
 * Runs the sign-up step that collects a password, a confirmation and an optional user name, then
 * submits the whole registration. setupViews wires the toolbar's next item, the show-password
 * checkbox, the eye icons and a hidden seller-code dialog. A tap on the continue button or the
 * next item first checks the network and then calls validator.validate(). The validator calls back
 * into onValidationSucceeded or onValidationFailed. On success, one request sends the static
 * fields of NewSignUpConditionActivity plus this screen's password, user name, stored country code
 * and seller code, and a good response replaces the task with SuccessPage.
 */
package com.soldedor.auth.newparentregister.condition;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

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
import com.soldedor.util.AppConfig;
import com.soldedor.util.FontHelper;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.UserSessionStore;
import com.soldedor.util.customView.MessageHelper;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.retrofitv1.RetrofitCallbacks;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;

import java.util.List;

public class ConditionOne extends BaseFragment implements CompoundButton.OnCheckedChangeListener, Validator.ValidationListener {

    /* ---------- Views ---------- */
    @BindView(R.id.fname)
    EditText fname;

    @BindView(R.id.lname)
    EditText lname;

    @BindView(R.id.cpasword)
    @ConfirmPassword(message = "Confirm Password did not match.")
    EditText cpasword;

    /**
     * Saripaar fails this rule for any text shorter than 6 characters, for example "abc12".
     */
    @BindView(R.id.pasword)
    @Password(message = "Password must be at least 6 characters.", min = 6)
    EditText pasword;

    @BindView(R.id.email)
    EditText email;

    /**
     * This rule is the reason username's error can appear in onValidationFailed, whether or not
     * setupViews has made the field visible.
     */
    @BindView(R.id.username)
    @NotEmpty(message = "Invalid User Name.")
    EditText username;

    @BindView(R.id.continue_register)
    Button continue_register;

    @BindView(R.id.txt_error)
    TextView txt_error;

    @BindView(R.id.terms_condition)
    TextView terms_condition;

    @BindView(R.id.privacypolicy)
    TextView privacypolicy;

    @BindView(R.id.chk_sow)
    CheckBox chk_showPswd;

    @BindView(R.id.titletext)
    TextView titletext;

    @BindView(R.id.join_as)
    TextView join_as;

    ProgressDialog progressDialog;
    TextView nextMenu;
    Validator validator;
    Toolbar toolbar;

    /* ---------- Variables ---------- */
    Boolean passwordVisible = false;
    Boolean confirmPasswordVisible = false;
    /**
     * Stays null until the seller-code dialog is confirmed with non-empty text, and is sent as the
     * last argument of newsingup_scode either way.
     */
    String sellerCode;
    /**
     * Set by a tap on the footer and never reset, so once it is armed, every later long-press
     * opens the dialog.
     */
    boolean sellerCodeUnlocked = false;

    /* ---------- Abstract Method Implementations ---------- */

    @Override
    public int getLayoutId() {
        return R.layout.fragment_conditon_one;
    }

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public void setupViews() {
        progressDialog = new ProgressDialog(requireHostActivity());
        // The validator scans this fragment's annotated fields. Registering this class as listener
        // is what routes validate() to onValidationSucceeded or onValidationFailed.
        validator = new Validator(this);
        validator.setValidationListener(this);

        // Toolbar next menu
        toolbar = getActivity().findViewById(R.id.app_tool_bar);
        nextMenu = toolbar.findViewById(R.id.next_menu);
        updateJoinLabel();
        nextMenu.setVisibility(View.VISIBLE);
        nextMenu.setTypeface(FontHelper.getRegularTypeface(requireHostActivity()));
        // Gives the toolbar item the same entry point as the continue_register button, so both go
        // through the network check and validation.
        nextMenu.setOnClickListener(v -> continueRegister());

        titletext.setVisibility(View.GONE);

        chk_showPswd.setOnCheckedChangeListener(this);

        // Country code handling
        if (getStringPref("tempCountryCode").equals("+977") || getStringPref("tempCountryCode").equals(null)) {
            username.setVisibility(View.GONE);
        } else {
            username.setVisibility(View.VISIBLE);
        }

        // Secret seller code unlock
        setupSellerCodeUnlock();

        // Password visibility toggles
        setupPasswordToggles();

        // Pan mode moves the window so the focused field stays in view, instead of resizing the
        // layout under the keyboard.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /* ---------- Feature: updateJoinLabel ---------- */

    public void updateJoinLabel() {
        // Only the app code "SS", after trimming, replaces the label. Any other code keeps the
        // text from the layout.
        switch (AppConfig.getAppCode().trim()) {
            case "SS":
                join_as.setText("Join Example App");
                break;
        }
    }

    /* ---------- Feature: setupSellerCodeUnlock ---------- */

    private void setupSellerCodeUnlock() {
        // footer is a static view on NewSignUpConditionActivity. A tap arms the unlock, and only a
        // long-press after that opens the dialog.
        NewSignUpConditionActivity.footer.setOnClickListener(view -> sellerCodeUnlocked = true);
        NewSignUpConditionActivity.footer.setOnLongClickListener(view -> {
            if (sellerCodeUnlocked) {
                showSellerCodeDialog();
            }
            // Returning false leaves the long-press unconsumed, so the view may still deliver the
            // tap as well. That tap only sets sellerCodeUnlocked to true again.
            return false;
        });
    }

    private void showSellerCodeDialog() {
        Dialog dialog = new Dialog(getActivity(), R.style.AppTheme_PopTheme);
        dialog.setContentView(R.layout.dialog_seller_code);
        // Cancelling with back or an outside touch leaves sellerCode as it was before.
        dialog.setCancelable(true);
        EditText sellerCodeInput = dialog.findViewById(R.id.et_sellercode);
        Button okButton = dialog.findViewById(R.id.btn_sellercode);
        okButton.setOnClickListener(view -> {
            // The value is stored before the length check, so an empty attempt sets sellerCode to
            // "" while the dialog stays open.
            sellerCode = sellerCodeInput.getText().toString();
            if (sellerCode.length() > 0) {
                dialog.dismiss();
            } else {
                sellerCodeInput.setError("Enter your seller code");
            }
        });
        dialog.show();
    }

    /* ---------- Feature: setupPasswordToggles ---------- */

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // One checkbox drives both password fields at once: unchecked masks them and checked shows
        // plain text.
        if (!isChecked) {
            pasword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            // Changing the transformation method moves the cursor, so the selection is put back at
            // the end of the text.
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
        // No request or validation runs while offline. The user only sees the no_connection
        // message in txt_error.
        if (NetworkUtils.isConnected(requireHostActivity())) {
            validator.validate();
        } else {
            showError(getString(R.string.no_connection));
        }
    }

    /* ---------- Feature: showError ---------- */

    private void showError(String errorMsg) {
        MessageHelper.showMessage(txt_error, errorMsg);
    }

    /* ---------- Feature: onValidationSucceeded ---------- */

    @Override
    public void onValidationSucceeded() {
        // showDefaultLoading shows a loading indicator for the duration of the request.
        // enqueueTyped then sends the call asynchronously and reports the outcome through the
        // JsonCallback.
        new ApiCallHandler()
                .setActivity(requireHostActivity())
                .showDefaultLoading()
                .setJsonCall(AppController.apiServiceFor(requireHostActivity()).newsingup_scode(NewSignUpConditionActivity.studentId, NewSignUpConditionActivity.studentFirstName, NewSignUpConditionActivity.studentLastName, NewSignUpConditionActivity.studentClassId, NewSignUpConditionActivity.support, readText(pasword), NewSignUpConditionActivity.condition, " ", NewSignUpConditionActivity.email, username.getText().toString(), getStringPref("tempCountryCode"), NewSignUpConditionActivity.mobile, NewSignUpConditionActivity.orgId, NewSignUpConditionActivity.orgName, NewSignUpConditionActivity.childOrgDistrictId, NewSignUpConditionActivity.orgAddress, NewSignUpConditionActivity.firstName, NewSignUpConditionActivity.lastName, NewSignUpConditionActivity.countryId, sellerCode))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject jsonResponse) {
                        // The fragment can be detached before the response arrives. getActivity()
                        // is then null, and the callback skips all UI work.
                        if (requireHostActivity() != null) {
                            // The response is parsed into AuthCallback with the app's shared Gson,
                            // and the profile is stored before the success screen opens.
                            RetrofitCallbacks.AuthCallback callback = AppController.fromActivity(requireHostActivity()).getGson().fromJson(jsonResponse.toString(), RetrofitCallbacks.AuthCallback.class);
                            UserSessionStore.saveUserProfile(requireHostActivity(), callback.getUserProfile());
                            Intent intent = new Intent(requireHostActivity(), SuccessPage.class);
                            intent.putExtra("message", callback.getMessage());
                            intent.putExtra("usermessage", callback.getUserMessage());
                            // CLEAR_TASK together with NEW_TASK removes the sign-up screens from
                            // the back stack, so back from SuccessPage cannot return here.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                    Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(String failureMessage, String errorDebugInformation, int statusCode) {
                        if (requireHostActivity() != null) {
                            // The server's failure message replaces any earlier message in
                            // txt_error. The fields and seller code stay as entered, so the user
                            // can submit again.
                            showError(failureMessage);
                        }
                    }
                });
    }

    /* ---------- Feature: onValidationFailed ---------- */

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Each error is shown on its own field. The cast holds because every annotated field here
        // (cpasword, pasword, username) is an EditText. A field with several failed rules gets
        // them collated into one message.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(requireHostActivity());
            ((EditText) view).setError(message);
        }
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

    /* ---------- Feature: setupPasswordToggles ---------- */

    public void setupPasswordToggles() {
        // The eye icon toggles pasword between masked and plain text, swaps its own image to match
        // and keeps the cursor at the end.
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

        // The same toggle for cpasword, with its own flag, so the two fields can be shown
        // independently.
        eye_cpw.setOnClickListener(v -> {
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
        });
    }

    /**
     * These eye icons are bound along with the other views, so they must exist in
     * fragment_conditon_one.
     */
    @BindView(R.id.pe_new_password)
    ImageView eye_new_pw;

    @BindView(R.id.pe_cpassword)
    ImageView eye_cpw;
}
