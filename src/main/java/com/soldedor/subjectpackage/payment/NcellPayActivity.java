/*
 * Collects a mobile number, validates it, and runs an Ncell payment by one of two server paths,
 * returning RESULT_OK or RESULT_CANCELED to the caller with a "msg" extra. When the launching
 * intent carries "mob", the number is locked and a single ncellHE call with "Txncode" completes
 * the payment. Otherwise an OTP is requested, its token is kept in requestToken, and a code dialog
 * collects the OTP for verification. The validator, dialogs and code input are built in initViews
 * and shared by every later step, while txt_error shows the latest validation message.
 */
package com.soldedor.subjectpackage.payment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ConfirmDialog;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Pattern;

import java.util.List;

public class NcellPayActivity extends BaseActivity implements Validator.ValidationListener {


    /**
     * Created in initViews; its results arrive through onValidationSucceeded or onValidationFailed
     * on this activity.
     */
    Validator validator;

    /**
     * The pattern accepts exactly ten digits starting with 9: "9812345678" passes, while
     * "981234567" (nine digits) or "8812345678" fails with "Invalid Mobile Number".
     */
    @BindView(R.id.number)
    @Pattern(regex = "^[9]\\d{9}$", message = "Invalid Mobile Number")
    EditText number;
    @BindView(R.id.continues)
    Button continues;
    @BindView(R.id.txt_error)
    TextView txt_error;

    /**
     * Both dialogs use the dialog_ntc layout; codeDialog is the one shown after an OTP request
     * succeeds.
     */
    Dialog codeDialog, styledDialog;
    /**
     * Points at codeDialog's et_code field and is cleared before each show, so an earlier code is
     * not resent.
     */
    EditText codeInput;


    @Override
    public void initViews() {

        validator = new Validator(this);
        validator.setValidationListener(this);

        setupToolbar("Ncell Pay", null, true);
        // setStatusBarColor exists only from API 21, and the color takes effect only with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(getActivityContext(), R.color.purple_1));
        }


        hideToolbar();
        // Order matters: setupStyledDialog reads and rewires codeDialog, so it would hit a null
        // codeDialog if run first.
        setupCodeDialog();
        setupStyledDialog();
        // A "mob" extra means the number is already known, so it is shown but locked;
        // onValidationSucceeded then takes the ncellHE path.
        if (getIntent().getStringExtra("mob") != null) {
            number.setText(getIntent().getStringExtra("mob"));
            number.setFocusable(false);
            number.setClickable(false);
            number.setEnabled(false);
        } else {
            // Explicitly re-enables the field so that the user can type a number for the OTP path.
            number.setFocusable(true);
            number.setClickable(true);
            number.setEnabled(true);
        }


    }


    /**
     * No id is given here; the generated binding attaches this handler to R.id.continues.
     */
    @OnClick
    public void continues() {
        validator.validate();
    }


    @Override
    public void onValidationSucceeded() {
        // Removes any message left from an earlier failed validation.
        clearError();
        String sub = getIntent().getStringExtra("mob");

        // Selects the path from the same "mob" extra that locked the field in initViews.
        if (sub != null) {
            // With a known number only the transaction code is sent, and any success ends the
            // activity with RESULT_OK.
            new ApiCallHandler()
                    .setActivity(getActivityContext())
                    .showProgress("Loading ...", false)
                    .setJsonCall(AppController.apiServiceFor(getActivityContext())
                            .ncellHE(
                                    getIntent().getStringExtra("Txncode")
                            ))
                    .enqueueTyped(new JsonCallback() {
                        @Override
                        public void onSuccess(JsonObject responseData) {
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("msg", "Transaction Completed.");
                            setResult(RESULT_OK, returnIntent);
                            finish();
                        }

                        @Override
                        public void onError(String type, String message, int code) {

                            // Shows the error type, not its message, in a dialog with only an OK
                            // button; the activity stays open for a retry.
                            new ConfirmDialog(
                                    getActivityContext(),
                                    type,
                                    null
                            )
                                    .hideCancelButton()
                                    .setOkText("OK")
                                    .show();

                        }
                    });
        } else {

            // Sends the typed number and transaction code; on success the server returns a token
            // needed by the verify call.
            new ApiCallHandler()
                    .setActivity(getActivityContext())
                    .showProgress("Loading ...", false)
                    .setJsonCall(AppController.apiServiceFor(getActivityContext())
                            .ncellrequestotp(
                                    number.getText().toString(),
                                    getIntent().getStringExtra("Txncode")
                            ))
                    .enqueueTyped(new JsonCallback() {
                        @Override
                        public void onSuccess(JsonObject responseData) {
                            // The response shape is shared with NTCPayActivity's OtpResponse.
                            NTCPayActivity.OtpResponse otpResponse = AppController.fromActivity(getActivityContext())
                                    .getGson()
                                    .fromJson(responseData, NTCPayActivity.OtpResponse.class);
                            // Stored for verifyOtp and verifyNtc, which send it back with the
                            // entered code.
                            requestToken = otpResponse.getRequestToken();
                            codeInput.setText(null);
                            codeDialog.show();
                        }

                        @Override
                        public void onError(String type, String message, int code) {

                            new ConfirmDialog(
                                    getActivityContext(),
                                    type,
                                    null
                            )
                                    .hideCancelButton()
                                    .setOkText("OK")
                                    .show();

                        }
                    });
        }

    }

    /**
     * Starts as "" so verify calls never pass null before an OTP request succeeds.
     */
    String requestToken = "";

    /**
     * Builds the OTP dialog, wiring confirm to verifyNtc and cancel to dismiss; setupStyledDialog,
     * called right after in initViews, replaces both listeners, so confirm ends up calling
     * verifyOtp.
     */
    public void setupCodeDialog() {
        codeDialog = new Dialog(getActivityContext(), R.style.AppTheme_PopTheme);
        codeDialog.setContentView(R.layout.dialog_ntc);

        codeDialog.setTitle(null);

        codeInput = codeDialog.findViewById(R.id.et_code);

        Button btn = codeDialog.findViewById(R.id.btn_code);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Codes shorter than five characters after trimming are rejected: "  1234 " trims
                // to length 4 and fails, while "12345" passes.
                if (codeInput.getText().toString().trim().length() < 5) {
                    codeInput.setError("Invalid Code");
                    codeInput.requestFocus();
                } else {
                    // The untrimmed text is what gets sent.
                    verifyNtc(codeInput.getText().toString());
                }
            }
        });
        Button btn2 = codeDialog.findViewById(R.id.cancelbtn);
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                codeDialog.dismiss();
            }
        });

    }

    // Re-styles the code dialog's buttons and routes its confirm button to the Ncell OTP check
    public void setupStyledDialog() {
        // A second dialog from the same layout; only its cancelability is set here.
        styledDialog = new Dialog(getActivityContext(), R.style.AppTheme_PopTheme);
        styledDialog.setContentView(R.layout.dialog_ntc);

        styledDialog.setCancelable(false);
        styledDialog.setCanceledOnTouchOutside(false);

        // Back press and outside taps can no longer close codeDialog, so only its cancel button or
        // a finished payment ends it.
        codeDialog.setCancelable(false);
        codeDialog.setCanceledOnTouchOutside(false);

        codeDialog.setTitle(null);
        // Looks up the same et_code view found in setupCodeDialog, so codeInput refers to the same
        // field.
        codeInput = codeDialog.findViewById(R.id.et_code);


        Button btn = codeDialog.findViewById(R.id.btn_code);

        btn.setBackground(ContextCompat.getDrawable(getActivityContext(), R.drawable.ncell_btn));

        // Replaces the verifyNtc listener set in setupCodeDialog.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (codeInput.getText().toString().trim().length() < 5) {
                    codeInput.setError("Invalid Code");
                    codeInput.requestFocus();
                } else {
                    verifyOtp(codeInput.getText().toString());
                }
            }
        });

        Button btn2 = codeDialog.findViewById(R.id.cancelbtn);

        btn2.setBackground(ContextCompat.getDrawable(getActivityContext(), R.drawable.ncell_btn));
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                codeDialog.dismiss();
            }
        });
    }

    /**
     * Sends number, "Busicode", the entered code, requestToken and "Txncode"; success returns
     * RESULT_OK and finishes, while failure only toasts the error type and leaves the dialog open
     * for another try.
     */
    private void verifyOtp(String s) {
        new ApiCallHandler()
                .setActivity(getActivityContext())
                .showProgress("Loading ...", false)
                .setJsonCall(AppController.apiServiceFor(getActivityContext())
                        .verifyNcellOtp(
                                number.getText().toString(),
                                getIntent().getStringExtra("Busicode"),
                                s,
                                requestToken,
                                getIntent().getStringExtra("Txncode")
                        ))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject responseData) {
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("msg", "Transaction Completed.");
                        setResult(RESULT_OK, returnIntent);
                        finish();
                    }

                    @Override
                    public void onError(String type, String message, int code) {
                        Toast.makeText(getActivityContext(), type, Toast.LENGTH_SHORT).show();

                    }
                });
    }

    /**
     * Same parameters and outcomes as verifyOtp, but sent through ntcverify.
     */
    private void verifyNtc(String s) {
        new ApiCallHandler()
                .setActivity(getActivityContext())
                .showProgress("Loading ...", false)
                .setJsonCall(AppController.apiServiceFor(getActivityContext())
                        .ntcverify(
                                number.getText().toString(),
                                getIntent().getStringExtra("Busicode"),
                                s,
                                requestToken,
                                getIntent().getStringExtra("Txncode")
                        ))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject responseData) {
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("msg", "Transaction Completed.");
                        setResult(RESULT_OK, returnIntent);
                        finish();
                    }

                    @Override
                    public void onError(String type, String message, int code) {
                        Toast.makeText(getActivityContext(), type, Toast.LENGTH_SHORT).show();

                    }
                });

    }


    @Override
    public void onValidationFailed(List < ValidationError > errors) {
        // Guards against an empty list; with two errors only the one at index 1 is shown.
        if (errors.size() > 0) {
            showError(errors.get(errors.size() - 1).getCollatedErrorMessage(getActivityContext()));
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ncellpay;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }


    /**
     * Leaving this screen reports the payment as failed to the caller.
     */
    @Override
    public void navigateBack() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("msg", "Transaction Failed.");
        setResult(RESULT_CANCELED, returnIntent);
        finish();

    }

    private void showError(String s) {
        // INVISIBLE, used by clearError, keeps the label's space, so showing and hiding it does
        // not shift the layout.
        txt_error.setVisibility(View.VISIBLE);
        txt_error.setText(s);
    }

    private void clearError() {
        txt_error.setVisibility(View.INVISIBLE);
        txt_error.setText("");
    }

    @Override
    protected void onResume() {
        // Runs the base class's one-time purchase dialog check before the framework's onResume.
        showPurchaseDialogOnce();
        super.onResume();

    }
}
