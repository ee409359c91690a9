/*
 * Runs the sign-in screen. It sets labels and input rules for each app type, offers a language
 * spinner that switches the locale and rebuilds the screen, checks the username and then the
 * password, and sends the login request. initViews wires the widgets, while onResume reloads the
 * app type and reapplies the per-type layout. login() passes through the validator to loginTeacher
 * for type "T", or to loginStudent for every other type. The server's type and code values then
 * decide which screen starts next, and a test-mode cache of the last student login response lets
 * OfflineLogin repeat that navigation without a network.
 */
package com.soldedor.auth;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.SliderActivity;
import com.soldedor.auth.countrycodemobileno.CountryCodeMobileNoActivity;
import com.soldedor.auth.newforgotpword.NewForgotPasswordActivity;
import com.soldedor.auth.newparentregister.MobileNoPageActivity;
import com.soldedor.auth.newparentregister.NewStudentCodeDetailActivity;
import com.soldedor.auth.newparentregister.SchoolDetailActivity;
import com.soldedor.auth.newsignup.SignupSelectionActivity;
import com.soldedor.auth.teachersignup.newsingup.NameInputActivity;
import com.soldedor.auth.teachersignup.newsingup.NewSignUpConditionActivity;
import com.soldedor.auth.teachersignup.newsingup.location.LocationActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.selectcourse.SelectCourseActivity;
import com.soldedor.storage.FileStore;
import com.soldedor.util.ActivityRouter;
import com.soldedor.util.AppConfig;
import com.soldedor.util.AppUtils;
import com.soldedor.util.FontHelper;
import com.soldedor.util.KeyboardVisibilityListener;
import com.soldedor.util.Logger;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.PrefKeys;
import com.soldedor.util.Retrofit.ApiResponse;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.UserDataManager;
import com.soldedor.util.UserSessionStore;
import com.soldedor.util.customView.ConfirmDialog;
import com.soldedor.util.customView.DialogHelper;
import com.soldedor.util.customView.SignupSelectDialog;
import com.soldedor.util.customView.SignupSelectListener;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.AuthResponseCallback;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.retrofitv1.JsonStatusCallback;
import com.soldedor.util.retrofitv1.RetrofitCallbacks;
import com.soldedor.videoplayer.MobileVideoPlayer;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Password;

import java.util.List;
import java.util.Locale;
import java.util.TimerTask;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Implements both the spinner listener, for the language choice, and the validator listener, so
 * validator.validate() in login() comes back into onValidationSucceeded or onValidationFailed on
 * this same instance.
 */
public class LoginActivity extends BaseActivity implements AdapterView.OnItemSelectedListener, Validator.ValidationListener {

    @BindView(R.id.login_title)
    TextView login_title;
    @BindView(R.id.btn_register)
    Button btn_register;
    @BindView(R.id.layout_create_new)
    LinearLayout layout_create_new;
    @BindView(R.id.layout_new_to_midas)
    LinearLayout layout_new_to_midas;
    @BindView(R.id.signup_title)
    TextView signup_title;
    /**
     * Built in initViews with this activity as both target and listener; Saripaar reads rules from
     * annotated fields, and in this class only password carries one.
     */
    Validator validator;
    /**
     * Both gap fields are hidden for every app type at the start of updateUiForUserType.
     */
    @BindView(R.id.livelygap1)
    EditText lefgap1;
    @BindView(R.id.livelygap2)
    EditText lefgap2;
    @BindView(R.id.mobiletext)
    TextView mobiletext;
    @BindView(R.id.username)
    EditText username;
    /**
     * The only validated field: fewer than six characters sends the validator to
     * onValidationFailed, so a five-character entry such as "abc12" is rejected before any request
     * is made.
     */
    @Password(min=6, message="Password must be at least 6 characters")
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.btn_frgtPswd)
    TextView btn_frgtPswd;
    @BindView(R.id.login_button)
    Button login_btn;
    @BindView(R.id.footer)
    TextView footer;
    @BindView(R.id.midas_logo)
    ImageView midas_logo;
    @BindView(R.id.slogan)
    TextView slogan;
    @BindView(R.id.password_viewer)
    ImageView password_viewer;
    /**
     * Tracks which transformation the password field uses; false means masked, and
     * setupPasswordToggle flips it on each tap of password_viewer.
     */
    Boolean passwordVisible = false;
    /**
     * Created in initViews and dismissed on the result paths in handleLoginResponse,
     * onLoginSuccess and loginStudent.
     */
    ProgressDialog progressDialog;
    /**
     * Holds the "login_condition" extra; only the value "hide" changes the layout in
     * setupLoginTitles.
     */
    String loginCondition;
    @BindView(R.id.login_loading_spinner)
    ProgressBar loading_spinner;

    /**
     * Shown only in test mode, the same condition under which loginStudent writes the cache and
     * OfflineLogin agrees to read it.
     */
    @BindView(R.id.offline_login_button)
    Button offline_login_btn;
    @BindView(R.id.help_text)
    TextView help_text;
    /**
     * Made visible only for app type "K" in setupLoginTitles.
     */
    @BindView(R.id.rl_gender)
    RelativeLayout spinner_layout;
    @BindView(R.id.spinner_language)
    Spinner spinner;

    /**
     * Kept as a field so the dialog callbacks in help() can add the chosen video address to the
     * intent built before the dialog opens.
     */
    Intent helpVideoIntent;
    @BindView(R.id.singlelogin)
    RelativeLayout singlelogin;

    /**
     * Static, so the last chosen language code is shared by every instance; onItemSelected writes
     * it before calling changeLanguage.
     */
    public static String languageCode = "np";

    /**
     * Static locale replaced by changeLanguage each time a language is applied.
     */
    public static Locale myLocale;
    /**
     * Parallel to flagResIds: spinner position 0 shows the first name with the first flag and maps
     * to "np", and position 1 maps to "en" in onItemSelected.
     */
    String[] languageNames = new String[]{"नेपाली" , "English"};
    int flagResIds[] = new int[]{ R.drawable.flag_nepal , R.drawable.flag_britain };


    Boolean resumed = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initViews() {
        setupToolbar("Login", null,true);
        AppController.dialogShown = false;
        AppController.showIntervalDialog = false;
        AppController.dialogFlag = false;
        // The validator must exist and have its listener before login() calls validate(); without
        // the listener the validation result would reach no code on this screen.
        validator = new Validator(this);
        validator.setValidationListener(this);
        progressDialog = new ProgressDialog(this);
        // The permission request is posted to the UI thread from here, so it starts when the
        // screen is set up, not when the user first logs in.
        requestStoragePermission();
        setupPasswordToggle();
        setupUsernameWatcher();

        // Test mode controls three places together: this button, the cache write in loginStudent
        // and the guard in OfflineLogin.
        if (AppConfig.isTestMode()) {
            offline_login_btn.setVisibility(View.VISIBLE);
        } else {
            offline_login_btn.setVisibility(View.GONE);
        }

        if (AppConfig.isHelpNeeded(getActivityContext())) {
            help_text.setVisibility(View.VISIBLE);
        } else {
            help_text.setVisibility(View.GONE);
        }


        signup_title.setTypeface(FontHelper.getRegularTypeface(this));
        login_title.setTypeface(FontHelper.getRegularTypeface(this));

        // Hides the footer while the soft keyboard is open and shows it again when the keyboard
        // closes; the registration is dropped in onDestroy through unregisterAll.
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

        setupLanguageSpinner();
        setupLoginTitles();
    }

    /**
     * Setting the listener means Android also reports the initial selection after layout, so
     * changeLanguage runs with position 0 at start; it rebuilds the screen only when the locale
     * actually differs.
     */
    public void setupLanguageSpinner(){
        spinner.setOnItemSelectedListener(this);
        CountrySpinnerAdapter adapter = new CountrySpinnerAdapter(getApplicationContext(), flagResIds, languageNames);
        spinner.setAdapter(adapter);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}

    /**
     * Positions other than 0 and 1 leave languageCode unchanged, so the previous code is applied
     * again.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if(position==0){
            languageCode = "np";
        }else if(position==1){
            languageCode = "en";
        }
        changeLanguage(languageCode);
    }

    /**
     * Writes the new locale into the base context's resource configuration and then recreates the
     * activity, so the views inflate again with strings for that locale.
     */
    public void changeLanguage(String languageCode) {
        Locale current = getResources().getConfiguration().locale;

        Resources res = getResources();
        // Change locale settings in the app.
        Configuration conf = res.getConfiguration();
        myLocale = new Locale(languageCode);
        conf.setLocale(myLocale);
        getBaseContext().getResources().updateConfiguration(conf, getBaseContext().getResources().getDisplayMetrics());
        Logger.log(current + "+++++" + myLocale);
        // Compares the string forms of the old and new locales. With "np" active and "np" chosen,
        // nothing is rebuilt; choosing "en" from "np" triggers recreate.
        if(!current.toString().equals(myLocale.toString())) {
            recreate();
        }
    }

    /**
     * Prefills username from a "mobile" extra and moves focus to the password, so a caller that
     * already has the number only needs the password typed.
     */
    private void setupLoginTitles() {
        if (getIntent().getStringExtra("mobile") != null) {
            username.setText(getIntent().getStringExtra("mobile"));
            password.requestFocus();
        }

        // When the "login_condition" extra is absent, equals on null throws and the catch shows
        // the new-user block and hides the create-new block. Any value other than "hide" leaves
        // both layouts as inflated.
        try {
            loginCondition = getIntent().getStringExtra("login_condition");
            if (loginCondition.equals("hide")) {
                layout_new_to_midas.setVisibility(View.GONE);
                layout_create_new.setVisibility(View.VISIBLE);
                login_title.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            layout_new_to_midas.setVisibility(View.VISIBLE);
            layout_create_new.setVisibility(View.GONE);
        }

        // The app type is trimmed here but not in the other app-type switches. Type "K" is the
        // only one that reveals the language spinner and takes its titles from localized
        // resources, and "T" also sets the support footer text.
        switch (AppConfig.getDefaultAppType().trim()) {
            case "T":
                signup_title.setText("Are you new to Brightleaf App?");
                login_title.setText("Already a Brightleaf App User?");
                footer.setText("You will get password to use this App from your School.\nTechnical Support (7AM to 9 PM) \n 9800000000, 9800000001, 01-0000000");
                break;
            case "SS":
                signup_title.setText("Are you new to Brightleaf App?");
                login_title.setText("Already a Brightleaf App User?");
                break;
            case "K":
                spinner_layout.setVisibility(View.VISIBLE);
                signup_title.setText(getResources().getString(R.string.new_user_msg));
                login_title.setText(getResources().getString(R.string.log_credential));
                break;
            default:
                break;
        }
    }

    /**
     * Reports a possible mobile number to the server as soon as it looks complete, independent of
     * pressing login.
     */
    private void setupUsernameWatcher() {
        username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // No action required
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Fires on every change that leaves exactly ten characters starting with 9. For
                // example, typing "9812345678" calls trackLogin at the tenth digit, and deleting
                // and retyping the last digit calls it again.
                if (username.getText().toString().length() == 10
                        && isMobileNumber(username.getText().toString())) {
                    trackLogin(username.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // No action required
            }
        });
    }

    /**
     * Tapping swaps between plain and masked text and updates the eye icon to match
     * passwordVisible.
     */
    private void setupPasswordToggle() {
        password_viewer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!passwordVisible) {
                    passwordVisible = true;
                    password_viewer.setImageResource(R.drawable.ic_eye);
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Resetting the selection keeps the caret at the end of the typed password
                    // after the transformation swap.
                    password.setSelection(password.getText().length());
                } else {
                    passwordVisible = false;
                    password_viewer.setImageResource(R.drawable.ic_eye_close);
                    password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    password.setSelection(password.getText().length());
                }
            }
        });
    }

    private void requestStoragePermission() {
        // TimerTask is used here only as the Runnable handed to runOnUiThread; it is never
        // scheduled on a Timer.
        runOnUiThread(new TimerTask() {
            @Override
            public void run() {
                // Requests external storage write access with request code 100; all three
                // callbacks are empty, so a grant or a denial changes nothing on this screen.
                com.permission.helper.PermissionHelper job = new com.permission.helper.PermissionHelper(LoginActivity.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        100);

                job.request(new com.permission.helper.PermissionHelper.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                    }

                    @Override
                    public void onPermissionDenied() {
                    }

                    @Override
                    public void onPermissionDeniedBySystem() {
                    }
                });
            }
        });
    }

    /**
     * Called from onResume after AppConfig.loadAppType, so labels, hints, input type, logo and
     * slogan match the type loaded at that moment. Types without a case, such as "ST", keep the
     * inflated layout apart from the two hidden gap fields.
     */
    private void updateUiForUserType() {
        lefgap1.setVisibility(View.GONE);
        lefgap2.setVisibility(View.GONE);

        switch (AppConfig.getDefaultAppType()) {
            // Type "C" accepts free text and hides the sign-up entry points, the forgot-password
            // link and the login title.
            case "C":
                mobiletext.setText("Username / Mobile Number");
                username.setHint("Username / Mobile Number");
                username.setInputType(InputType.TYPE_CLASS_TEXT);
                layout_new_to_midas.setVisibility(View.GONE);
                btn_register.setVisibility(View.GONE);
                signup_title.setVisibility(View.GONE);
                btn_frgtPswd.setVisibility(View.GONE);
                // Below API 22 the drawable comes from Resources.getDrawable, and from API 22 on
                // it comes from the activity's getDrawable; every case repeats this split with its
                // own logo.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1){
                    midas_logo.setImageDrawable(getResources().getDrawable(R.drawable.mlogo1));
                }else{
                    midas_logo.setImageDrawable(getDrawable(R.drawable.mlogo1));
                }
                login_title.setVisibility(View.GONE);
                slogan.setText("Learn whenever wherever");
                break;
            case "S":
                mobiletext.setText("Username / Mobile Number");
                username.setHint("Username / Mobile Number");
                username.setInputType(InputType.TYPE_CLASS_TEXT);
                lefgap1.setVisibility(View.GONE);
                lefgap2.setVisibility(View.GONE);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1){
                    midas_logo.setImageDrawable(getResources().getDrawable(R.drawable.mlogo));
                }else{
                    midas_logo.setImageDrawable(getDrawable(R.drawable.mlogo));
                }
                slogan.setText(getString(R.string.slogan));
                break;
            // Types "T", "P" and "SS" switch to a numeric keyboard and cap input at ten
            // characters, which is also the length the username watcher waits for.
            case "T":
                mobiletext.setText("Mobile Number");
                username.setHint("Mobile Number");
                username.setInputType(InputType.TYPE_CLASS_NUMBER);
                username.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1){
                    midas_logo.setImageDrawable(getResources().getDrawable(R.drawable.teaherlogo));
                }else{
                    midas_logo.setImageDrawable(getDrawable(R.drawable.teaherlogo));
                }
                slogan.setText("Making Life Easier");
                // Unlike "P" and "SS", type "T" also hides the sign-up entry points.
                layout_new_to_midas.setVisibility(View.GONE);
                btn_register.setVisibility(View.GONE);
                signup_title.setVisibility(View.GONE);
                break;
            case "P":
                mobiletext.setText("Mobile Number");
                username.setHint("Mobile Number");
                username.setInputType(InputType.TYPE_CLASS_NUMBER);
                username.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1){
                    midas_logo.setImageDrawable(getResources().getDrawable(R.drawable.mlogo));
                }else{
                    midas_logo.setImageDrawable(getDrawable(R.drawable.mlogo));
                }
                slogan.setText("Learn Anytime Anywhere");
                break;
            case "K":
                mobiletext.setText(getResources().getString(R.string.log_username));
                username.setHint(getResources().getString(R.string.log_username));
                username.setInputType(InputType.TYPE_CLASS_TEXT);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1){
                    midas_logo.setImageDrawable(getResources().getDrawable(R.drawable.mlogo1));
                }else{
                    midas_logo.setImageDrawable(getDrawable(R.drawable.mlogo1));
                }
                slogan.setText("Learn whenever wherever");
                break;
            case "SS":
                mobiletext.setText("Mobile Number");
                username.setHint("Mobile Number");
                username.setInputType(InputType.TYPE_CLASS_NUMBER);
                username.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1){
                    midas_logo.setImageDrawable(getResources().getDrawable(R.drawable.mlogo1));
                }else{
                    midas_logo.setImageDrawable(getDrawable(R.drawable.mlogo1));
                }
                slogan.setText("Making Life Easier");
                break;
        }
    }

    /**
     * Sends the number together with the stored "tempCountryCode" preference. Both callbacks are
     * empty, so the result never affects the login flow.
     */
    private void trackLogin(String mobileNumber) {
        new ApiCallHandler()
                .setActivity(getActivityContext())
                .setJsonCall(AppController.apiServiceFor(getActivityContext())
                        .logintrack(getStringPref("tempCountryCode"), mobileNumber))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject jsonElement) {
                        // Track logic - no action on success
                    }

                    @Override
                    public void onError(String s, String s1, int i) {
                    }
                });
    }


    /**
     * Pre-checks the username before any network or validator work. Types "S", "SS", "C" and "K"
     * need at least three characters after trimming, so "ab " fails and "abc" passes. "ST" and
     * every other type, including "T" and "P", must match the mobile pattern.
     */
    private boolean isValidUsername(String text) {
        switch (AppConfig.getDefaultAppType()) {
            case "S":
                return text.trim().length()>2;
            case "SS":
                return text.trim().length()>2;
            case "ST":
                return isMobileNumber(text);
            case "C":
            case "K":
                return text.trim().length()>2;
            default:
                return isMobileNumber(text);
        }
    }

    private boolean isMobileNumber(String text) {
        // Requires a leading 9 followed by at least one more character of any kind. "98" and
        // "9abc" pass, while "8123" and a lone "9" fail, and length is not capped here.
        String pattern = "^[9].{1,}";
        return Pattern.compile(pattern)
                .matcher(text)
                .matches();
    }

    /**
     * Picks the message shown when isValidUsername fails; only "S" and "SS" mention user names.
     */
    public String getUsernameErrorMessage() {
        switch (AppConfig.getDefaultAppType()) {
            case "S":
            case "SS":
                return "Invalid User Name/Mobile Number";
            default:
                return "Invalid Mobile Number";
        }
    }

    /**
     * The checks run in order: username format first, then network availability, then the
     * validator. Only a passing validator leads to a request, through onValidationSucceeded.
     */
    @OnClick
    public void login() {
        if (isValidUsername(username.getText().toString())) {
            if (NetworkUtils.isNetworkAvailable(getActivityContext())) {
                validator.validate();
            } else {
                DialogHelper.showMessageRes(password_viewer, R.string.no_connection);
            }
        } else {
            DialogHelper.showMessage(password_viewer, getUsernameErrorMessage());
        }
    }

    /**
     * Starts the sign-up route for the current app type after clearing the "tempusername"
     * preference that the two unregistered-user dialogs fill in.
     */
    @OnClick
    public void register() {
        setStringPref("tempusername", "");
        Intent i = new Intent();
        switch (AppConfig.getDefaultAppType()) {
            case "T":
                startActivity(new Intent(this, com.soldedor.auth.teachersignup.newsingup.MobileNoPageActivity.class));
                break;
            // Type "P" marks the user as a parent before opening the parent mobile-number step
            // with source "parent".
            case "P":
                SharedPrefs.putBoolean(this, "isparent", true);
                startActivity(new Intent(this, MobileNoPageActivity.class).putExtra("source", "parent"));
                break;
            case "S":
                i = new Intent(getActivityContext(), SelectCourseActivity.class);
                i.putExtra("callby", "new user");
                startActivity(i);
                break;
            case "SS":
                i = new Intent(getActivityContext(), SelectCourseActivity.class);
                i.putExtra("callby", "new user");
                startActivity(i);
                break;
            // Types "K" and "C" go to the country-code step with fixed class id and category
            // extras and the non-school flag "Y". Types without a case, such as "ST", start
            // nothing.
            case "K":
                 i = new Intent(getActivityContext(), CountryCodeMobileNoActivity.class);
                 i.putExtra("callby", "new user");
                 i.putExtra("classsid", "386730");
                 i.putExtra("nonschool", "Y");
                 i.putExtra("signuptype", "0");
                 i.putExtra("classcategory", "K");
                 startActivity(i);
                break;
            case "C":
                i = new Intent(getActivityContext(), CountryCodeMobileNoActivity.class);
                i.putExtra("callby", "new user");
                i.putExtra("classsid", "530261");
                i.putExtra("nonschool", "Y");
                i.putExtra("signuptype", "0");
                i.putExtra("classcategory", "CC");
                startActivity(i);
        }
    }

    /**
     * A second sign-up button bound to the same route as register.
     */
    @OnClick
    public void register2() {
        register();
    }

    @OnClick
    public void btn_frgtPswd() {
        // The listed types open NewForgotPasswordActivity with user "parent"; "S" and any other
        // type open the sign-up selection screen in forget-password mode.
        switch (AppConfig.getDefaultAppType()) {
            case "T":
            case "P":
            case "SS":
            case "K":
            case "C":
                Intent intent = new Intent(this, NewForgotPasswordActivity.class);
                intent.putExtra("user","parent");
                startActivity(intent);
                break;
            default:
                intent = new Intent(getActivityContext(), SignupSelectionActivity.class);
                intent.putExtra("callby", "forgetPassword");
                startActivity(intent);
                break;
        }
    }

    /**
     * Teacher success path: parses the message text passed on by handleLoginResponse into the
     * stored session, then opens the landing class chosen by ActivityRouter and finishes this
     * screen.
     */
    public void onLoginSuccess(String response) {
        UserSessionStore.parseUserSyncString(getActivityContext(), response);
        progressDialog.dismiss();
        if (getStringPref(PrefKeys.securityCheckKey).trim().toLowerCase().equals("1")) {
            startActivity(new Intent(getApplicationContext(), ActivityRouter.getLandingClass(getActivityContext())));
            finish();

        } else if (getStringPref(PrefKeys.termsAndConditionKey).trim().toLowerCase().equals("y")) {
            startActivity(new Intent(getApplicationContext(), ActivityRouter.getLandingClass(getActivityContext())));
            finish();
        } else {
            startActivity(new Intent(getApplicationContext(), ActivityRouter.getLandingClass(getActivityContext())));
            finish();
        }
    }

    @Override
    public void navigateBack() {
        finish();
    }

    @Override
    public void onValidationSucceeded() {
        // Hides the keyboard before the request. Only type "T" uses the teacher endpoint; every
        // other type goes through loginStudent.
        KeyboardVisibilityListener.hideKeyboard(getActivityContext());
        switch (AppConfig.getDefaultAppType()) {
            case "T":
                loginTeacher();
                break;
            default:
                loginStudent();
                break;
        }
    }

    public void loginTeacher() {
        // Manufacturer and model are joined with no separator, so "Acme" and "X1" become "AcmeX1".
        // The password is sent as an MD5 hex string together with fixed client tags.
        String deviceName = Build.MANUFACTURER + Build.MODEL;
        new ApiCallHandler()
                .setActivity(getActivityContext())
                .showDefaultLoading()
                .setJsonCall(AppController.apiServiceFor(getActivityContext())
                        .loginTeacherUser(deviceName, getText(username).trim(),
                                AppUtils.md5Hex(getText(password)), "mobile", "app-teacher",
                                "outlogin", ""))
                .enqueueWithStatus(new JsonStatusCallback() {
                    @Override
                    public void onSuccess(JsonObject jsonElement) {
                        handleLoginResponse(jsonElement.toString(),
                                getText(username).trim(),
                                getText(password));
                    }

                    // An HTTP 200 reported as an error still carries a typed body, so it goes to
                    // handleLoginResponse like a success. Any other status shows the message and
                    // hides the spinner.
                    @Override
                    public void onError(String message, String code, int httpCode, JsonObject jsonElement) {
                        if (httpCode == 200) {
                            handleLoginResponse(jsonElement.toString(),
                                    getText(username).trim(),
                                    getText(password));
                        } else {
                            DialogHelper.showMessage(password_viewer, message);
                            loading_spinner.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Branches on the "type" field of the teacher response. Empty shows a generic error, "error"
     * shows the server message and routes by "code", "success" passes "message" on to
     * onLoginSuccess, and any other value only dismisses the dialog. A body without "type" throws
     * a JSONException, which is only printed.
     */
    private void handleLoginResponse(String response, String username, String password) {
        try {
            JSONObject obj = new JSONObject(response);
            String type = obj.getString("type");
            if (type.equals("")) {
                DialogHelper.showMessage(password_viewer, "An error occured, please try again later.");
                loading_spinner.setVisibility(View.GONE);
                progressDialog.dismiss();
            } else if (type.equals("error")) {
                DialogHelper.showMessage(password_viewer, obj.getString("message"));
                loading_spinner.setVisibility(View.GONE);
                progressDialog.dismiss();
                // Codes are checked in sequence, so one code can match more than one step. For
                // "5", logoutLoginKey is set to "Y" and the 2/5 branch opens
                // NewSignUpConditionActivity; for "7", the key is set and NameInputActivity opens.
                // A missing "code" or "support" field throws inside this try and is swallowed,
                // which leaves the message shown and starts no screen.
                try {
                    if (obj.getString("code").equals("7") || obj.getString("code").equals("5")) {
                        setStringPref(PrefKeys.logoutLoginKey, "Y");
                    }
                    if (obj.getString("code").equals("3") || obj.getString("code").equals("6")) {
                        Intent intent = new Intent(this, LocationActivity.class);
                        intent.putExtra("cndn", obj.getString("code"));
                        intent.putExtra("mobile", username);
                        intent.putExtra("password", password);
                        intent.putExtra("support", obj.getString("support"));
                        startActivity(intent);
                    } else if (obj.getString("code").equals("8")
                            || obj.getString("code").equals("9")
                            || obj.getString("code").equals("1")
                            || obj.getString("code").equals("7")) {
                        Intent intent = new Intent(this, NameInputActivity.class);
                        intent.putExtra("cndn", obj.getString("code"));
                        intent.putExtra("mobile", username);
                        intent.putExtra("password", password);
                        intent.putExtra("support", obj.getString("support"));
                        startActivity(intent);
                    } else if (obj.getString("code").equals("2") || obj.getString("code").equals("5")) {
                        Intent intent = new Intent(this, NewSignUpConditionActivity.class);
                        intent.putExtra("orgname", " ");
                        intent.putExtra("childOrgDistrictId", " ");
                        intent.putExtra("orgaddress", " ");
                        intent.putExtra("orgid", " ");
                        intent.putExtra("cndn", obj.getString("code"));
                        intent.putExtra("mobile", username);
                        intent.putExtra("support", obj.getString("support"));
                        intent.putExtra("fname", " ");
                        intent.putExtra("lname", " ");
                        intent.putExtra("email", " ");
                        intent.putExtra("password", password);
                        startActivity(intent);
                    }
                } catch (Exception e) {

                }

            } else if (type.equals("success")) {
                // On success the "message" field holds the user data text that onLoginSuccess
                // parses into the session.
                String result = obj.getString("message");
                loading_spinner.setVisibility(View.GONE);
                onLoginSuccess(result);
            } else {
                progressDialog.dismiss();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Works only in test mode and only when the cached file holds more than four characters. It
     * decrypts the response saved by loginStudent and replays the student success path without a
     * network.
     */
    @OnClick
    public void OfflineLogin() {
        String savedResponse = FileStore.readFileWithPermission(getActivityContext(), "ulgn41.md");
        if (savedResponse.length() > 4 && AppConfig.isTestMode()) {
            // The cached JSON is parsed as RetrofitCallbacks.AuthCallback and used as an
            // ApiResponse<UserProfile>, the same shape loginStudent wrote out.
            final ApiResponse<UserProfile> callback = AppController.fromActivity(getActivityContext()).getGson().fromJson(AppUtils.decryptText(savedResponse), RetrofitCallbacks.AuthCallback.class);
            try {
                UserSessionStore.saveUserProfile(getActivityContext(),callback.getResponse());
                // User data loads on a background thread so navigation does not wait for it;
                // failures there are ignored.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            UserDataManager.loadUserData(getActivityContext(), callback.getResponse());
                        } catch (Exception e) {
                        }
                    }


                }.start();
            } finally {
                // Placed in finally, so navigation starts even if saving the profile throws; that
                // exception still propagates out of OfflineLogin afterwards.
                navigateAfterLogin(callback);
            }
        } else {
            // Reached when the cache has four or fewer characters or test mode is off.
            new ConfirmDialog(this, "Please Login with internet connection first.", null).hideCancelButton().setOkText("OK").show();
        }
    }

    public void loginStudent() {
        // Marks the user as a parent before the request; showUnregisteredUsernameDialog sets the
        // same flag to false if the user chooses to sign up.
        SharedPrefs.putBoolean(this, "isparent", true);

        new ApiCallHandler()
                .setActivity(getActivityContext())
                .showDefaultLoading()
                .setAuthCall(AppController.apiServiceFor(getActivityContext())
                        .loginUser(getText(username).trim(),
                                getText(password)))
                .enqueueAuth(new AuthResponseCallback() {
                    @Override
                    public void onSuccess(final Response<ApiResponse<UserProfile>> response) {
                        if (getActivityContext() != null) {
                            // Only in test mode is the whole response body encrypted and written
                            // to the file that OfflineLogin reads back.
                            if (AppConfig.isTestMode())
                                FileStore.writeFileWithPermission(getActivityContext(), AppUtils.encryptText(AppController.fromActivity(getActivityContext()).getGson().toJson(response.body())), "ulgn41.md");
                            try {
                                // The profile is saved on this thread first. The larger data load
                                // runs on a separate thread whose failures are swallowed.
                                UserSessionStore.saveUserProfile(getActivityContext(), response.body().getResponse());
                                new Thread() {
                                    @Override
                                    public void run() {
                                        try {
                                            UserDataManager.loadUserDataFromResponse(getActivityContext(), response);
                                        } catch (Exception e) {
                                            // Error loading user data from response
                                        }
                                    }
                                }.start();
                            } finally {

                                // Runs in finally, so routing happens even if saving the profile
                                // throws. updateSchool "Y" sends the user to the school detail
                                // step with district values from preferences; otherwise code "12"
                                // opens the location step with single-space extras, and everything
                                // else goes through navigateAfterLogin.
                                try {
                                    if (response.body().getResponse().getUpdateSchool().trim().equals("Y")) {
                                        Intent intent = new Intent(getActivityContext(), SchoolDetailActivity.class);
                                        // NEW_TASK with CLEAR_TASK empties the task, so going back
                                        // from the next screen does not return to login.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        intent.putExtra("childOrgDistrictId", getStringPref("childOrgDistrictId"));
                                        intent.putExtra("districtname", getStringPref("childOrgDistrictName"));
                                        intent.putExtra("callFrom", "student");
                                        startActivity(intent);
                                    } else {
                                        if (response.body().getCode().equals("12")) {
                                            setStringPref("selschool", "Select");
                                            setStringPref("tempsupportid", response.body().getSupport());
                                            Intent intent = new Intent(getActivityContext(), com.soldedor.auth.location.LocationActivity.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            intent.putExtra("cndn", "12");
                                            intent.putExtra("mobile", " ");
                                            intent.putExtra("password", " ");
                                            intent.putExtra("support", response.body().getSupport());
                                            intent.putExtra("fname", " ");
                                            intent.putExtra("lname", " ");
                                            intent.putExtra("email", " ");
                                            startActivity(intent);
                                        } else {
                                            navigateAfterLogin(response.body());
                                            progressDialog.dismiss();
                                        }
                                    }
                                } catch (Exception ex) {
                                    navigateAfterLogin(response.body());
                                    progressDialog.dismiss();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(String message, String code, int httpCode, Response<ApiResponse<UserProfile>> response) {
                        if (getActivityContext() != null) {
                            // Only HTTP 200 errors carry a body to route on; other statuses get no
                            // handling in this callback.
                            if (httpCode == 200) {
                                // Stores the telecom value from every HTTP 200 error body before
                                // any routing.
                                setStringPref("teletype", response.body().getTelecom());
                                try {
                                    // Codes "7" and "5" set the "S" preference to "Y" first. Then
                                    // "6" opens the student-code step, "5" the parent sign-up
                                    // condition step, "8" or "9" the parent name step, "7" the
                                    // unregistered-number dialog, and "13" the
                                    // unregistered-username dialog, but for type "S" only. Any
                                    // other code, or any exception such as a null code, shows the
                                    // incorrect-credentials dialog.
                                    if (response.body().getCode().equals("7") || response.body().getCode().equals("5")) {
                                        setStringPref("S", "Y");
                                    }
                                    if (response.body().getCode().equals("6")) {
                                        Intent intent = new Intent(LoginActivity.this, NewStudentCodeDetailActivity.class);
                                        intent.putExtra("orgname", " ");
                                        intent.putExtra("childOrgDistrictId", " ");
                                        intent.putExtra("orgaddress", " ");
                                        intent.putExtra("orgid", " ");
                                        intent.putExtra("cndn", response.body().getCode());
                                        intent.putExtra("mobile", getText(username).trim());
                                        intent.putExtra("password", getText(password));
                                        intent.putExtra("support", response.body().getSupport());
                                        intent.putExtra("fname", " ");
                                        intent.putExtra("lname", " ");
                                        intent.putExtra("email", " ");
                                        startActivity(intent);
                                    } else if (response.body().getCode().equals("5")) {
                                        Intent intent = new Intent(LoginActivity.this, com.soldedor.auth.newparentregister.NewSignUpConditionActivity.class);
                                        intent.putExtra("cndn", response.body().getCode());
                                        intent.putExtra("mobile", getText(username).trim());
                                        intent.putExtra("password", getText(password));
                                        intent.putExtra("support", response.body().getSupport());
                                        startActivity(intent);
                                    } else if (response.body().getCode().equals("8") || response.body().getCode().equals("9")) {
                                        Intent intent = new Intent(LoginActivity.this, com.soldedor.auth.newparentregister.NameInputActivity.class);
                                        intent.putExtra("cndn", response.body().getCode());
                                        intent.putExtra("mobile", getText(username).trim());
                                        intent.putExtra("password", getText(password));
                                        intent.putExtra("support", response.body().getSupport());
                                        startActivity(intent);
                                    } else if (response.body().getCode().equals("7")) {
                                        showUnregisteredNumberDialog(response.body().getCode(), response.body().getSupport());
                                    } else {
                                        if (response.body().getCode().equals("13")) {
                                            if (AppConfig.getDefaultAppType().equals("S")) {
                                                showUnregisteredUsernameDialog(response.body().getCode());
                                            } else {
                                                showIncorrectCredentials();
                                            }
                                        } else {
                                            showIncorrectCredentials();
                                        }
                                    }
                                } catch (Exception ex) {
                                    showIncorrectCredentials();
                                }
                            }
                        }
                    }
                });


    }

    /**
     * Stores the trimmed username in "tempusername" and shows it in the prompt. Yes clears the
     * parent flag and opens course selection with callby "new"; No only closes the dialog.
     */
    private void showUnregisteredUsernameDialog(final String code) {
        setStringPref("tempusername", username.getText().toString().trim());
        Logger.log("tempusername " + getStringPref("tempusername"));
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("New Signup !!!");
        builder.setMessage("The username \"" + getStringPref("tempusername") + "\" you entered is not registered with Brightleaf.\nDo you want to create a new account?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                SharedPrefs.putBoolean(getActivityContext(), "isparent", false);
                startActivity(new Intent(getApplicationContext(), SelectCourseActivity.class).putExtra("callby", "new"));
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    /**
     * The same prompt for an unknown number. Yes passes the response code, trimmed number,
     * password and support value on to the parent name step.
     */
    private void showUnregisteredNumberDialog(final String code, final String support) {
        setStringPref("tempusername", username.getText().toString().trim());
        Logger.log("tempusername " + getStringPref("tempusername"));
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("New Signup !!!");
        builder.setMessage("The number \"" + getText(username).trim() + "\" you entered is not registered with Brightleaf.\nDo you want to create a new account?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(LoginActivity.this, com.soldedor.auth.newparentregister.NameInputActivity.class);
                intent.putExtra("cndn", code);
                intent.putExtra("mobile", getText(username).trim());
                intent.putExtra("password", getText(password));
                intent.putExtra("support", support);
                startActivity(intent);
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    /**
     * Routes by the walkthrough list. Empty opens the landing class from ActivityRouter; non-empty
     * clears the "walkthorughcount" preference and opens SliderActivity. A null response or list
     * throws NullPointerException, which falls back to the landing class, and all three routes
     * clear the task.
     */
    private void navigateAfterLogin(ApiResponse<UserProfile> response) {
        try {
            if (response.getWalkthrough().isEmpty()) {
                Intent i = new Intent(getActivityContext(), ActivityRouter.getLandingClass(getActivityContext()));
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            } else {
                setStringPref("walkthorughcount", "");
                Intent i = new Intent(getActivityContext(), SliderActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        } catch (NullPointerException ex) {
            //something wrong here... goto home activity
            Intent i = new Intent(getActivityContext(), ActivityRouter.getLandingClass(getActivityContext()));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        }
    }

    /**
     * Only the last error in the list is shown; with a single annotated field that is the
     * password-length message.
     */
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            error.getCollatedErrorMessage(this);
        }
        DialogHelper.showMessage(password_viewer, errors.get(errors.size() - 1).getCollatedErrorMessage(this));
    }

    @Override
    public Activity getActivityContext() {
        return LoginActivity.this;
    }

    /**
     * Back asks for confirmation instead of closing the screen directly.
     */
    @Override
    public void onBackPressed() {
        confirmExit();
    }

    /**
     * finish runs only when the dialog reports onStudentSelected; onParentSelected does nothing.
     */
    public void confirmExit() {
        new ConfirmDialog(this,
                "Do you want to exit from " + getString(R.string.app_name) + "? ", new SignupSelectListener() {
            @Override
            public void onStudentSelected() {
                finish();
            }

            @Override
            public void onParentSelected() {
            }
        }).show();
    }

    /**
     * Drops every listener registered through KeyboardVisibilityListener, including the footer
     * callback from initViews.
     */
    @Override
         protected void onDestroy() {
             super.onDestroy();
             KeyboardVisibilityListener.unregisterAll();
    }

    /**
     * Reloads the app type on each resume and reapplies the per-type layout, so labels and input
     * rules follow the type stored at that moment.
     */
    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        AppConfig.loadAppType(this);
        updateUiForUserType();
    }

    /**
     * The confirm action starts requestPasswordReset for the username currently typed.
     */
    public void showIncorrectCredentials() {
        new ConfirmDialog(getActivityContext(),
                "Incorrect Username/Password !!\nIf you forget the password, please reset password.",
                new SignupSelectListener() {
                    @Override
                    public void onStudentSelected() {
                        requestPasswordReset();
                    }

                    @Override
                    public void onParentSelected() {
                    }
                }).show();
    }

    /**
     * Builds the video intent before the dialog opens. Each of the two choices only adds the
     * student or parent video address and starts the player.
     */
    @OnClick
    public void help() {
        helpVideoIntent = new Intent();
        helpVideoIntent.setClass(getActivityContext(), MobileVideoPlayer.class);
        helpVideoIntent.putExtra("title", "");
        helpVideoIntent.putExtra("vtype", "media");
        helpVideoIntent.putExtra("id", "02");
        helpVideoIntent.putExtra("source", "media");
        helpVideoIntent.putExtra("type", "help");


        new SignupSelectDialog(getActivityContext(), "Need help signing up? \n Watch Video", new SignupSelectListener() {
            @Override
            public void onStudentSelected() {
                helpVideoIntent.putExtra("url", "http://vstore.brightleaf.example/vstore/evideos/StudentSignup.mp4");
                startActivity(helpVideoIntent);
            }

            @Override
            public void onParentSelected() {
                helpVideoIntent.putExtra("url", "http://vstore.brightleaf.example/vstore/evideos/ParentSignup.mp4");
                startActivity(helpVideoIntent);
            }
        }).show();
    }



    /**
     * A username of digits only, such as "9812345678", goes to the forgot-password API with the
     * stored country code, and the server message is shown on success. Anything else, including an
     * empty field or "ram9", opens NewForgotPasswordActivity for a student.
     */
    public void requestPasswordReset() {
        if (getText(username).matches("^[0-9]+$")) {
            new ApiCallHandler()
                    .setActivity(getActivityContext())
                    .showDefaultLoading()
                    .setJsonCall(AppController.apiServiceFor(getActivityContext())
                            .fotgotpword(getStringPref("tempCountryCode"), getText(username), "", "true"))
                    .enqueueTyped(new JsonCallback() {
                        @Override
                        public void onSuccess(JsonObject jsonElement) {
                            // Maps the success body to StringResultCallback to get the message
                            // text for the dialog.
                            RetrofitCallbacks.StringResultCallback msgObj = AppController.fromActivity(getActivityContext()).getGson().fromJson(jsonElement, RetrofitCallbacks.StringResultCallback.class);
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivityContext());
                            builder.setTitle("Success!!!");
                            builder.setMessage(msgObj.getMessage());
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                            builder.show();
                        }

                        @Override
                        public void onError(String s, String s1, int i) {
                            // Errors appear as a short toast, and only while the activity context
                            // is still available.
                            if (getActivityContext() != null)
                                Toast.makeText(getActivityContext(), s, Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {
            Intent intent = new Intent(this, NewForgotPasswordActivity.class);
            intent.putExtra("user", "student");
            startActivity(intent);
        }
    }

}
