/*
 * A parent sign-up fragment that collects a password (and, for some country codes, a username),
 * checks them with the Saripaar validator, and sends one registration request. Most of that
 * request is built from static values that NewSignUpConditionActivity gathered earlier. setupViews
 * must run first: it creates the validator and wires the title, the toolbar next button, the
 * show-password checkbox, the eye icons and a hidden seller-code gesture on the activity footer.
 * The toolbar button and continue_register both call continueRegister, which checks connectivity
 * and then validates. The validator answers through onValidationSucceeded, which posts the
 * request, stores the returned user data and opens SuccessPage, or through onValidationFailed,
 * which marks the bad fields.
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
import com.soldedor.auth.newforgotpword.NewForgotPasswordActivity;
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
import com.soldedor.util.customView.DialogHelper;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.retrofitv1.RetrofitCallbacks;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;

import java.util.List;

public class CondtionThree extends BaseFragment implements CompoundButton.OnCheckedChangeListener, Validator.ValidationListener {

    @BindView(R.id.pe_new_password)
    ImageView eye_new_pw;
    @BindView(R.id.pe_cpassword)
    ImageView eye_cpw;
    @BindView(R.id.fname)
    EditText fname;
    @BindView(R.id.lname)
    EditText lname;
    /**
     * Checked only when validator.validate() runs: fewer than 6 characters puts this message on
     * the field and blocks the request.
     */
    @BindView(R.id.pasword)
    @Password(min = 6, message = "Password must be at least 6 characters.")
    EditText pasword;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.cpasword)
    EditText cpasword;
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
    /**
     * Checked at validation time, so an empty username stops the request with this message.
     */
    @BindView(R.id.username)
    @NotEmpty(message = "Invalid User Name.")
    EditText username;
    @BindView(R.id.btn_frgtPswd)
    TextView btn_frgtPswd;
    /**
     * Created in setupViews, so continueRegister called before setupViews would fail on a null
     * validator.
     */
    Validator validator;
    ProgressDialog progressDialog;
    /**
     * Sent unchanged as the role argument of the sign-up request.
     */
    String roleId = "27";
    /**
     * Stays null until the seller-code dialog is confirmed with non-empty text; whatever it holds
     * is passed as the last request argument.
     */
    String sellerCode;
    Toolbar toolbar;
    TextView nextMenu;
    /**
     * Tracks only taps on the eye icon; the checkbox changes the field's masking without touching
     * this flag or the icon.
     */
    Boolean passwordVisible = false;
    Boolean confirmPasswordVisible = false;
    /**
     * Set by any footer tap and not cleared in this class, so after one tap every later long press
     * opens the dialog.
     */
    boolean sellerCodeTapped = false;

    @Override
    public int getLayoutId() {
        // The layout must contain every id that CondtionThree_ViewBinding looks up, or binding
        // throws before setupViews runs.
        return R.layout.fragment_conditon_one;
    }

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public void setupViews() {
        progressDialog = new ProgressDialog(requireHostActivity());
        // Create a new validator
        validator = new Validator(this);
        validator.setValidationListener(this);
        setJoinLabel();
        // getStringExtra returns null when the extra is absent, so isEmpty throws and the catch
        // sets the fallback title; a non-empty message replaces the title and shows the
        // forgot-password link, and an empty one changes neither.
        try {
            if (!requireHostActivity().getIntent().getStringExtra("message").isEmpty()) {
                titletext.setText(requireHostActivity().getIntent().getStringExtra("message"));
                btn_frgtPswd.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            titletext.setText("Please enter your password");
        }

        // The username field is shown only when the stored country code differs from "+977". Its
        // text is sent in the request either way.
        if (getStringPref("tempCountryCode").equals("+977") || getStringPref("tempCountryCode").equals(null)) {
            username.setVisibility(View.GONE);
        } else {
            username.setVisibility(View.VISIBLE);
        }

        // The host activity's layout must contain app_tool_bar holding next_menu, otherwise these
        // lookups fail with a null reference.
        toolbar = (Toolbar) getActivity().findViewById(R.id.app_tool_bar);
        nextMenu = (TextView) toolbar.findViewById(R.id.next_menu);
        nextMenu.setVisibility(View.VISIBLE);
        nextMenu.setTypeface(FontHelper.getRegularTypeface(requireHostActivity()));
        nextMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                continueRegister();
            }
        });

        // Only the single password field is shown; the checkbox and eye handlers still change the
        // hidden confirm field.
        cpasword.setVisibility(View.GONE);
        eye_cpw.setVisibility(View.GONE);
        chk_showPswd.setOnCheckedChangeListener(this);
        setupSellerCodeTrigger();
        setupEyeToggles();
        // Pans the window when the keyboard opens so the focused field stays visible, instead of
        // resizing the layout.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * Only app code "SS" changes the label; every other code keeps the layout's text.
     */
    public void setJoinLabel() {
        String appCode = AppConfig.getAppCode().trim();
        switch (appCode) {
            case "SS":
                join_as.setText("Join Brightpath App");
                break;
        }
    }

    // A tap followed by a long press on the footer opens the seller code dialog
    private void setupSellerCodeTrigger() {
        // footer is a static field of NewSignUpConditionActivity and must already be set when
        // setupViews runs.
        NewSignUpConditionActivity.footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sellerCodeTapped = true;
            }
        });

        NewSignUpConditionActivity.footer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (sellerCodeTapped) {
                    showSellerCodeDialog();
                }
                // Returning false leaves the long press unconsumed, so normal click handling on
                // the footer still proceeds.
                return false;
            }
        });
    }

    private void showSellerCodeDialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.AppTheme_PopTheme);
        dialog.setContentView(R.layout.dialog_seller_code);
        dialog.setCancelable(true);

        final EditText etSellerCode = (EditText) dialog.findViewById(R.id.et_sellercode);
        Button btnOkay = (Button) dialog.findViewById(R.id.btn_sellercode);
        btnOkay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sellerCode = etSellerCode.getText().toString();
                // An empty entry keeps the dialog open with an error on the field. Cancelling the
                // dialog leaves sellerCode at its previous value.
                if (sellerCode.length() > 0) {
                    dialog.dismiss();
                } else {
                    etSellerCode.setError("Enter your seller code");
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Unchecked masks both fields and checked shows them in plain text. Each change moves the
        // cursor back to the end of the text so typing continues there.
        if (!isChecked) {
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
        // When offline, the error goes to txt_error and the fields are not validated; online, the
        // result arrives through the two ValidationListener callbacks below.
        if (NetworkUtils.isConnected(requireHostActivity())) {
            validator.validate();
        } else {
            showError(getString(R.string.no_connection));
        }
    }

    private void showError(String message) {
        DialogHelper.showMessage(txt_error, message);
    }

    @OnClick(R.id.btn_frgtPswd)
    public void btn_frgtPswd() {
        // Opens password recovery for the "parent" user type, prefilled with the mobile number
        // saved on NewSignUpConditionActivity.
        Intent intent = new Intent(requireHostActivity(), NewForgotPasswordActivity.class);
        intent.putExtra("user", "parent");
        intent.putExtra("mobile", NewSignUpConditionActivity.mobile);
        startActivity(intent);
    }

    @Override
    public void onValidationSucceeded() {
        // Combines the entered password and username, the stored country code, roleId and
        // sellerCode with the values saved earlier on NewSignUpConditionActivity. ApiCallHandler
        // shows its default loading indicator while the call runs.
        new ApiCallHandler()
                .setActivity(requireHostActivity())
                .showDefaultLoading()
                .setJsonCall(AppController.apiServiceFor(requireHostActivity()).newsingup_scode(NewSignUpConditionActivity.studentId,
                        NewSignUpConditionActivity.studentFirstName, NewSignUpConditionActivity.studentLastName, NewSignUpConditionActivity.studentClassId,
                        NewSignUpConditionActivity.support, readText(pasword), NewSignUpConditionActivity.condition,
                        " ", NewSignUpConditionActivity.email, username.getText().toString(), getStringPref("tempCountryCode"), NewSignUpConditionActivity.mobile,
                        NewSignUpConditionActivity.orgId, NewSignUpConditionActivity.orgName, roleId, NewSignUpConditionActivity.orgAddress, NewSignUpConditionActivity.firstName,
                        NewSignUpConditionActivity.lastName, NewSignUpConditionActivity.countryId, sellerCode))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject data) {
                        // The response can arrive after the fragment has left its activity;
                        // getActivity then returns null and the result is dropped.
                        if (requireHostActivity() != null) {
                            RetrofitCallbacks.AuthCallback authResponse = AppController.fromActivity(requireHostActivity()).getGson().fromJson(data.toString(), RetrofitCallbacks.AuthCallback.class);
                            UserSessionStore.parseUserSyncString(requireHostActivity(), authResponse.getUserData());
                            Intent intent = new Intent(requireHostActivity(), SuccessPage.class);
                            intent.putExtra("message", authResponse.getMessage());
                            intent.putExtra("usermessage", authResponse.getUserMessage());
                            // Clearing the task and starting a new one removes the sign-up
                            // screens, so Back from SuccessPage cannot return here.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                    Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(String message, String errorType, int code) {
                        if (requireHostActivity() != null) {
                            showError(message);
                        }
                    }
                });
    }


    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Both annotated fields are EditTexts, so the cast holds for every error these two rules
        // produce. Each error sets its own field's message.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(requireHostActivity());
            // Display error messages
            ((EditText) view).setError(message);
        }
    }


    @OnClick(R.id.terms_condition)
    public void terms() {
        Intent termnCondition = new Intent(requireHostActivity(), TermsOfUseActivity.class);
        startActivity(termnCondition);
    }

    @OnClick(R.id.privacypolicy)
    public void privacypolicy() {
        Intent privacyPolicy = new Intent(requireHostActivity(), PrivacyPolicyActivity.class);
        startActivity(privacyPolicy);
    }

    public void setupEyeToggles() {

        // Each icon flips its own flag, swaps its image and switches the field between masked and
        // plain text, then moves the cursor back to the end.
        eye_new_pw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            public void onClick(View v) {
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
