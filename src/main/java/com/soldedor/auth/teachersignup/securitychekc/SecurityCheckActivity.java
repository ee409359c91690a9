/*
 * Runs a security-code check in two stages on one layout. Tapping sendverification asks the server
 * to send a code and, on success, hides the request container and shows the code entry container.
 * Tapping reset checks connectivity and that the code field is not empty, then sends the typed
 * code. A verified code stores securityCheckKey as "0" and restarts the app at the landing screen.
 * Errors go to txt_error or to a toast, and resend may request the code again once.
 */
package com.soldedor.auth.teachersignup.securitychekc;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.ActivityRouter;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.PrefKeys;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.util.List;

public class SecurityCheckActivity extends BaseActivity implements Validator.ValidationListener {

    @BindView(R.id.txt_error)
    TextView txt_error;
    @BindView(R.id.resend)
    TextView resend;
    @BindView(R.id.mobileno)
    TextView mobileno;
    @BindView(R.id.reset)
    Button reset;
    @BindView(R.id.sendverification)
    Button sendverification;
    @NotEmpty(message = "Incorrect Security Code")
    @BindView(R.id.securitycode)
    EditText securitycode;

    @BindView(R.id.requestcode_conatiner)
    LinearLayout requestcode_conatiner;
    @BindView(R.id.entercode_container)
    LinearLayout entercode_container;

    Validator validator;
    ProgressDialog progressDialog;

    /**
     * Set by the first resend tap and never cleared, so later taps on resend do nothing for the
     * life of this screen.
     */
    Boolean codeSent = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_security_check;
    }

    @Override
    public void initViews() {

        // The validator scans this object's @NotEmpty fields, here only securitycode, and calls
        // back into this activity.
        progressDialog = new ProgressDialog(getActivityContext());
        validator = new Validator(this);
        validator.setValidationListener(this);

        setupToolbar("Security Check", null, true);
    }

    @Override
    public void navigateBack() {
        this.finish();
    }


    /**
     * Bound to the sendverification button through the view binding.
     */
    @OnClick
    public void sendverification() {

        requestSecurityCode2();
    }


    /**
     * requestSecurity Code
     */
    private void requestSecurityCode2() {

        new ApiCallHandler()
                .setActivity(getActivityContext())
                .showDefaultLoading()
                .setJsonCall(AppController.apiServiceFor(getActivityContext()).requestSecurityCode())
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        if (getActivityContext() != null) {
                            requestcode_conatiner.setVisibility(View.GONE);
                            entercode_container.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(String error, String errorDev, int statusCode) {
                        if (getActivityContext() != null) {

                            // Status code 1 shows the message inline in txt_error; any other
                            // failure shows a short toast.
                            if (statusCode == 1) {
                                showError(error);

                            } else {
                                Toast.makeText(getActivityContext(), error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });

    }


    /**
     * verifySecurityCode
     */
    private void verifyCode() {

        // The code is read from the field when the call is built, after validation has confirmed
        // it is not empty.
        new ApiCallHandler()
                .setActivity(getActivityContext())
                .showDefaultLoading()
                .setJsonCall(AppController.apiServiceFor(getActivityContext()).verifySecurityCode(getText(securitycode)))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        if (getActivityContext() != null) {

                            // securityCheckKey is set to "0" before the landing class is resolved;
                            // CLEAR_TASK removes this screen from the back stack.
                            setStringPref(PrefKeys.securityCheckKey, "0");
                            Intent mIntent = new Intent(SecurityCheckActivity.this, ActivityRouter.getLandingClass(getActivityContext()));
                            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(mIntent);
                        }
                    }

                    @Override
                    public void onError(String error, String errorDev, int statusCode) {
                        if (getActivityContext() != null) {
                            showError(error);
                        }
                    }
                });

    }


    /**
     * Resend Code
     */
    @OnClick
    public void reloadData() {
        // The request is sent only once. The label changes and codeSent is set right after
        // enqueuing, without waiting for the reply, so a failed resend still blocks any further
        // resend.
        if (!codeSent) {

            new ApiCallHandler()
                    .setActivity(getActivityContext())
                    .showDefaultLoading()
                    .setJsonCall(AppController.apiServiceFor(getActivityContext()).requestSecurityCode())
                    .enqueueTyped(new JsonCallback() {
                        @Override
                        public void onSuccess(JsonObject result) {
                            if (getActivityContext() != null) {

                                requestcode_conatiner.setVisibility(View.GONE);
                                entercode_container.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onError(String error, String errorDev, int statusCode) {
                            if (getActivityContext() != null) {
                                Toast.makeText(getActivityContext(), error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

            resend.setText("Security Code is sent again");
            resend.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            codeSent = true;
        }
    }

    /**
     * All inline errors go through here; txt_error holds one message at a time.
     */
    private void showError(String error) {
        txt_error.setText(error);
    }


    @OnClick
    public void reset() {
        // Any earlier message is cleared first, so only the outcome of this attempt is left on
        // screen.
        txt_error.setText(null);

        // When offline, the field is not validated and no request is made; the no_connection
        // string is shown instead.
        if (NetworkUtils.isNetworkAvailable(getActivityContext())) {
            validator.validate();
        } else {
            showError(getString(R.string.no_connection));
        }
    }


    @Override
    public void onValidationSucceeded() {
        verifyCode();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Each message overwrites the one before, so only the last error remains; with one
        // annotated field, that is the empty-code message.
        for (ValidationError error : errors) {
            String message = error.getCollatedErrorMessage(getActivityContext());
            showError(message);
        }
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

}
