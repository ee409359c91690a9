/*
 * Verifies a six-digit code sent to a mobile number, inside a host activity. setupViews reads the
 * number from the "mobileesend" argument and wires six single-character boxes so that typing moves
 * focus forward and delete on an empty box moves it back. Tapping send joins the digits in box
 * order and posts them with the number; a "success" answer sets RESULT_OK on the host and finishes
 * it. Tapping resend asks the server for a new code. The send button, the resend link and the
 * spinner are toggled so the spinner shows while either call is pending.
 */
package com.soldedor.auth.simpleflow;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.offlinedownload.AppLogger;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.customView.OTPEditText;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonStatusCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class OtpVerifyFragment extends BaseFragment implements View.OnClickListener {
    private Button sendButton;
    /**
     * Six one-character boxes read in order 1 to 6, so their order here is the digit order sent to
     * the server.
     */
    private OTPEditText otpDigit1, otpDigit2, otpDigit3, otpDigit4,otpDigit5, otpDigit6;
    private ProgressBar progressBar;
    private TextView resendView;
    /**
     * Set in setupViews from the fragment arguments and read by both requests, so setupViews must
     * run before any click reaches onClick.
     */
    private String mobileNumber;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_otp_verify;
    }

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public void setupViews() {
        // Every lookup goes through getView(), so this only works once the fragment's view exists.
        final Button cancelBtn = (Button) getView().findViewById(R.id.btn_back);
        TextView mobileNoTxt = (TextView) getView().findViewById(R.id.mobile_no);
        TextView tvLvl = (TextView) getView().findViewById(R.id.tvLvl);
        resendView = (TextView) getView().findViewById(R.id.resend);
        progressBar = (ProgressBar) getView().findViewById(R.id.loading_spinner);
        cancelBtn.setOnClickListener(this);
        resendView.setOnClickListener(this);
        sendButton = (Button) getView().findViewById(R.id.btn_send);
        sendButton.setOnClickListener(this);
        // getArguments() must be non-null here; a missing "mobileesend" key leaves mobileNumber
        // null, and that null is what both requests then send.
        mobileNumber = getArguments().getString("mobileesend");
        mobileNoTxt.setText(mobileNumber);
        otpDigit1 = (OTPEditText) getView().findViewById(R.id.otp1);
        otpDigit2 = (OTPEditText) getView().findViewById(R.id.otp2);
        otpDigit3 = (OTPEditText) getView().findViewById(R.id.otp3);
        otpDigit4 = (OTPEditText) getView().findViewById(R.id.otp4);
        otpDigit5 = (OTPEditText) getView().findViewById(R.id.otp5);
        otpDigit6 = (OTPEditText) getView().findViewById(R.id.otp6);

        // otp edit text
        otpDigit1.setOnDeleteKeyClick(new OTPEditText.OnDeleteKeyListener() {
            @Override
            public void onDeleteKey(boolean del) {
            }
        });
        // Each onInput hands focus to the next box, so typing 1, 2, 3, 4, 5, 6 fills boxes 1
        // through 6 in turn.
        otpDigit1.setOnInput(new OTPEditText.OnInputListener() {
            @Override
            public void onInput() {
                otpDigit2.requestFocus();
            }
        });
        // Boxes 2 to 6 take two deletes when they hold a digit: the first clears the box, and the
        // next one, now on an empty box, moves focus back. For example, two deletes on box 3
        // holding "7" clear it and then focus box 2.
        otpDigit2.setOnDeleteKeyClick(new OTPEditText.OnDeleteKeyListener() {
            @Override
            public void onDeleteKey(boolean del) {
                if (otpDigit2.getText().length() > 0) {
                    otpDigit2.setText("");
                } else {
                    otpDigit1.requestFocus();
                }
            }
        });
        otpDigit2.setOnInput(new OTPEditText.OnInputListener() {
            @Override
            public void onInput() {
                otpDigit3.requestFocus();
            }
        });
        otpDigit3.setOnDeleteKeyClick(new OTPEditText.OnDeleteKeyListener() {
            @Override
            public void onDeleteKey(boolean del) {
                if (otpDigit3.getText().length() > 0) {
                    otpDigit3.setText("");
                } else {
                    otpDigit2.requestFocus();
                }
            }
        });
        otpDigit3.setOnInput(new OTPEditText.OnInputListener() {
            @Override
            public void onInput() {
                otpDigit4.requestFocus();
            }
        });
        otpDigit4.setOnDeleteKeyClick(new OTPEditText.OnDeleteKeyListener() {
            @Override
            public void onDeleteKey(boolean del) {
                if (otpDigit4.getText().length() > 0) {
                    otpDigit4.setText("");
                } else {
                    otpDigit3.requestFocus();
                }
            }
        });
        otpDigit4.setOnInput(new OTPEditText.OnInputListener() {
            @Override
            public void onInput() {
                otpDigit5.requestFocus();
            }
        });

        otpDigit5.setOnDeleteKeyClick(new OTPEditText.OnDeleteKeyListener() {
            @Override
            public void onDeleteKey(boolean del) {
                if (otpDigit5.getText().length() > 0) {
                    otpDigit5.setText("");
                } else {
                    otpDigit4.requestFocus();
                }
            }
        });
        otpDigit5.setOnInput(new OTPEditText.OnInputListener() {
            @Override
            public void onInput() {
                otpDigit6.requestFocus();
            }
        });

        // Box 6 has delete handling but no onInput listener, so focus stays on it after the last
        // digit until send is tapped.
        otpDigit6.setOnDeleteKeyClick(new OTPEditText.OnDeleteKeyListener() {
            @Override
            public void onDeleteKey(boolean del) {
                if (otpDigit6.getText().length() > 0) {
                    otpDigit6.setText("");
                } else {
                    otpDigit5.requestFocus();
                }
            }
        });
    }
    /**
     * A null Editable and a zero-length one both count as empty; a box holding one character
     * counts as filled.
     */
    private boolean isFieldEmpty(EditText inputField) {
        if (inputField.getText() == null || inputField.getText().length() < 1) {
            return true;
        } else {

            return false;
        }
    }

    @Override
    public void onClick(View view) {
        // btn_back has a listener, but its case does nothing in this fragment.
        switch (view.getId()) {
            case R.id.btn_back:
                break;
            case R.id.btn_send: {
                // All six boxes must hold a character; one empty box stops the request, shows a
                // toast and leaves send visible.
                if (isFieldEmpty(otpDigit1) || isFieldEmpty(otpDigit2) || isFieldEmpty(otpDigit3)
                        || isFieldEmpty(otpDigit4) || isFieldEmpty(otpDigit5) || isFieldEmpty(otpDigit6))
                {
                    Toast.makeText(requireHostActivity(), "Please Enter Verification Code", Toast.LENGTH_SHORT).show();
                } else {
                    // Send is hidden while the request runs so it cannot be tapped again. The
                    // error, offline and "failure" paths in verifyOtp2 show it again.
                    sendButton.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);

                    // Digits are joined in box order, so boxes 4, 0, 9, 1, 7, 3 give "409173".
                    verifyOtp2(otpDigit1.getText().toString() + otpDigit2.getText().toString() + otpDigit3.getText().toString() + otpDigit4.getText().toString()+ otpDigit5.getText().toString()+ otpDigit6.getText().toString(), mobileNumber);

                }
            }
            break;
            case R.id.resend: {
                    resendOtp();
            }
            break;
        }
    }

    /**
     * The spinner is shown before the online check; each branch below hides it again where it
     * reaches that step.
     */
    private void resendOtp() {
        progressBar.setVisibility(View.VISIBLE);

        if (NetworkUtils.isOnline(getActivity())) {
            // Asks for a new code for mobileNumber with the fixed channel value "app"; the answer
            // arrives on the callback below.
            new ApiCallHandler()
                    .setActivity(requireHostActivity())
                    .setJsonCall(AppController.fromActivity(requireHostActivity()).getApiService1().sendOtp(mobileNumber, "app"))
                    .enqueueWithStatus(new JsonStatusCallback() {
                        @Override
                        public void onSuccess(JsonObject result) {
                            if (result.toString().equals("")) {
                                progressBar.setVisibility(View.GONE);
                                resendView.setVisibility(View.VISIBLE);
                            }
                            try {

                                // The Gson object is re-parsed with org.json to read "type". A
                                // body without "type" throws JSONException, which is only printed,
                                // so the spinner stays visible.
                                JSONObject jsonObject = new JSONObject(result.toString());
                                String message = jsonObject.getString("type");
                                // Only "error" and "success" hide the spinner and show resend, and
                                // success also confirms with a toast. Any other type leaves the
                                // spinner showing.
                                if (message.equals("error")) {
                                    progressBar.setVisibility(View.GONE);
                                    resendView.setVisibility(View.VISIBLE);
                                }
                                if (message.equals("success")) {
                                    progressBar.setVisibility(View.GONE);
                                    resendView.setVisibility(View.VISIBLE);
                                    Toast.makeText(getActivity(), "Verification code sent.", Toast.LENGTH_LONG).show();

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(String errorType, String message, int code, JsonObject result) {
                            // On a transport or server error the spinner is hidden and resend
                            // shown again, without a message to the user.
                            progressBar.setVisibility(View.GONE);
                            resendView.setVisibility(View.VISIBLE);
                        }
                    });
        } else {
            // Offline, no request is made; the controls are restored at once and a toast explains
            // why.
            progressBar.setVisibility(View.GONE);
            resendView.setVisibility(View.VISIBLE);
            Toast.makeText(getActivity(), "No internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts the joined code for verification. The request takes the number from the mobileNumber
     * field.
     */
    private void verifyOtp2(final String code, final String mobile) {
        // Offline, the else branch shows a toast and puts send back in place of the spinner,
        // without making a request.
        if (NetworkUtils.isOnline(getActivity())) {

            new ApiCallHandler()
                    .setActivity(requireHostActivity())
                    .setJsonCall(AppController.fromActivity(requireHostActivity()).getApiService1().verifyOtp(mobileNumber, code))
                    .enqueueWithStatus(new JsonStatusCallback() {
                        @Override
                        public void onSuccess(JsonObject result) {


                            if (result.toString().equals("")) {
                                sendButton.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);
                            }
                            try {
                                // The answer's "type" picks the path. "failure" shows the server's
                                // "message" text and restores send and resend. "success" reports
                                // RESULT_OK to the host and finishes it, which closes this screen
                                // too.
                                JSONObject jsonObject = new JSONObject(result.toString());
                                String message = jsonObject.getString("type");
                                if (message.equals("failure")) {
                                    Toast.makeText(requireHostActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                    sendButton.setVisibility(View.VISIBLE);
                                    progressBar.setVisibility(View.GONE);
                                    resendView.setVisibility(View.VISIBLE);
                                } else if (message.equals("success")) {
                                    // The result data is the host's own launching intent.
                                    requireHostActivity().setResult(Activity.RESULT_OK, requireHostActivity().getIntent());
                                    requireHostActivity().finish();

                                }
                            } catch (JSONException ex) {
                                // A malformed answer is only logged, so send stays hidden and the
                                // spinner keeps showing.
                                AppLogger.log("verify forget password ex", ex.getMessage());
                            }
                        }

                        @Override
                        public void onError(String errorType, String message, int code, JsonObject result) {
                                // Any transport or server error restores both send and resend so
                                // the user can retry. A "failure" answer (a wrong code) arrives
                                // here, its message first, and is shown.
                                Toast.makeText(requireHostActivity(), errorType, Toast.LENGTH_SHORT).show();
                                resendView.setVisibility(View.VISIBLE);
                            sendButton.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                        }
                    });
        } else {
            Toast.makeText(getActivity(), "No internet Connection", Toast.LENGTH_SHORT).show();
            sendButton.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }


    }


}
