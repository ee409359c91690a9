/*
 * Collects the payer's mobile number and hands it to the host through MsisdnListener once it is
 * exactly ten characters long. The field is focused and the keyboard opened shortly after the view
 * is created. The click listener and text watcher are attached only between onStart and onStop,
 * and submitting invalid input silently does nothing.
 */
package com.velvivan.imepaysdk.presentation.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvivan.imepaysdk.AppResources;
import com.velvivan.imepaysdk.presentation.contract.PaymentHost;

public class MsisdnPromptFragment extends BaseFragment implements View.OnClickListener {


    EditText msisdnField;
    Button submitButton;

    private MsisdnTextWatcher msisdnWatcher;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(AppResources.Layout2.fragment_msisdn_prompt, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        msisdnField = view.findViewById(AppResources.Id.fragmentMsisdnPrompt_edTxtMsisdn);
        submitButton = view.findViewById(AppResources.Id.fragmentMsisdnPrompt_btnSubmit);
        msisdnWatcher = new MsisdnTextWatcher();

        msisdnField.requestFocus();
        // The keyboard is opened 200 ms later from a posted Runnable rather than directly in this
        // callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard(msisdnField);  //it will show keyboard
            }
        },200);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Attached here and removed in onStop, so taps and typing are handled only while the
        // fragment is started.
        submitButton.setOnClickListener(this);
        msisdnField.addTextChangedListener(msisdnWatcher);
    }

    @Override
    public void onStop() {
        super.onStop();
        submitButton.setOnClickListener(null);
        msisdnField.removeTextChangedListener(msisdnWatcher);
    }

    @Override
    public void onClick(View v) {
        // A number that is too short or too long makes the click do nothing, with no message.
        boolean msisdnStatus = isMsisdnValid();
        if (msisdnStatus) {
            hideKeyboard();
            ((MsisdnListener) getActivity()).onMsisdnSubmitted(msisdnField.getText().toString());
        }
    }

    /**
     * Only the length is checked: "0123456789" passes, while a nine-character entry fails.
     */
    private boolean isMsisdnValid() {
        String msisdn = msisdnField.getText().toString();
        if (msisdn.length() != 10) return false;
        return true;
    }

    public interface MsisdnListener extends PaymentHost {
        void onMsisdnSubmitted(String msisdn);
    }

    private class MsisdnTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Hides the keyboard once ten characters are typed; submitting still needs the button.
            if(s.toString().length() == 10) hideKeyboard();
        }
    }
}
