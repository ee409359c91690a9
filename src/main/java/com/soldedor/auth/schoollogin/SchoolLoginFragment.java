/*
 * Signs a teacher in with a mobile number and a password. A click on the login button sets and
 * reloads the app type and clears old field errors. When the device is online it then runs the
 * Saripaar validator: success leads to submitLogin, and failure puts messages on the enclosing
 * input layouts. A successful reply goes to saveSchoolData, which stores optional school, billing
 * and exam preferences and passes the reply's message to onLoginSuccess, which builds the session
 * and replaces the host activity with the landing screen. Separately, a text watcher sends a
 * tracking call once the number looks complete.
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
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.util.ActivityRouter;
import com.soldedor.util.AppConfig;
import com.soldedor.util.AppUtils;
import com.soldedor.util.Logger;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.PrefKeys;
import com.soldedor.util.UserSessionStore;
import com.soldedor.util.customView.SnackbarHelper;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.retrofitv1.JsonStatusCallback;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mobsandgeeks.saripaar.annotation.Pattern;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SchoolLoginFragment extends BaseFragment implements Validator.ValidationListener {
    /**
     * Saripaar checks this field against the same pattern that isValidMobile uses: a leading 9 and
     * at least one more character, so "9" alone fails and "91" passes. Length is not checked here.
     */
    @BindView(R.id.mobile)
    @Pattern(regex = "^[9].{1,}", message = "Invalid mobile number")
    TextInputEditText mobile;

    /**
     * Only a minimum length of six is enforced; no other password rule applies.
     */
    @BindView(R.id.password)
    @Password(min = 6, message = "Password must be at least 6 characters")
    TextInputEditText password;

    /**
     * These two layouts wrap the mobile and password fields and show the validation messages;
     * clearErrors switches their error display off before each run.
     */
    @BindView(R.id.mobno)
    TextInputLayout mobno;

    @BindView(R.id.pword)
    TextInputLayout pword;
    Activity activity;
    Validator validator;

    public SchoolLoginFragment setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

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
        // The validator must exist before onLogin calls validate(); it reports back through this
        // fragment's onValidationSucceeded and onValidationFailed.
        validator = new Validator(this);
        validator.setValidationListener(this);


        addMobileWatcher();
    }

    @OnClick
    public void onLogin() {
        // The app type is written and then loaded on every click, before the connection check and
        // validation, so it is in place whether or not the request is sent.
        AppConfig.setAppType(requireHostActivity(), "CT");
        AppConfig.loadAppType(requireHostActivity());
        // Earlier errors are hidden first so that only messages from this validation run stay
        // visible.
        clearErrors();
        if (NetworkUtils.isConnected(requireHostActivity())) {
            validator.validate();
        } else {
            SnackbarHelper.showErrorSnackbar(requireHostActivity(), getView(), getString(R.string.no_connection));
        }
    }


    @Override
    public void onValidationSucceeded() {
        submitLogin();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (int i = 0; i < errors.size(); i++) {
            // The failing EditText sits two levels below its TextInputLayout, inside the layout's
            // inner frame, so this cast depends on that nesting. A field placed any other way
            // throws ClassCastException here.
            TextInputLayout il = (TextInputLayout) errors.get(i).getView().getParent().getParent();
            il.setError(errors.get(i).getCollatedErrorMessage(requireHostActivity()));
            Logger.log("Errmsg-->" + errors.get(i).getCollatedErrorMessage(requireHostActivity()));
        }
    }

    private void addMobileWatcher() {
        mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Fires on every edit that leaves exactly ten characters starting with 9, such as
                // typing the tenth digit or replacing one digit at length ten, so the track call
                // can be sent more than once.
                if (mobile.getText().toString().length() == 10 && isValidMobile(mobile.getText().toString())) {
                    sendLoginTrack(mobile.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private boolean isValidMobile(String mobile) {

        java.util.regex.Pattern pattern;
        java.util.regex.Matcher matcher;


        // The pattern is compiled on each call, and matches() must consume the whole input.
        // Because of .{1,}, any characters may follow the leading 9, including non-digits.
        pattern = java.util.regex.Pattern.compile("^[9].{1,}");
        matcher = pattern.matcher(mobile);
        return matcher.matches();
    }

    private void sendLoginTrack(String mobile) {
        // Sends the country code stored under tempCountryCode along with the number. Both
        // callbacks are empty, so the outcome never affects the screen.
        new ApiCallHandler()
                .setActivity(requireHostActivity())
                .setJsonCall(AppController.apiServiceFor(requireHostActivity()).logintrack(getStringPref("tempCountryCode"), mobile))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {

                    }

                    @Override
                    public void onError(String msg, String msgSub, int errorCode) {

                    }
                });

    }

    public void submitLogin() {
        // Manufacturer and model are joined with no separator between them.
        String phoneModel = android.os.Build.MANUFACTURER
                + android.os.Build.MODEL;

        new ApiCallHandler().setActivity(requireHostActivity())
                .showDefaultLoading()
                .setJsonCall(AppController.apiServiceFor(requireHostActivity())
                        .loginTeacherUser(phoneModel, readText(mobile).trim(), AppUtils.md5Hex(readText(password)), "mobile", "app-teacher", "outlogin", ""))
                .enqueueWithStatus(new JsonStatusCallback() {
                    @Override
                    public void onSuccess(JsonObject data) {
                        saveSchoolData(data.toString(), readText(mobile).trim(), readText(password));

                    }

                    @Override
                    public void onError(String msg, String status, int errorCode, JsonObject data) {
                        // On failure the user stays on this screen, with the server's message in a
                        // snackbar.
                        SnackbarHelper.showErrorSnackbar(requireHostActivity(), getView(), msg);

                    }
                });
    }

    private void saveSchoolData(String schoolData, String mobileNo, String password) {
        try {
            String response = "";
            // If the reply has no message string, JSONException jumps to the outer catch,
            // onLoginSuccess is never reached and the user stays on the login screen.
            JSONObject json = new JSONObject(schoolData);
            response = json.getString("message");
            try {
                // All four objects are fetched before any preference is written, so a missing
                // examtype, ayear or amonth stores nothing. A missing inner key stops the writes
                // partway: without examtypeid, every value except the exam id is kept.
                JSONObject jsonob = json.getJSONObject("response");
                JSONObject ex = jsonob.getJSONObject("examtype");
                JSONObject ay = jsonob.getJSONObject("ayear");
                JSONObject am = jsonob.getJSONObject("amonth");

                setStringPref("Schoolcode_orglocation", jsonob.getString("address"));
                setStringPref("billingacademicyear", ay.getString("ayear"));
                setStringPref("billingacademicyearid", ay.getString("ayearid"));
                setStringPref("billingmonth", am.getString("monthname"));
                setStringPref("billingmonthid", am.getString("monthid"));
                setStringPref(PrefKeys.examNameKey, ex.getString("examtype"));
                setStringPref(PrefKeys.examIdKey, ex.getString("examtypeid"));

            } catch (Exception ex) {
                // school, billing and exam details are optional
            }


            // Runs even when the optional block failed. The reply's message string is what
            // UserSessionStore.parseUserSyncString receives.
            onLoginSuccess(response);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void onLoginSuccess(String response) {
        // The app type is set again on the success path, before the session is parsed.
        AppConfig.setAppType(requireHostActivity(), "CT");

        AppConfig.loadAppType(requireHostActivity());
        UserSessionStore.parseUserSyncString(requireHostActivity(), response);
        // The host activity is finished after the landing screen starts, so Back does not return
        // to login.
        startActivity(new Intent(requireHostActivity(), ActivityRouter.getLandingClass(requireHostActivity())));
        requireHostActivity().finish();


    }

    /**
     * Turning error display off also removes the messages set in onValidationFailed.
     */
    public void clearErrors() {
        mobno.setErrorEnabled(false);
        pword.setErrorEnabled(false);
    }
}
