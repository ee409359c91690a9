/*
 * Shows the amount, merchant name and mobile number from the host's shared model and collects a
 * four-digit wallet PIN. On submit it gathers the merchant credentials and the number from the
 * model and asks ValidateUserPresenter to validate them together with the PIN. The presenter
 * reports back through toggleLoading and showResult, and the result is forwarded to the host as a
 * ConfirmationListener call. Cancel routes to the host's abort dialog. The model is fetched when
 * the fragment attaches, which happens before onViewCreated first reads it.
 */
package com.velvivan.imepaysdk.presentation.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velvivan.imepaysdk.AppResources;
import com.velvivan.imepaysdk.presentation.contract.ActivityView;
import com.velvivan.imepaysdk.presentation.contract.PaymentHost;
import com.velvivan.imepaysdk.presentation.contract.ValidateUserView;
import com.velvivan.imepaysdk.presentation.presenter.ValidateUserPresenter;
import com.velvivan.imepaysdk.presentation.view.activity.IMEPayActivity;

public final class ConfirmationFragment extends BaseFragment implements View.OnClickListener,
        ValidateUserView.ValidateUserListener{


    Context context;
    TextView amountText;
    TextView merchantNameText;
    TextView mobileText;
    EditText pinField;
    Button submitButton;
    Button cancelButton;
    /**
     * The host seen as an OtpListener; it is used here only for getActivityListener and
     * closeScreen, which every listener gets from PaymentHost.
     */
    OtpValidationFragment.OtpListener listener;
    IMEPayActivity.ArgsModel args;
    private String userName;
    private String password;
    private String msisdn;
    /**
     * Kept after submit because showResult passes it to the host together with the OTP code.
     */
    private String pin;
    private String module;
    private String merchantCode;
    private PinTextWatcher pinWatcher;
    ValidateUserView presenter;

    public ConfirmationFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.Layout2.fragment_confirmation, container, false);

        amountText = (TextView) view.findViewById(AppResources.Id.fragmentConfirmation_txtAmount);
        merchantNameText = (TextView) view.findViewById(AppResources.Id.fragmentConfirmation_txtMerchantName);
        mobileText = (TextView) view.findViewById(AppResources.Id.fragmentConfirmation_txtMobile);
        pinField = (EditText) view.findViewById(AppResources.Id.fragmentConfirmation_edTxtWalletPin);
        submitButton = (Button) view.findViewById(AppResources.Id.fragmentConfirmation_btnSubmit);
        cancelButton = (Button) view.findViewById(AppResources.Id.fragmentConfirmation_btnCancel);
        cancelButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // The presenter is built with this fragment as its listener, so its loading and result
        // calls come back here.
        presenter = new ValidateUserPresenter(this);
        pinWatcher = new PinTextWatcher();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        amountText.setText(args.getAmount());
        merchantNameText.setText(args.getMerchantName());
        mobileText.setText(args.getMsisdn());
        pinField.requestFocus();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(this.context);
        this.context = context;
        bindListener(context);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
        bindListener(activity);
    }

    /**
     * Caches the host and its shared model. It runs from both onAttach overloads.
     */
    private void bindListener(Context context) {
        try {
            listener = (OtpValidationFragment.OtpListener) context;
            args = listener.getActivityListener();
        } catch (ClassCastException e) {
            Log.d("", context.getClass().getSimpleName()
                    + "didn't implement PaymentTransactionListener listener");
        }
        args = listener.getActivityListener();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The watcher is added in onStart and removed in onStop, so it reacts only while the
        // fragment is started.
        pinField.addTextChangedListener(pinWatcher);
    }

    @Override
    public void onStop() {
        super.onStop();
        pinField.removeTextChangedListener(pinWatcher);
    }

    public void showMessage(String message) {
        ((ActivityView) getActivity()).showMessage(message);
    }

    @Override
    public void showProgress(boolean status, String message) {
        ((ActivityView) getActivity()).showProgress(status, message);
    }

    @Override
    public void onClick(View v) {
        // The fields are reset to "" first, so a null model leaves empty strings rather than
        // values from an earlier click.
        if (v.getId() == AppResources.Id.fragmentConfirmation_btnSubmit) {
            userName = "";
            password = "";
            msisdn = "";
            pin = "";
            module = "";
            merchantCode = "";
            if (args != null) {
                userName = args.getUser();
                password = args.getPassword();
                msisdn = args.getMsisdn();
                module = args.getModule();
                merchantCode = args.getMerchantCode();
            }
            pin = pinField.getText().toString();
            // Only the length is checked, so any four characters pass. "123" is rejected with a
            // toast, and nothing is sent.
            if (pin.length() != 4) {
                showMessage("Pin must be of four digit length.");
                return;
            }
            hideKeyboard();
            presenter.validateUser(msisdn, pin, merchantCode, module, userName, password);
        } else if (v.getId() == AppResources.Id.fragmentConfirmation_btnCancel) {
            listener.closeScreen();
        }
    }

    @Override
    public void toggleLoading(boolean status, @Nullable String message) {
        ((ActivityView) getActivity()).showProgress(status, message);
    }

    @Override
    public void showResult(String val, String message, int statusCode) {
        // Status 1 is success and any other code is failure. Both branches pass val as the OTP
        // code and forward the typed PIN, but the host stores them only on success.
        if (statusCode == 1) {
            ((ConfirmationListener) getActivity()).onConfirmationResult(true, message, val, pin);
        } else {
            ((ConfirmationListener) getActivity()).onConfirmationResult(false, message, val, pin);
        }
    }

    public interface ConfirmationListener extends PaymentHost {
        void onConfirmationResult(boolean status, String message, String otpCode, String pin);
    }

    private class PinTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only hides the keyboard at four characters; it does not submit.
            if (s.toString().length() == 4) hideKeyboard();
        }
    }
}
