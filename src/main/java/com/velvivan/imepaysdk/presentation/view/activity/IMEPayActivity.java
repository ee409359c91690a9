/*
 * Hosts the whole payment flow in one container and swaps screens as each fragment reports back:
 * the mobile number prompt, then SplashFragment, then the PIN confirmation, then the OTP check,
 * with a TryAgainFragment shown after any failure. Launch extras are copied once into an ArgsModel
 * that every fragment reads through getActivityListener. Each result callback writes its output
 * into that model before it shows the next screen. A PaymentListener taken from the extras
 * receives the final outcome, and then the activity finishes. Back presses never pop screens; they
 * always ask whether to abort.
 */
package com.velvivan.imepaysdk.presentation.view.activity;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velvivan.imepaysdk.AppResources;
import com.velvivan.imepaysdk.PaymentListener;
import com.velvivan.imepaysdk.presentation.contract.ActivityView;
import com.velvivan.imepaysdk.presentation.view.fragment.ConfirmationFragment;
import com.velvivan.imepaysdk.presentation.view.fragment.MsisdnPromptFragment;
import com.velvivan.imepaysdk.presentation.view.fragment.OtpValidationFragment;
import com.velvivan.imepaysdk.presentation.view.fragment.SplashFragment;
import com.velvivan.imepaysdk.presentation.view.fragment.TryAgainFragment;
import com.velvivan.imepaysdk.presentation.view.progress.ProgressDialogFragment;

/**
 * Implements every fragment's callback interface so that each fragment can cast its host activity
 * to its own listener type; that cast is how the fragments reach this activity.
 */
public final class IMEPayActivity extends AppCompatActivity implements ActivityView,
        ConfirmationFragment.ConfirmationListener,
        MsisdnPromptFragment.MsisdnListener,
        SplashFragment.SplashListener,
        TryAgainFragment.TryAgainListener,
        OtpValidationFragment.OtpListener {


    /**
     * Launch bundle, read in onCreate before initialize runs; initialize rejects it when it is
     * null.
     */
    Bundle extras;
    FragmentManager fragmentManager;
    /**
     * Only the most recently shown dialog is kept here; showProgress dismisses it before it
     * creates another.
     */
    private ProgressDialogFragment progressDialog;
    /**
     * Shared state for the whole flow. Fragments fetch it in onAttach, so it must exist before the
     * first fragment transaction.
     */
    private ArgsModel args;
    /**
     * Receives the completed transaction in onOtpResult and comes from the "Listener" extra as a
     * Serializable.
     */
    private PaymentListener listener;
    ActionBar actionBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.Layout2.activity_ime_pay);
        // Read before initialize, which depends on it.
        extras = getIntent().getExtras();
        initialize();
    }

    /**
     * Runs its steps in a fixed order: window styling, then the shared model filled from the
     * extras, then the first screen.
     */
    private void initialize() {
        // The try covers only the cosmetic steps. If there is no support action bar,
        // setProgressVisible throws and the status bar colouring is skipped, but setup continues.
        try {
            actionBar = getSupportActionBar();
            setProgressVisible(false);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // Context.getColor exists only from M; older releases go through
                // Resources.getColor.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    window.setStatusBarColor(getColor(AppResources.Color2.ime_paycolorPrimaryDark));
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.setStatusBarColor(getResources().getColor(AppResources.Color2.ime_paycolorPrimaryDark));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        fragmentManager = getSupportFragmentManager();
        // Created before showFragment below, because the first fragment reads it when it attaches.
        args = new ArgsModel();

        // Bundle.getString returns null for an absent key, so a missing string extra leaves that
        // field null instead of its "" default. Only a bundle that is missing altogether is
        // rejected, below.
        if (extras != null) {
            try {
                args.setAmount(extras.getString("amount"));
                args.setMerchantCode(extras.getString("merchantCode"));
                args.setMerchantName(extras.getString("merchantName"));
                args.setMerchantUrl(extras.getString("merchantUrl"));
                args.setModule(extras.getString("module"));
                args.setPassword(extras.getString("password"));
                args.setUser(extras.getString("user"));
                args.setRefId(extras.getString("refId"));
                listener = (PaymentListener) extras.getSerializable("Listener");
            } catch (NullPointerException e) {
                throw new IllegalArgumentException("Incomplete data is sent.");
            }
        } else {
            // Thrown from onCreate, so launching without extras ends the activity with this
            // exception.
            throw new IllegalArgumentException("No data is sent.");
        }

        MsisdnPromptFragment msisdnPromptFragment = new MsisdnPromptFragment();

        // Goes through showFragment, whose commitNow puts the first screen in place before
        // onCreate returns; false means no slide animation.
        showFragment(
                AppResources.Id.activity_sajilo_pay_viewcontainer,
                msisdnPromptFragment,
                false
        );

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Replaces whatever occupies container and runs the transaction at once with commitNow. The
     * addToBackStack flag only selects the slide animations; no back-stack entry is ever recorded,
     * which fits onBackPressed always opening the abort dialog.
     */
    public void showFragment(int container, Fragment fragment, boolean addToBackStack) {
        if (fragment == null) {
            throw new NullPointerException("Fragment cannot be null.");
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        if (addToBackStack) {
            // The same enter and exit pair fills both the normal and the pop animation slots.
            transaction.setCustomAnimations(
                    AppResources.Anim.enter_from_right,
                    AppResources.Anim.exit_to_left,
                    AppResources.Anim.enter_from_right,
                    AppResources.Anim.exit_to_left
            );
        }


        transaction.replace(container, fragment);
        transaction.commitNow();
    }

    /**
     * Same as showFragment, except that commit() queues the transaction on the main thread instead
     * of running it before returning. It is used for every transition triggered by a step's result
     * callback.
     */
    public void replaceFragmentDeferred(int container, Fragment fragment, boolean addToBackStack) {
        if (fragment == null) {
            throw new NullPointerException("Fragment cannot be null.");
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        if (addToBackStack) {
            transaction.setCustomAnimations(
                    AppResources.Anim.enter_from_right,
                    AppResources.Anim.exit_to_left,
                    AppResources.Anim.enter_from_right,
                    AppResources.Anim.exit_to_left
            );
        }
        transaction.replace(container, fragment);
        transaction.commit();
    }


    /**
     * Passing true always replaces any shown dialog with a new one that carries message; false
     * only dismisses the current one. The dialog is a platform DialogFragment, so it goes through
     * getFragmentManager() rather than the support manager.
     */
    @Override
    public void showProgress(boolean status, @NonNull String message) {
        if (status) {
            if (progressDialog != null) progressDialog.dismiss();
            progressDialog = new ProgressDialogFragment();
            progressDialog.setMessage(message);
            progressDialog.show(getFragmentManager(), "IMEProgressBar");
        } else {
            if (progressDialog != null) progressDialog.dismiss();
        }
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Asks before finishing. "Yes" finishes without calling the PaymentListener, so an aborted
     * payment produces no result callback.
     */
    @Override
    public void closeScreen() {
        AlertDialog.Builder builder = new AlertDialog.Builder(IMEPayActivity.this);
        builder.setCancelable(true);
        builder.setMessage("Do you really want to abort the payment?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                IMEPayActivity.this.finish();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.show();

    }

    /**
     * Returns the shared ArgsModel, the single place where launch data and step results are kept.
     */
    @Override
    public ArgsModel getActivityListener() {
        return args;
    }


    /**
     * Shows or hides the action bar. actionBar is null when the theme provides none, and the call
     * then throws.
     */
    public void setProgressVisible(boolean setVisible) throws Exception {
        if (setVisible) {
            actionBar.show();
        } else {
            actionBar.hide();
        }
    }

    /**
     * Stores the number and moves to SplashFragment at once with commitNow.
     */
    @Override
    public void onMsisdnSubmitted(String msisdn) {
        if (args != null) {
            args.setMsisdn(msisdn);
            SplashFragment splashFragment = new SplashFragment();
            showFragment(
                    AppResources.Id.activity_sajilo_pay_viewcontainer,
                    splashFragment,
                    true);
        }
    }

    /**
     * On success the message argument carries the token: onSplashResult(true, "abc") stores "abc"
     * as the token and queues ConfirmationFragment. Failure blanks the token and shows the retry
     * screen tagged 700.
     */
    @Override
    public void onSplashResult(boolean status, @Nullable String message) {
        if (status) {
            args.setToken(message);
            ConfirmationFragment confirmationFragment = new ConfirmationFragment();
            replaceFragmentDeferred(AppResources.Id.activity_sajilo_pay_viewcontainer, confirmationFragment, true);
        } else {
            args.setToken("");
            showErrorFragment(700, message);
        }
    }

    /**
     * Success stores the PIN typed on the confirmation screen and the OTP code returned by
     * validation; OtpValidationFragment later compares the code and consumes the PIN. Failure is
     * tagged 701.
     */
    @Override
    public void onConfirmationResult(boolean status, String message, String otpCode, String pin) {
        if (status) {
            args.setPin(pin);
            args.setOtpCode(otpCode);
            OtpValidationFragment otpValidationFragment = new OtpValidationFragment();
            replaceFragmentDeferred(AppResources.Id.activity_sajilo_pay_viewcontainer, otpValidationFragment, true);
        } else {
            showErrorFragment(701, message);
        }
    }

    /**
     * Success hands the result, plus msisdn, amount and refId from the model, to the
     * PaymentListener and closes the activity. Failure is tagged 702.
     */
    @Override
    public void onOtpResult(boolean status, int resultCode, String message, String token) {
        if (status) {
            listener.onTransactionComplete(resultCode, message, token, args.getMsisdn(), args.getAmount(), args.getRefId());
            finish();
        } else {
            showErrorFragment(702, message);
        }
    }

    /**
     * Back always opens the abort dialog, whichever screen is showing.
     */
    @Override
    public void onBackPressed() {
        closeScreen();
    }

    /**
     * callerId records which step failed, so onRedirect can resume there. It reaches
     * TryAgainFragment in its arguments, together with the message.
     */
    private void showErrorFragment(int callerId, String message) {
        Bundle bundle = new Bundle();
        bundle.putInt("callerId", callerId);
        bundle.putString("tryAgainMessage", message);
        TryAgainFragment tryAgainFragment = new TryAgainFragment();
        tryAgainFragment.setArguments(bundle);
        replaceFragmentDeferred(AppResources.Id.activity_sajilo_pay_viewcontainer, tryAgainFragment, true);
    }

    /**
     * Codes 700 (token step failed) and 702 (OTP step failed) both restart at SplashFragment after
     * wiping the OTP code, PIN and token, so a new token and OTP are fetched. Code 701 (validation
     * failed) returns to the PIN screen and keeps the token. Any other code does nothing.
     */
    @Override
    public void onRedirect(int callerId) {
        switch (callerId) {
            case 702:
            case 700:
                if (args != null) args.clearSensitiveData();
                SplashFragment splashFragment = new SplashFragment();
                replaceFragmentDeferred(AppResources.Id.activity_sajilo_pay_viewcontainer, splashFragment, true);
                break;
            case 701:
                ConfirmationFragment confirmationFragment = new ConfirmationFragment();
                replaceFragmentDeferred(AppResources.Id.activity_sajilo_pay_viewcontainer, confirmationFragment, true);
                break;
        }
    }

    /**
     * Inner class, so its private setters can be reached only from IMEPayActivity; fragments get
     * read access through the public getters. Launch fields start as "" but become null when the
     * matching extra was missing.
     */
    public final class ArgsModel {

        private String merchantCode = "";
        private String merchantName = "";
        private String merchantUrl;
        private String user = "";
        private String password = "";
        private String module = "";
        private String msisdn = "";
        private String refId = "";
        private String amount = "";
        /**
         * pin and otpCode stay null until validation succeeds. pin has no getter and leaves only
         * through consumePin.
         */
        private String pin;
        private String otpCode;
        private String token = "";


        protected ArgsModel() {
        }

        public String getMerchantCode() {
            return merchantCode;
        }

        private void setMerchantCode(String merchantCode) {
            this.merchantCode = merchantCode;
        }

        public String getMerchantName() {
            return merchantName;
        }

        private void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public String getMerchantUrl() {
            return merchantUrl;
        }

        private void setMerchantUrl(String merchantUrl) {
            this.merchantUrl = merchantUrl;
        }

        public String getUser() {
            return user;
        }

        private void setUser(String user) {
            this.user = user;
        }

        public String getPassword() {
            return password;
        }

        private void setPassword(String password) {
            this.password = password;
        }

        public String getModule() {
            return module;
        }

        private void setModule(String module) {
            this.module = module;
        }

        public String getMsisdn() {
            return msisdn;
        }

        private void setMsisdn(String msisdn) {
            this.msisdn = msisdn;
        }

        public String getRefId() {
            return refId;
        }

        private void setRefId(String refId) {
            this.refId = refId;
        }

        public String getAmount() {
            return amount;
        }

        private void setAmount(String amount) {
            this.amount = amount;
        }

        public String getToken() {
            return token;
        }

        private void setToken(String token) {
            this.token = token;
        }

        public String getOtpCode() {
            return otpCode;
        }

        private void setPin(String pin) {
            this.pin = pin;
        }

        private void setOtpCode(String otpCode) {
            this.otpCode = otpCode;
        }

        /**
         * Resets the per-attempt secrets before a retry; launch data and msisdn are kept.
         */
        private void clearSensitiveData() {
            otpCode = "";
            pin = "";
            token = "";
        }

        @Override
        public String toString() {
            return "ArgsModel{" +
                    "merchantCode='" + merchantCode + '\'' +
                    ", merchantName='" + merchantName + '\'' +
                    ", merchantUrl='" + merchantUrl + '\'' +
                    ", user='" + user + '\'' +
                    ", password='" + password + '\'' +
                    ", module='" + module + '\'' +
                    ", msisdn='" + msisdn + '\'' +
                    ", refId='" + refId + '\'' +
                    ", amount='" + amount + '\'' +
                    ", pin='" + pin + '\'' +
                    ", otpCode='" + otpCode + '\'' +
                    ", token='" + token + '\'' +
                    '}';
        }

        /**
         * Returns the stored PIN and blanks it, so a second call returns "".
         */
        public String consumePin() {
            String pin = this.pin;
            this.pin = "";
            return pin;
        }
    }
}
