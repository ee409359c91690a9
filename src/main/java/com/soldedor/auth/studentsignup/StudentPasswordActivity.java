/*
 * Runs the last step of student sign-up: choosing a username and password and creating the
 * account. Saripaar validates the three annotated fields. On success, createStudentUser is called
 * with details carried in intent extras, a country code from preferences, the typed credentials
 * and an optional seller code. When the server accepts the request, the profile is stored and the
 * app opens either MainCourseActivity or WebSuccessActivity in a new task. When it rejects a
 * username and returns suggestions, a dialog lets the user pick one and submit again. The screen
 * also handles password visibility, a seller-code dialog opened by a tap on the footer followed by
 * a long press, and links to terms, privacy policy, login and a help video.
 */
package com.soldedor.auth.studentsignup;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldedor.auth.UserProfile;
import com.soldedor.auth.simpleflow.MainCourseActivity;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.auth.terms.PrivacyPolicyActivity;
import com.soldedor.auth.terms.TermsOfUseActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.AppConfig;
import com.soldedor.util.AppUtils;
import com.soldedor.util.KeyboardVisibilityListener;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.Retrofit.ApiResponse;
import com.soldedor.util.UserDataManager;
import com.soldedor.util.UserSessionStore;
import com.soldedor.util.customView.DialogHelper;
import com.soldedor.util.customView.SuggestionDialog;
import com.soldedor.util.customView.SuggestionListener;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.AuthResponseCallback;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;

import java.util.List;

import retrofit2.Response;

/**
 * Acts as listener for the show-password checkbox and for Saripaar validation results.
 */
public class StudentPasswordActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, Validator.ValidationListener {

    @BindView(R.id.next_menu)
    TextView next;

    /**
     * Blank input fails validation with this message.
     */
    @BindView(R.id.username)
    @NotEmpty(message = "Invalid User Name.")
    EditText username;

    @BindView(R.id.cancel)
    TextView cancel;

    @BindView(R.id.password)
    @Password(message = "Password must be at least 6 characters.", min = 6)
    EditText password;

    @BindView(R.id.cpassword)
    @ConfirmPassword(message = "Confirm Password did not match.")
    EditText cpassword;

    @BindView(R.id.join_as)
    TextView join_as;

    @BindView(R.id.txt_error)
    TextView txt_error;

    @BindView(R.id.continue_register)
    Button continue_register;

    @BindView(R.id.userlabel)
    TextView userlabel;

    @BindView(R.id.useridcntn)
    CardView useridcntn;

    @BindView(R.id.chk_sow)
    CheckBox chk_showPswd;

    @BindView(R.id.terms_condition)
    TextView terms_condition;

    @BindView(R.id.help_text)
    TextView help_text;

    Validator validator;
    ProgressDialog progressDialog;
    @BindView(R.id.footer)
    TextView footer;

    @BindView(R.id.privacypolicy)
    TextView privacypolicy;
    /**
     * Eye-icon state for each password field, tracked separately; both start false, meaning the
     * text is masked.
     */
    Boolean passwordVisible = false, cpasswordVisible = false;
    /**
     * Stays empty unless the seller-code dialog sets it, and is sent as-is in createStudentUser.
     */
    String sellerCode = "";
    /**
     * Set by a plain tap on the footer; the long-press handler opens the seller-code dialog only
     * after it is true.
     */
    boolean footerTapped = false;

    @BindView(R.id.pe_new_password)
    ImageView eye_new_pw;

    @BindView(R.id.pe_cpassword)
    ImageView eye_cpw;

    @Override
    public int getLayoutId() {
        return R.layout.activity_student_password;
    }

    @Override
    public Activity getActivityContext() {
        return StudentPasswordActivity.this;
    }

    @Override
    public void initViews() {
        setupToolbar(getResources().getString(R.string.log_register), null, true);

        // A non-empty "tempusername" preference pre-fills the username, shows the cancel control
        // and moves focus to the password; a null or empty value leaves the field empty.
        if (getStringPref("tempusername") == null || getStringPref("tempusername").equals("")) {

        } else {
            username.setText(getStringPref("tempusername"));
            cancel.setVisibility(View.VISIBLE);
            password.requestFocus();
        }
        // For class id "622667" the username label and its container are hidden; the same value
        // later sends the user to MainCourseActivity.
        if (getIntent().getStringExtra("classid").equals("622667")) {
            userlabel.setVisibility(View.GONE);
            useridcntn.setVisibility(View.GONE);
        }

        progressDialog = new ProgressDialog(getActivityContext());

        validator = new Validator(this);
        validator.setValidationListener(this);

        chk_showPswd.setOnCheckedChangeListener(this);

        next.setVisibility(View.VISIBLE);
        next.setText(getResources().getString(R.string.log_next));


        // The footer is hidden while the soft keyboard is shown and restored when the keyboard
        // closes.
        KeyboardVisibilityListener.register(this, new KeyboardVisibilityListener.VisibilityCallback() {
            @Override
            public void onVisibilityChanged(boolean visible) {
                if (visible) {
                    footer.setVisibility(View.GONE);
                } else {
                    footer.setVisibility(View.VISIBLE);
                }
            }
        });

        if (AppConfig.isHelpNeeded(getActivityContext())) {
            help_text.setVisibility(View.VISIBLE);
        } else {
            help_text.setVisibility(View.GONE);

        }

        // These helpers rely on bound views, so they run at the end of initViews.
        setupFooterListeners();
        setJoinLabel();
        setupPasswordToggles();
    }

    @OnClick(R.id.tvLogin)
    public void onLoginClick() {
        Intent i = new Intent(getActivityContext(), MainLoginActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    /**
     * Label choice: source "student" gives the student label; otherwise an app type of "K" after
     * trimming (so " K " also matches) gives log_join, and any other type gives the other label.
     */
    private void setJoinLabel() {
        if (getIntent().getStringExtra("source").equals("student")) {
            join_as.setText(R.string.midaseclass_student);
        } else {
            if (AppConfig.getAppType(getActivityContext()).trim().equals("K"))
                join_as.setText(R.string.log_join);
            else
                join_as.setText(R.string.midaseclass_other);
        }
    }

    /**
     * Two steps open the dialog: a tap, then a long press. Because onLongClick returns false, a
     * long press also counts as a click on release. A first long press therefore sets footerTapped
     * without opening the dialog, and the next long press opens it.
     */
    private void setupFooterListeners() {
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                footerTapped = true;
            }
        });
        footer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (footerTapped) {
                    showSellerCodeDialog();
                }
                return false;
            }
        });
    }

    /**
     * The cancelable dialog does not clear sellerCode if it is dismissed with Back, so any earlier
     * value is kept.
     */
    private void showSellerCodeDialog() {
        final Dialog dialog = new Dialog(this, R.style.AppTheme_PopTheme);
        dialog.setContentView(R.layout.dialog_seller_code);
        dialog.setCancelable(true);
        final EditText sellerCodeInput = dialog.findViewById(R.id.et_sellercode);
        final Button enterButton = dialog.findViewById(R.id.btn_sellercode);
        enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is stored before the length check, so pressing Enter on an empty field
                // resets sellerCode to "" and keeps the dialog open with an error.
                sellerCode = sellerCodeInput.getText().toString();
                if (sellerCode.length() > 0) {
                    dialog.dismiss();
                } else {
                    sellerCodeInput.setError("Enter your seller code");
                }
            }
        });
        dialog.show();
    }

    /**
     * The checkbox unmasks or masks both fields together.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            // Puts the cursor back at the end after the transformation method changes.
            password.setSelection(password.getText().length());

            //second editText
            cpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            cpassword.setSelection(cpassword.getText().length());

        } else {
            password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            password.setSelection(password.getText().length());

            //second editText
            cpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            cpassword.setSelection(cpassword.getText().length());
        }
    }

    @OnClick(R.id.terms_condition)
    public void terms() {
        Intent termsActivity = new Intent(getActivityContext(), TermsOfUseActivity.class);
        startActivity(termsActivity);
    }

    @OnClick(R.id.cancel)
    public void cancel() {
        // Clears the pre-filled username, hides this control, focuses the field and forces the
        // soft keyboard open for typing.
        cancel.setVisibility(View.GONE);
        username.setText(null);
        username.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    @OnClick(R.id.privacypolicy)
    public void privacypolicy() {
        Intent privacyActivity = new Intent(getActivityContext(), PrivacyPolicyActivity.class);
        startActivity(privacyActivity);
    }

    /**
     * The connectivity check runs before validation, so no request is made while offline.
     */
    @OnClick(R.id.continue_register)
    public void continueRegister() {
        if (!NetworkUtils.isConnected(getActivityContext())) {
            showError(getString(R.string.no_connection));
            return;
        }
        validator.validate();
    }

    /**
     * Does the same as continueRegister, but for the toolbar's next item.
     */
    @OnClick({R.id.next_menu})
    public void continueRegisters() {
        if (!NetworkUtils.isConnected(getActivityContext())) {
            showError(getString(R.string.no_connection));

            return;
        }
        validator.validate();
    }

    private void showError(String message) {
        DialogHelper.showMessage(txt_error, message);
    }

    @Override
    public void onValidationSucceeded() {

        // Most arguments come from intent extras passed by earlier screens, and an extra that was
        // never set is sent as null. The country code comes from the "tempCountryCode" preference;
        // username, password and sellerCode come from this screen.
        new ApiCallHandler()
                .setActivity(getActivityContext())
                .showDefaultLoading()
                .setAuthCall(AppController.apiServiceFor(getActivityContext()).createStudentUser(getIntent().getStringExtra("sdistrictid"),
                        getIntent().getStringExtra("address"),
                        getIntent().getStringExtra("support"),
                        getStringPref("tempCountryCode"),
                        getIntent().getStringExtra("mobile"),
                        getIntent().getStringExtra("fname"),
                        getIntent().getStringExtra("lname"),
                        getIntent().getStringExtra("sfname"),
                        getIntent().getStringExtra("slname"),
                        getIntent().getStringExtra("classid"),
                        getText(username),
                        getText(password),
                        sellerCode))
                .enqueueAuth(new AuthResponseCallback() {
                    @Override
                    public void onSuccess(Response<ApiResponse<UserProfile>> response) {
                        if (getActivityContext() == null) return;
                        // The profile is stored first; any exception from loadUserDataFromResponse
                        // is swallowed so navigation still happens.
                        UserSessionStore.saveUserProfile(getActivityContext(), response.body().getResponse());

                        try {
                            UserDataManager.loadUserDataFromResponse(getActivityContext(), response);
                        } catch (Exception ignored) {
                        }

                        // Sets the "selschool" preference to "Select" before leaving the screen.
                        setStringPref("selschool", "Select");
                        Intent intent;
                        // Class id "622667" goes to MainCourseActivity; every other class id goes
                        // to WebSuccessActivity.
                        if (getIntent().getStringExtra("classid").equals("622667")) {
                            intent = new Intent(getActivityContext(), MainCourseActivity.class);
                        } else {
                            intent = new Intent(getActivityContext(), WebSuccessActivity.class);
                        }

                        // Forwards the server's message and the same sign-up extras to the next
                        // screen.
                        intent.putExtra("message", response.body().getMessage());
                        intent.putExtra("support", getIntent().getStringExtra("support"));
                        intent.putExtra("code", getIntent().getStringExtra("code"));
                        intent.putExtra("fname", getIntent().getStringExtra("fname"));
                        intent.putExtra("lname", getIntent().getStringExtra("lname"));
                        intent.putExtra("sfname", getIntent().getStringExtra("sfname"));
                        intent.putExtra("slname", getIntent().getStringExtra("slname"));
                        intent.putExtra("classid", getIntent().getStringExtra("classid"));
                        intent.putExtra("mobile", getIntent().getStringExtra("mobile"));
                        // A fresh task clears the sign-up screens from the back stack.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(String message, String code, int statusCode, Response<ApiResponse<UserProfile>> response) {
                        if (getActivityContext() == null) return;

                        // When the error body carries a non-empty suggestions list, the dialog
                        // shows them with only a "Dismiss" action. Picking one puts it in the
                        // username field with the cursor at the end, and the user then submits
                        // again. Without suggestions, the error message is shown inline.
                        if (response.body().getSuggestions() != null && !response.body().getSuggestions().isEmpty()) {
                            new SuggestionDialog(getActivityContext(), response.body().getSuggestions(), response.body().getMessage(), new SuggestionListener() {
                                @Override
                                public void onOkClicked() {
                                }

                                @Override
                                public void onItemSelected(String item) {
                                    username.setText(item);
                                    username.setSelection(username.getText().length());
                                }

                                @Override
                                public void onCancelClicked() {
                                }
                            }).hideOkButton().setCancelText("Dismiss").show();
                        } else {
                            showError(message);
                        }
                    }
                });
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Each failing field gets its own inline error; the cast holds because all three annotated
        // fields are EditTexts.
        for (ValidationError error : errors) {
            ((EditText) error.getView()).setError(error.getCollatedErrorMessage(getActivityContext()));
        }
    }

    /**
     * Each eye icon toggles only its own field: ic_eye while the text is visible, ic_eye_close
     * while it is masked.
     */
    public void setupPasswordToggles() {
        eye_new_pw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!passwordVisible) {
                    passwordVisible = true;
                    eye_new_pw.setImageResource(R.drawable.ic_eye);

                    //show password
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    password.setSelection(password.getText().length());
                } else {
                    passwordVisible = false;
                    eye_new_pw.setImageResource(R.drawable.ic_eye_close);
                    //hide password
                    password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    password.setSelection(password.getText().length());
                }

            }
        });

        eye_cpw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!cpasswordVisible) {
                    cpasswordVisible = true;
                    eye_cpw.setImageResource(R.drawable.ic_eye);

                    //show password
                    cpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    cpassword.setSelection(cpassword.getText().length());
                } else {
                    cpasswordVisible = false;
                    eye_cpw.setImageResource(R.drawable.ic_eye_close);
                    //hide password
                    cpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    cpassword.setSelection(cpassword.getText().length());
                }

            }
        });
    }

    @OnClick({R.id.help_text})
    public void help() {
        // The help link, visible only when AppConfig.isHelpNeeded is true, plays the sign-up
        // video.
        AppUtils.playSignupVideo(this);
    }
}
