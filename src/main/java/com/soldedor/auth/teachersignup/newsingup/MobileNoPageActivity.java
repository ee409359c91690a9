/*
 * Reads a mobile number, sends it to the server and turns the reply's condition code into the next
 * sign-up screen. A tap on continue runs verifyMobile, which checks the field and the connection
 * before making the call. The JSON reply goes back as text to handleVerifyResponse, which parses
 * it into VerifyResponse. Every failure is shown through DialogHelper on the txt_error line. Every
 * next screen gets the same set of common extras, so each later step finds the same keys.
 */
package com.soldedor.auth.teachersignup.newsingup;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.auth.LoginActivity;
import com.soldedor.auth.teachersignup.newsingup.location.LocationActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.Retrofit.ApiResponse;
import com.soldedor.util.customView.DialogHelper;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

/**
 * First step of the teacher sign-up: checks the mobile number with teacher_register/verifyMobile
 * and goes on by the condition code of the reply: "4" (registered) to log in, "3"/"6" to the
 * district and school, "2"/"5" to the password step, any other code to the name step.
 */
public class MobileNoPageActivity extends BaseActivity {

    /**
     * These fields are filled by MobileNoPageActivity_ViewBinding, one per id in
     * activity_mobile_no_page.
     */
    @BindView(R.id.mobile)
    EditText mobile;
    @BindView(R.id.txt_error)
    TextView txt_error;
    @BindView(R.id.continue_register)
    Button continue_register;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mobile_no_page;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void initViews() {
        setupToolbar("Register", null, true);
        // Writes the country code under tempCountryCode each time the screen opens, replacing any
        // earlier value.
        setStringPref("tempCountryCode", "+977");
        // Each tap calls verifyMobile again and sends a new request once the checks pass.
        continue_register.setOnClickListener(v -> verifyMobile());
    }

    private void verifyMobile() {
        // The field is trimmed, so a field holding only spaces counts as empty; the same trimmed
        // number is the one sent and passed on.
        if (getText(mobile).trim().isEmpty()) {
            DialogHelper.showMessage(txt_error, "Invalid Mobile Number");
            return;
        }
        // The connection is checked before any request, so an offline tap shows the no_connection
        // text and sends nothing.
        if (!NetworkUtils.isConnected(getActivityContext())) {
            DialogHelper.showMessage(txt_error, getString(R.string.no_connection));
            return;
        }
        // Builds the verifyteachermobile call with the default loading indicator and enqueues it;
        // its outcome comes back on the JsonCallback below.
        new ApiCallHandler().setActivity(getActivityContext())
                .showDefaultLoading()
                .setJsonCall(AppController.apiServiceFor(getActivityContext()).verifyteachermobile(getText(mobile).trim()))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        if (getActivityContext() != null) {
                            // The JSON object is turned back into text so the app's Gson can parse
                            // it into VerifyResponse.
                            handleVerifyResponse(response.toString());
                        }
                    }

                    @Override
                    public void onError(String message, String type, int code) {
                        if (getActivityContext() != null) {
                            // The handler's message is shown as it comes; type and code are not
                            // used.
                            DialogHelper.showMessage(txt_error, message);
                        }
                    }
                });
    }

    private void handleVerifyResponse(String result) {
        VerifyResponse response = AppController.fromActivity(getActivityContext()).getGson().fromJson(result, VerifyResponse.class);
        // The type is lower-cased before the comparison, so "Success" and "SUCCESS" both pass. Any
        // other type shows the server's message and opens no screen.
        if (!response.getType().toLowerCase().equals("success")) {
            DialogHelper.showMessage(txt_error, response.getMessage());
            return;
        }
        // The condition code picks the screen. For example, a code of "5" opens
        // NewSignUpConditionActivity with cndn "5", while "7" or any other unlisted code falls
        // through to NameInputActivity.
        String cndn = response.getResponse();
        Intent intent;
        switch (cndn) {
            case "4":
                // The number is put as mobile here and again below with the same value.
                intent = new Intent(this, LoginActivity.class).putExtra("mobile", getText(mobile).trim());
                break;
            case "3":
            case "6":
                intent = new Intent(this, LocationActivity.class);
                break;
            case "2":
            case "5":
                intent = new Intent(this, NewSignUpConditionActivity.class);
                // The org extras get a single space, like the name and email below, so the
                // condition screen reads a value instead of the null that getStringExtra returns
                // for a missing extra.
                intent.putExtra("orgname", " ");
                intent.putExtra("childOrgDistrictId", " ");
                intent.putExtra("orgaddress", " ");
                intent.putExtra("orgid", " ");
                break;
            default:
                intent = new Intent(this, NameInputActivity.class);
                break;
        }
        // These extras are common to every branch: cndn, the trimmed number, the reply's support
        // id, and a single space for each field not yet entered.
        intent.putExtra("cndn", cndn);
        intent.putExtra("mobile", getText(mobile).trim());
        intent.putExtra("support", response.getSupport());
        intent.putExtra("password", " ");
        intent.putExtra("fname", " ");
        intent.putExtra("lname", " ");
        intent.putExtra("email", " ");
        startActivity(intent);
    }

    @Override
    public void navigateBack() {
        finish();
    }

    /**
     * Reply of verifyMobile: the type, message and support fields, plus a String response that
     * carries the condition code.
     */
    public static class VerifyResponse extends ApiResponse<String> {
    }
}
