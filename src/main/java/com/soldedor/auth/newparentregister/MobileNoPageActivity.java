/*
 * Handles the first registration step: it takes a mobile number, checks it with the server, and
 * branches on the server's response code. Either the toolbar next item or the continue button
 * checks connectivity and runs the Saripaar validator. On success, verifymobile is called with the
 * "classsid" extra, the stored "tempCountryCode" preference and the entered number. The country
 * code starts at "+977" and is written to preferences in initViews. A CountryCodeActivity result
 * can replace it, though the country view is hidden on setup. handleVerifyResponse stores the
 * telecom value and starts one of four activities, passing the mobile number, the support value
 * and single-space extras.
 */
package com.soldedor.auth.newparentregister;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.auth.LoginActivity;
import com.soldedor.auth.newsignup.countrycode.CountryCodeActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.FontHelper;
import com.soldedor.util.KeyboardVisibilityListener;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.Retrofit.ApiResponse;
import com.soldedor.util.customView.DialogHelper;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.util.List;

public class MobileNoPageActivity extends BaseActivity implements Validator.ValidationListener {

    @BindView(R.id.mobile)
    @NotEmpty(message = "Invalid Mobile Number")
    EditText mobile;

    @BindView(R.id.next_menu)
    TextView next;
    @BindView(R.id.txt_error)
    TextView txt_error;
    @BindView(R.id.join_as)
    TextView join_as;
    @BindView(R.id.country)
    TextView country;
    @BindView(R.id.footer)
    TextView footer;
    @BindView(R.id.continue_register)
    Button continue_register;
    Validator validator;
    ProgressDialog progressDialog;
    String pendingInput = "";
    /**
     * Must match the request-code check in onActivityResult.
     */
    int countryRequestCode = 55;
    /**
     * Kept in step with the "tempCountryCode" preference, which is the value the verify request
     * actually reads.
     */
    String countryCode = "+977";

    @Override
    public void initViews() {
        // Because this runs on every setup, a code picked on an earlier visit is reset to the
        // default.
        setStringPref("tempCountryCode", "+977");
        progressDialog = new ProgressDialog(getActivityContext());
        validator = new Validator(this);
        validator.setValidationListener(this);
        setupToolbar("Register", null, true);
        country.setVisibility(View.GONE);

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
        next.setVisibility(View.VISIBLE);
        next.setTypeface(FontHelper.getRegularTypeface(getActivityContext()));
        next.setText("Next");
        setJoinLabel();
    }

    private void setJoinLabel() {


        // Checks the "source" extra: "parent" and "student" pick their matching labels, and any
        // other value picks the other label. The extra must be present, because equals is called
        // on it.
        if (getIntent().getStringExtra("source").equals("parent"))
            join_as.setText(R.string.midaseclass_parent);
        else if (getIntent().getStringExtra("source").equals("student"))
            join_as.setText(R.string.midaseclass_student);
        else
            join_as.setText(R.string.midaseclass_other);

    }


    @Override
    public void navigateBack() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mobile_no_page;
    }


    @OnClick
    public void continueRegister() {
        // Without a connection the validator is not run and the no-connection message is shown
        // instead.
        if (NetworkUtils.isConnected(getActivityContext()))
            validator.validate();
        else
            showError(getString(R.string.no_connection));
    }

    @OnClick
    public void country() {
        Intent intent = new Intent(this, CountryCodeActivity.class);
        startActivityForResult(intent, countryRequestCode);
    }

    /**
     * Same as continueRegister. The binding attaches this one to the continue button and
     * continueRegister to the toolbar next item.
     */
    @OnClick
    public void continueRegisters() {

        if (NetworkUtils.isConnected(getActivityContext()))
            validator.validate();
        else
            showError(getString(R.string.no_connection));

    }

    private void showError(String message) {
        DialogHelper.showMessage(txt_error, message);
    }

    @Override
    public void onValidationSucceeded() {


        // The country code is read from the preference rather than the countryCode field, so
        // onActivityResult updates both.
        new ApiCallHandler().setActivity(getActivityContext())
                .showDefaultLoading().setJsonCall(AppController
                        .apiServiceFor(getActivityContext())
                        .verifymobile(getIntent().getStringExtra("classsid"), getStringPref("tempCountryCode"), getText(mobile)))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        if (getActivityContext() != null)
                            handleVerifyResponse(response.toString());
                    }

                    @Override
                    public void onError(String message, String meta, int code) {
                        if (getActivityContext() != null) {
                            showError(message);
                        }
                    }
                });


    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            error.getCollatedErrorMessage(getActivityContext());
        }
        // Only the last error's collated message is displayed.
        int size = errors.size() - 1;
        ValidationError error = errors.get(size);
        String message = error.getCollatedErrorMessage(this);
        showError(message);

    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 55 updates the label, the field and the
        // preference. A cancelled picker keeps the previous code.
        if (resultCode == RESULT_OK) {
            if (requestCode == countryRequestCode) {
                country.setText(data.getStringExtra("country"));
                countryCode = data.getStringExtra("countrycode");
                setStringPref("tempCountryCode", countryCode);
            }
        }
    }

    private void handleVerifyResponse(String result) {
        VerifyResponse response = AppController.fromActivity(getActivityContext()).getGson().fromJson(result, VerifyResponse.class);
        // teletype is stored before the type check, so it is saved even when the reply is not a
        // success.
        setStringPref("teletype", response.getTelecom());
        if (response.getType().toLowerCase().equals("success")) {
            Intent intent;
            // Codes "1" and "10" go to NameInputActivity and return early, skipping the shared
            // extras below. "4" goes to login in a cleared task, "2" to
            // NewSignUpConditionActivity, and any other code to NewStudentCodeDetailActivity.
            if (response.getResponse().equals("1") || response.getResponse().equals("10")) {
                intent = new Intent(this, NameInputActivity.class);
                intent.putExtra("cndn", response.getResponse());
                intent.putExtra("mobile", getText(mobile));
                intent.putExtra("support", response.getSupport());
                // Single-space values fill the extras that later screens read but that this step
                // has not collected.
                intent.putExtra("password", " ");
                intent.putExtra("fname", " ");
                intent.putExtra("lname", " ");
                intent.putExtra("email", " ");
                intent.putExtra("classsid", getIntent().getStringExtra("classsid"));
                startActivity(intent);
                return;
            } else if (response.getResponse().equals("4")) {
                intent = new Intent(this, LoginActivity.class);
                intent.putExtra("orgname", " ");
                intent.putExtra("childOrgDistrictId", " ");
                intent.putExtra("orgaddress", " ");
                intent.putExtra("orgid", " ");
                intent.putExtra("sfname", " ");
                intent.putExtra("slname", " ");
                intent.putExtra("sclassid", " ");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            } else if (response.getResponse().equals("2")) {
                intent = new Intent(this, NewSignUpConditionActivity.class);
                intent.putExtra("orgname", " ");
                intent.putExtra("childOrgDistrictId", " ");
                intent.putExtra("orgaddress", " ");
                intent.putExtra("orgid", " ");
                intent.putExtra("sfname", " ");
                intent.putExtra("slname", " ");
                intent.putExtra("sclassid", " ");
            } else {
                intent = new Intent(this, NewStudentCodeDetailActivity.class);
                intent.putExtra("classsid", getIntent().getStringExtra("classsid"));
                intent.putExtra("orgname", " ");
                intent.putExtra("childOrgDistrictId", " ");
                intent.putExtra("orgaddress", " ");
                intent.putExtra("orgid", " ");
            }
            // These extras are added to whichever of the three intents was chosen. cndn carries
            // the server code forward, and later screens branch on it.
            intent.putExtra("cndn", response.getResponse());
            intent.putExtra("mobile", getText(mobile));
            intent.putExtra("support", response.getSupport());
            intent.putExtra("fname", " ");
            intent.putExtra("lname", " ");
            intent.putExtra("email", " ");
            intent.putExtra("password", " ");
            startActivity(intent);
        } else {
            // A reply that is not a success shows the server message in the error view and stays
            // on this screen.
            showError(response.getMessage());
        }


    }

    @Override
    public Activity getActivityContext() {
        return this;
    }


    /**
     * Fixes ApiResponse's payload type to String so that Gson can build the verify reply in
     * handleVerifyResponse.
     */
    public class VerifyResponse extends ApiResponse<String> {
    }

}
