/*
 * Logs a parent in with a mobile number and password. The login button checks the network, then
 * Saripaar validates the fields and success calls performLogin. That stores the parent flag, calls
 * the login API, saves the profile, loads user data on a background thread and opens the landing
 * screen as a new task. Separately, a text watcher sends a tracking call whenever the mobile
 * number reaches ten characters and starts with 9.
 */
package com.soldedor.auth.schoollogin;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.soldedor.auth.UserProfile;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.util.ActivityRouter;
import com.soldedor.util.AppConfig;
import com.soldedor.util.Logger;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.Retrofit.ApiResponse;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.UserDataManager;
import com.soldedor.util.UserSessionStore;
import com.soldedor.util.customView.SnackbarHelper;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.AuthResponseCallback;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mobsandgeeks.saripaar.annotation.Pattern;

import java.util.List;
import java.util.regex.Matcher;

import retrofit2.Response;

public class ParentLoginFragment extends BaseFragment implements Validator.ValidationListener {

    /**
     * The number must start with 9 and have at least one more character, so the whole string must
     * match: "9" fails, "91" passes.
     */
    @BindView(R.id.mobile)
    @Pattern(regex = "^[9].{1,}", message = "Invalid mobile number")
    TextInputEditText mobile;
    @BindView(R.id.mobno)
    TextInputLayout mobno;
    @BindView(R.id.pword)
    TextInputLayout pword;

    /**
     * Fewer than six characters fails validation with this message.
     */
    @BindView(R.id.password)
    @Password(min = 6, message = "Password must be at least 6 characters")
    TextInputEditText password;


    Validator validator;

    Activity activity;

    /**
     * Returns this so the pager adapter can create and configure the fragment in one expression.
     */
    public ParentLoginFragment setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * getActivity() returns null once the fragment is detached, which is why the login callbacks
     * check the result for null.
     */
    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public void setupViews() {
        // The validator is created after the views are bound, because it reads the annotated
        // fields of this fragment.
        validator = new Validator(this);
        validator.setValidationListener(this);
        setupMobileWatcher();
    }

    @OnClick(R.id.login_btn)
    public void onLogin() {
        // Old field errors are hidden first so they do not stay visible after a new attempt.
        clearErrors();
        if (NetworkUtils.isNetworkAvailable(requireHostActivity())) {
            validator.validate();
        } else {
            SnackbarHelper.showErrorSnackbar(requireHostActivity(), getView(), getString(R.string.no_connection));
        }
    }

    @Override
    public void onValidationSucceeded() {
        performLogin();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Climbs two parents from the edit text to its TextInputLayout and puts the message there;
        // the cast fails if the layout nests the field differently.
        for (int i = 0; i < errors.size(); i++) {
            ((TextInputLayout) errors.get(i).getView().getParent().getParent()).setError(errors.get(i).getCollatedErrorMessage(requireHostActivity()));
            Logger.log("Errmsg-->" + errors.get(i).getCollatedErrorMessage(requireHostActivity()));
        }
    }

    private void setupMobileWatcher() {
        mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change, so each edit that leaves exactly 10 characters matching
                // the pattern sends another tracking call; for example, deleting and retyping the
                // last digit sends it twice.
                if (mobile.getText().toString().length() == 10) {
                    if (isValidMobile(mobile.getText().toString())) {
                        trackLogin(mobile.getText().toString());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private boolean isValidMobile(String mobile) {
        java.util.regex.Pattern pattern = java.util.regex.Pattern.compile("^[9].{1,}");
        Matcher matcher = pattern.matcher(mobile);
        return matcher.matches();
    }

    /**
     * Sends the stored country code and the number. Both callbacks are empty, so failures have no
     * visible effect.
     */
    private void trackLogin(String mobile) {
        new ApiCallHandler().setActivity(requireHostActivity()).setJsonCall(AppController.apiServiceFor(requireHostActivity())
                .logintrack(
                        getStringPref("tempCountryCode"),
                        mobile
                )).enqueueTyped(new JsonCallback() {
            @Override
            public void onSuccess(JsonObject response) {

            }

            @Override
            public void onError(String message, String errorCode, int responseCode) {

            }

        });
    }

    public void performLogin() {

        // The flag is written before the request, so it is true even when the login fails.
        SharedPrefs.putBoolean(requireHostActivity(), "isparent", true);
        new ApiCallHandler().setActivity(requireHostActivity())
                .showDefaultLoading()
                .setAuthCall(AppController.apiServiceFor(requireHostActivity())
                .loginUser(readText(mobile).trim(), readText(password)))
                .enqueueAuth(new AuthResponseCallback() {
            @Override
            public void onSuccess(Response<ApiResponse<UserProfile>> response) {
                // The response can arrive after the fragment has left its activity, and then
                // nothing is done.
                if (requireHostActivity() != null) {
                    // The type is set and then loaded so that the steps below run with the "SS"
                    // configuration.
                    AppConfig.setAppType(requireHostActivity(), "SS");
                    AppConfig.loadAppType(requireHostActivity());
                    UserSessionStore.saveUserProfile(requireHostActivity(), response.body().getResponse());
                    TrackingHelper.sendGcmRegistration(requireHostActivity());
                    // User data is loaded while the landing screen starts, and any exception in
                    // the load is swallowed.
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                UserDataManager.loadUserDataFromResponse(requireHostActivity(), response);
                            } catch (Exception e) {
                            }
                        }
                    }.start();
                    Intent homepage = new Intent(requireHostActivity(), ActivityRouter.getLandingClass(requireHostActivity()));
                    // Clearing the task removes the login screens from the back stack, so Back
                    // does not return to them.
                    homepage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(homepage);
                }
            }

            @Override
            public void onError(String message, String errorCode, int responseCode, Response<ApiResponse<UserProfile>> response) {
                if (requireHostActivity() != null) {
                    SnackbarHelper.showErrorSnackbar(requireHostActivity(), getView(), message);
                }
            }
        });
    }

    /**
     * Turning error display off hides the messages that onValidationFailed set.
     */
    public void clearErrors() {
        mobno.setErrorEnabled(false);
        pword.setErrorEnabled(false);
    }
}
