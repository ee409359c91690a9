/*
 * Runs a password step for the mobile number held in NewSignUpConditionActivity: it checks the
 * password length with Saripaar and then logs in with that mobile and password. setupViews must
 * run before any click, because it creates the validator and wires the host toolbar's next menu,
 * the show-password check box and the eye icon. The login button and the next menu both start
 * validation after a network check. After a successful login the profile is saved and the landing
 * screen chosen by ActivityRouter opens in a new task. Some error replies route to
 * NameInputActivity instead, and reset opens the forgot-password flow for the same mobile.
 */
package com.soldedor.auth.newparentregister.condition;

import android.app.Activity;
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

import com.soldedor.auth.UserProfile;
import com.soldedor.auth.newforgotpword.NewForgotPasswordActivity;
import com.soldedor.auth.newparentregister.NameInputActivity;
import com.soldedor.auth.newparentregister.NewSignUpConditionActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.util.ActivityRouter;
import com.soldedor.util.AppConfig;
import com.soldedor.util.FontHelper;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.Retrofit.ApiResponse;
import com.soldedor.util.UserSessionStore;
import com.soldedor.util.customView.DialogHelper;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.AuthResponseCallback;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Password;

import java.util.List;

import retrofit2.Response;

public class ConditionFour extends BaseFragment implements CompoundButton.OnCheckedChangeListener, Validator.ValidationListener {

    @BindView(R.id.reset)
    TextView reset;
    @BindView(R.id.pe_new_password)
    ImageView eye_new_pw;
    @BindView(R.id.login)
    Button login;
    /**
     * This is the only Saripaar rule in this class, so any entry shorter than six characters fails
     * with this message.
     */
    @BindView(R.id.pasword)
    @Password(min = 6, message = "Password must be at least 6 characters.")
    EditText pasword;
    @BindView(R.id.chk_sow)
    CheckBox chk_showPswd;
    @BindView(R.id.txt_error)
    TextView txt_error;
    @BindView(R.id.join_as)
    TextView join_as;
    /**
     * This tracks only the eye icon; false means masked. The check box changes the same box
     * without updating it.
     */
    Boolean showPassword = false;
    Validator validator;
    ProgressDialog progressDialog;
    Toolbar toolbar;
    TextView nextMenu;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_conditon_four;
    }

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public void setupViews() {
        progressDialog = new ProgressDialog(requireHostActivity());
        validator = new Validator(this);
        validator.setValidationListener(this);
        updateJoinAsLabel();
        // The host activity must contain app_tool_bar with a next_menu child, or these lookups
        // leave null and the next calls fail.
        toolbar = getActivity().findViewById(R.id.app_tool_bar);
        nextMenu = toolbar.findViewById(R.id.next_menu);

        nextMenu.setVisibility(View.VISIBLE);
        nextMenu.setTypeface(FontHelper.getRegularTypeface(requireHostActivity()));

        // validateAndSubmit does the same thing as login, so the toolbar and the button behave the
        // same way.
        nextMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateAndSubmit();
            }
        });

        chk_showPswd.setOnCheckedChangeListener(this);
        setupPasswordToggle();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    public void updateJoinAsLabel() {
        // Only the trimmed app code "SS" replaces the label; any other code keeps the layout's
        // text.
        switch (AppConfig.getAppCode().trim()) {
            case "SS":
                join_as.setText("Join ExampleEdu App");
                break;
        }
    }

    @OnClick(R.id.login)
    public void login() {
        // With no network, validation is skipped and the no_connection string is shown in
        // txt_error.
        if (NetworkUtils.isNetworkAvailable(requireHostActivity())) {
            validator.validate();
        } else {
            showError(getString(R.string.no_connection));
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // b is the new checked state. Unchecked masks the password and checked shows it, and the
        // cursor is placed back at the end of the text.
        if (!b) {

            pasword.setTransformationMethod(PasswordTransformationMethod.getInstance());   //hide_password
            pasword.setSelection(pasword.getText().length());  //placing cursr

        } else {
            pasword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());  //show_password
            pasword.setSelection(pasword.getText().length());
        }

    }

    private void showError(String err) {
        DialogHelper.showMessage(txt_error, err);
    }

    @Override
    public void onValidationSucceeded() {
        // The call sends the mobile from NewSignUpConditionActivity with the typed password.
        // ApiCallHandler shows its default loading while the call runs, then passes the outcome to
        // the enqueueAuth callback.
        new ApiCallHandler()
                .setActivity(requireHostActivity())
                .showDefaultLoading()
                .setAuthCall(AppController.apiServiceFor(requireHostActivity()).loginUser(NewSignUpConditionActivity.mobile, readText(pasword)))
                .enqueueAuth(new AuthResponseCallback() {
                    @Override
                    public void onSuccess(Response<ApiResponse<UserProfile>> r) {
                        // The reply can arrive after the fragment has left its activity. The null
                        // check skips all work in that case.
                        if (requireHostActivity() != null) {
                            // getResponse unwraps the UserProfile from the ApiResponse body before
                            // it is saved. The flags clear the back stack, so back cannot return
                            // to the login step.
                            UserSessionStore.saveUserProfile(requireHostActivity(), r.body().getResponse());
                            Intent intent = new Intent(requireHostActivity(), ActivityRouter.getLandingClass(requireHostActivity()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(String message, String detail, int statusCode, Response<ApiResponse<UserProfile>> errorResponse) {
                        if (requireHostActivity() != null) {
                            // The message is shown for every error. Only a reply with HTTP status
                            // 200 also goes on to check the body code.
                            showError(message);
                            if (statusCode == 200) {
                                // Any exception in this block, such as a null body or a null code,
                                // is caught and dropped, and only the message stays on screen.
                                try {
                                    // codes 7 and 8 mean the account still needs name details
                                    if (errorResponse.body().getCode().equals("8")||errorResponse.body().getCode().equals("7")) {
                                        // NameInputActivity receives the reply code as cndn, plus
                                        // the trimmed mobile, the typed password and the reply's
                                        // support value. For example, a 200 reply with code "7"
                                        // shows its message and then opens NameInputActivity with
                                        // cndn "7".
                                        Intent intent = new Intent(requireHostActivity(), NameInputActivity.class);
                                        intent.putExtra("cndn", errorResponse.body().getCode());
                                        intent.putExtra("mobile", NewSignUpConditionActivity.mobile.trim());
                                        intent.putExtra("password", readText(pasword));
                                        intent.putExtra("support", errorResponse.body().getSupport());
                                        startActivity(intent);
                                    }
                                } catch (Exception e) {

                                }
                            }
                        }
                    }
                });

    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            String message = error.getCollatedErrorMessage(requireHostActivity());
        }
        // Only the last failure's collated message is shown, in txt_error rather than on the
        // field. For example, entering "abc" shows "Password must be at least 6 characters."
        String message = errors.get(errors.size() - 1).getCollatedErrorMessage(requireHostActivity());
        showError(message);
    }

    @OnClick(R.id.reset)
    public void reset() {
        // Opens forgot-password with user type "parent" and the stored mobile passed as "mobile".
        Intent i = new Intent(requireHostActivity(), NewForgotPasswordActivity.class);
        i.putExtra("user", "parent");
        i.putExtra("mobile", NewSignUpConditionActivity.mobile);
        startActivity(i);
    }

    public void validateAndSubmit() {
        // This is reached from the toolbar's next menu and matches login step for step.
        if (NetworkUtils.isNetworkAvailable(requireHostActivity())) {
            validator.validate();
        } else {
            showError(getString(R.string.no_connection));
        }
    }


    public void setupPasswordToggle() {
        // Each tap flips showPassword, swaps the drawable between ic_eye for plain text and
        // ic_eye_close for masked, and keeps the cursor at the end of the text.
        eye_new_pw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!showPassword) {
                    showPassword = true;
                    eye_new_pw.setImageResource(R.drawable.ic_eye);
                    pasword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());  //show_password
                    pasword.setSelection(pasword.getText().length());
                }
                else if (showPassword) {
                    showPassword = false;
                    eye_new_pw.setImageResource(R.drawable.ic_eye_close);
                    pasword.setTransformationMethod(PasswordTransformationMethod.getInstance());   //hide_password
                    pasword.setSelection(pasword.getText().length());
                }
            }
        });
    }

}
