/*
 * Runs an NTC payment as a two-step OTP exchange. The user enters a mobile number, and the
 * continue button validates it with Saripaar. On success it requests an OTP for that number with
 * the "Busicode" and "Txncode" intent extras, stores the returned reference in otpReference and
 * opens the OTP dialog. Submitting a code calls verifyOtp with the same number, extras and stored
 * reference. Success ends the activity with RESULT_OK, while navigating back ends it with
 * RESULT_CANCELED, each carrying a "msg" extra.
 */
package com.soldedor.subjectpackage.payment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.Retrofit.ApiResponse;
import com.soldedor.util.customView.ConfirmDialog;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Pattern;

import java.util.List;

public class NTCPayActivity extends BaseActivity implements Validator.ValidationListener {


    /**
     * Accepts exactly ten digits starting with 9: "9123456789" passes, while "912345678" (nine
     * digits) or "+9779123456789" fail.
     */
    @BindView(R.id.number)
    @Pattern(regex = "^[9]\\d{9}$", message = "Invalid Mobile Number")
    EditText number;

    @BindView(R.id.txt_error)
    TextView txt_error;

    @BindView(R.id.continues)
    Button continues;

    Validator validator;
    Dialog otpDialog;
    EditText otpField;
    /**
     * Set from the OTP request reply and read by verifyOtp, so verification carries a real
     * reference only after a successful request.
     */
    String otpReference="";

    @Override
    public void initViews() {
        validator = new Validator(this);
        validator.setValidationListener(this);
        setupToolbar("NTC Pay",null,true);
        hideToolbar();
        // The dialog is built once here and reused for every OTP request.
        setupOtpDialog();

    }

    @OnClick
    public void continues(){
        validator.validate();
    }

    @Override
    public void onValidationSucceeded() {
        // Clear any earlier validation message before the network call.
        clearError();

        new ApiCallHandler().setActivity(getActivityContext())
                .showProgress("Loading ...", false)
                .setJsonCall(AppController.apiServiceFor(getActivityContext())
                        .ntcrequestotp(number.getText().toString(),getIntent().getStringExtra("Busicode"),getIntent().getStringExtra("Txncode")))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject json) {
                        // The reply's response string becomes the reference, and the code field is
                        // cleared before the dialog shows, so a code from an earlier attempt is
                        // not resubmitted.
                        OtpResponse otpResponse = AppController.fromActivity(getActivityContext()).getGson().fromJson(json, OtpResponse.class);
                        otpReference = otpResponse.getResponse();
                        otpField.setText(null);
                        otpDialog.show();
                    }

                    @Override
                    public void onError(String msg, String type, int code) {
                        // Request failures show a dialog with only an OK button and leave the
                        // number field as it is for another try.
                        new ConfirmDialog(getActivityContext(), msg, null).hideCancelButton().setOkText("OK").show();
                    }
                });

    }

    public void setupOtpDialog(){
        // Neither back nor an outside tap closes the dialog; only the cancel button dismisses it.
        otpDialog = new Dialog(getActivityContext(),R.style.AppTheme_PopTheme);
        otpDialog.setContentView(R.layout.dialog_ntc);
        otpDialog.setCancelable(false);
        otpDialog.setCanceledOnTouchOutside(false);
        otpDialog.setTitle(null);

        otpField = (EditText) otpDialog.findViewById(R.id.et_code);

        Button btn_code = (Button) otpDialog.findViewById(R.id.btn_code);
        btn_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Codes shorter than five characters after trimming are rejected locally without a
                // network call: "1234" shows "Invalid Code".
                if (otpField.getText().toString().trim().length() < 5) {
                    otpField.setError("Invalid Code");
                    otpField.requestFocus();
                }
                else {
                    verifyOtp(otpField.getText().toString());
                }
            }
        });

        Button cancelbtn = (Button) otpDialog.findViewById(R.id.cancelbtn);
        cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                otpDialog.dismiss();
            }
        });
    }

    private void verifyOtp(String otp){
        new ApiCallHandler().setActivity(getActivityContext())
                .showProgress("Loading ...", false)
                .setJsonCall(AppController.apiServiceFor(getActivityContext())
                        .ntcverify(number.getText().toString(),getIntent().getStringExtra("Busicode"),otp
                                ,otpReference,getIntent().getStringExtra("Txncode")))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject json) {
                        Intent intent = new Intent();
                        // Success here and navigateBack both put a "msg" extra in the result, so
                        // either of these endings hands back a message.
                        intent.putExtra("msg", "Transaction Completed.");
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onError(String msg, String type, int code) {
                        // On failure only a toast appears and the OTP dialog stays open, so the
                        // user can correct the code and submit again.
                        Toast.makeText(getActivityContext(), msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Only the last error's collated message is shown; an empty list changes nothing.
        if(errors.size()>0){
            showError(errors.get(errors.size()-1).getCollatedErrorMessage(getActivityContext()));
        }
    }

    @Override
    public void navigateBack() {
        Intent intent = new Intent();
        intent.putExtra("msg", "Transaction Failed.");
        setResult(RESULT_CANCELED, intent);
        finish();

    }


    private void showError(String msg) {
        txt_error.setVisibility(View.VISIBLE);
        txt_error.setText(msg);
    }

    private void clearError() {
        // INVISIBLE rather than GONE keeps the error line's space, so the layout does not shift
        // when a message appears.
        txt_error.setVisibility(View.INVISIBLE);
        txt_error.setText("");
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        showPurchaseDialogOnce();
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ntcpay;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    /**
     * Typed view of the OTP request reply: ApiResponse<String> makes getResponse() return a
     * String, which becomes otpReference.
     */
    public class OtpResponse extends ApiResponse<String> {

    }
}
