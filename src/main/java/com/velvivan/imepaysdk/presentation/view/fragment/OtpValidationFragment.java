/*
 * Checks the OTP typed by the user against the code stored in the host's shared model. On a match
 * it submits the payment through PaymentPresenter with the stored credentials, token and PIN. The
 * presenter reports back through showResult, which maps its result code onto the host's
 * onOtpResult; a mismatch reports failure at once without contacting the presenter. The model is
 * read from the host when the fragment attaches.
 */
package com.velvivan.imepaysdk.presentation.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvivan.imepaysdk.AppResources;
import com.velvivan.imepaysdk.presentation.contract.ActivityView;
import com.velvivan.imepaysdk.presentation.contract.PaymentHost;
import com.velvivan.imepaysdk.presentation.contract.PaymentView;
import com.velvivan.imepaysdk.presentation.presenter.PaymentPresenter;
import com.velvivan.imepaysdk.presentation.view.activity.IMEPayActivity;

public class OtpValidationFragment extends BaseFragment implements View.OnClickListener,
        PaymentView.PaymentListener {

    EditText otpField;
    Button submitButton;
    /**
     * Null when the host is not an OtpListener, and then every submit takes the failure path.
     */
    private IMEPayActivity.ArgsModel args;
    private PaymentView presenter;
    private OtpTextWatcher otpWatcher;

    public OtpValidationFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(AppResources.Layout2.fragment_otp_validation, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        otpField = view.findViewById(AppResources.Id.fragmentOTP_edTxtOtp);
        submitButton = view.findViewById(AppResources.Id.fragmentOTP_submitBtn);
        initPresenter();
    }


    /**
     * Also focuses the field, schedules the keyboard 200 ms later and creates the watcher. It runs
     * from onViewCreated, before onStart registers otpWatcher.
     */
    private void initPresenter() {
        presenter = new PaymentPresenter(this);

        otpField.requestFocus();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                OtpValidationFragment.this.showKeyboard(otpField);  //it will show keyboard
            }
        }, 200);
        otpWatcher = new OtpTextWatcher();
    }


    @Override
    public void onStart() {
        super.onStart();
        submitButton.setOnClickListener(this);
        otpField.addTextChangedListener(otpWatcher);
    }

    @Override
    public void onStop() {
        super.onStop();
        submitButton.setOnClickListener(null);
        otpField.removeTextChangedListener(otpWatcher);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        bindListener(context);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        bindListener(activity);
    }

    /**
     * If the host does not implement OtpListener, args stays null and a debug line is logged.
     */
    private void bindListener(Context context) {
        try {
            args = ((OtpValidationFragment.OtpListener) context).getActivityListener();
        } catch (ClassCastException e) {
            Log.d("", context.getClass().getSimpleName()
                    + "didn't implement PaymentTransactionListener listener");
        }
    }

    @Override
    public void onClick(View v) {
        // equalsIgnoreCase returns false for a null stored code, so before validation has set it
        // every entry counts as wrong. The match ignores case: "ab12" matches "AB12".
        if (args != null && otpField.getText().toString().equalsIgnoreCase(args.getOtpCode())) {
            String token = args.getToken();
            String user = args.getUser();
            String password = args.getPassword();
            String merchantCode = args.getMerchantCode();
            String amount = args.getAmount();
            String refId = args.getRefId();
            String msisdn = args.getMsisdn();
            String module = args.getModule();
            // consumePin blanks the PIN in the model, so it is held only until this submission.
            String pin = args.consumePin();

            presenter.submitPayment(user, password, merchantCode, module, amount, refId, msisdn, pin, token);
        } else {
            // Reports a wrong OTP as failure with code -1; the host then shows the retry screen
            // tagged 702, which restarts at SplashFragment.
            hideKeyboard();
            ((OtpValidationFragment.OtpListener) getActivity()).onOtpResult(false, -1, "Your OTP Pin is not correct", "");
        }
    }

    @Override
    public void showResult(String token, String message, int code) {
        hideKeyboard();
        // Code -1 is failure with no token, while 100 and 101 are both reported as success with
        // the presenter's token. Any other code triggers no host callback, and the screen stays.
        switch (code) {
            case -1:
                ((OtpValidationFragment.OtpListener) getActivity()).onOtpResult(false, code, message, "");
                break;
            case 100:
                ((OtpValidationFragment.OtpListener) getActivity()).onOtpResult(true, code, message, token);
                break;
            case 101:
                ((OtpListener) getActivity()).onOtpResult(true, code, message, token);
                break;
        }
    }

    @Override
    public void showProgress(boolean state, @Nullable String message) {
        ((ActivityView) getActivity()).showProgress(state, message);
    }


    public interface OtpListener extends PaymentHost {
        void onOtpResult(boolean status, int resultCode, String message, String token);
    }

    private class OtpTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Hides the keyboard at four characters; it does not submit.
            if (s.toString().length() == 4) hideKeyboard();
        }
    }
}
