/*
 * Shows the school and location chosen during registration and submits the whole registration in
 * one server call. Almost all data arrives as Intent extras from earlier screens. readIntentExtras
 * fills the district label and picks either a district id or a country id. submitRegistration
 * forwards those ids together with the name, e-mail, mobile and password extras to trackorg. The
 * reply is routed by the "cndn" extra: "12" goes to handleSuccessResponse, which opens the landing
 * or voucher screen, and any other value goes to navigateToSignUpCondition, which copies the
 * extras on to NewSignUpConditionActivity. Both the toolbar next item and the continue button end
 * in the same submission.
 */
package com.soldedor.auth.newparentregister;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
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
import com.soldedor.util.ActivityRouter;
import com.soldedor.util.AppConfig;
import com.soldedor.util.KeyboardVisibilityListener;
import com.soldedor.util.Retrofit.ApiResponse;
import com.soldedor.util.customView.DialogHelper;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.voucher.VoucherActivity;
import com.mobsandgeeks.saripaar.annotation.Password;

public class LocationConfirmActivity extends BaseActivity {


    @BindView(R.id.continue_register)
    Button continue_register;

    @BindView(R.id.district)
    TextView district;
    @BindView(R.id.school)
    TextView school;
    @BindView(R.id.schooladdress)
    TextView schooladdress;
    @BindView(R.id.next_menu)
    TextView next;
    @BindView(R.id.txt_error)
    TextView txt_error;
    @BindView(R.id.footer)
    TextView footer;
    @BindView(R.id.join_midas_as)
    TextView join_midas_as;

    @BindView(R.id.mobile)
    @Password(message = "Invalid Mobile Number", min = 10)
    EditText mobile;
    ProgressDialog progressDialog;
    /**
     * Defaults sent when the intent gives no id. readIntentExtras overwrites only one of
     * districtId and countryId, so the other keeps its default and is still passed to trackorg.
     */
    String districtId = "27";
    String countryId = " ";


    @Override
    public void initViews() {
        progressDialog = new ProgressDialog(getActivityContext());
        setupToolbar("Register", null, true);
        // The label is first set from the "isparent" preference. setJoinLabel runs afterwards and
        // can replace it, so this order matters.
        if (getBooleanPref("isparent")) {
            join_midas_as.setText(getString(R.string.midaseclass_parent));
        } else {
            join_midas_as.setText(getString(R.string.midaseclass_student));

        }
        setJoinLabel();
        next.setVisibility(View.VISIBLE);
        readIntentExtras();

        school.setText(getIntent().getStringExtra("orgname"));
        schooladdress.setText(getIntent().getStringExtra("orgaddress"));
        // A trimmed address shorter than 2 characters hides the row; for example, a " " extra
        // trims to "" of length 0 and is hidden.
        if (schooladdress.getText().toString().trim().length() < 2)
            schooladdress.setVisibility(View.GONE);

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

    }

    private void readIntentExtras() {
        // The label prefers "districtname" and falls back to "countryname". Exceptions are ignored
        // so that setup continues.
        try {
            if (getIntent().getStringExtra("districtname") != null)
                district.setText(getIntent().getStringExtra("districtname"));
            else
                district.setText(getIntent().getStringExtra("countryname"));
        } catch (Exception e) {

        }
        try {
            // When "childOrgDistrictId" is present it replaces districtId and countryId stays " ".
            // Otherwise countryId takes the "countryid" extra and districtId keeps its default.
            if (getIntent().getStringExtra("childOrgDistrictId") != null)
                districtId = getIntent().getStringExtra("childOrgDistrictId");
            else
                countryId = getIntent().getStringExtra("countryid");
        } catch (Exception e) {

        }
        Log.d("location", "childOrgDistrictId = : " + districtId + " countryid  = " + countryId);
    }

    public void setJoinLabel() {

        // Only app code "SS" overrides the label set in initViews. The trim means surrounding
        // whitespace in the configured code still matches.
        switch (AppConfig.getAppCode().trim()) {
            case "SS":
                join_midas_as.setText("Join Sample App");
                break;
            default:
                break;
        }


    }

    @Override
    public void navigateBack() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_sign_up_mobile;
    }


    @OnClick
    public void continueRegisters() {

        // A "cndn" of "7" or "5" sets the "logoutLogin" preference before submitting. The extra
        // must be present, because equals is called on it.
        if ((getIntent().getStringExtra("cndn").equals("7") || getIntent().getStringExtra("cndn").equals("5"))) {

            setStringPref("logoutLogin", "Y");

        }
        submitRegistration();


    }

    @OnClick
    public void continueRegister() {
        // Same steps as continueRegisters. The binding attaches this one to the continue button
        // and the other one to the toolbar next item.
        if ((getIntent().getStringExtra("cndn").equals("7") || getIntent().getStringExtra("cndn").equals("5"))) {

            setStringPref("logoutLogin", "Y");

        }

        submitRegistration();

    }

    private void handleSuccessResponse(String result) {
        // Parses the JSON text with the app's Gson. The type is lower-cased before comparing, so
        // "Success" also passes. Any other type does nothing.
        SuccessPage.StatusResponse response = AppController.fromActivity(getActivityContext()).getGson().fromJson(result, SuccessPage.StatusResponse.class);
        if (response.getType().toLowerCase().equals("success")) {
            setStringPref("tempsupportid", " ");
            setStringPref("selschool", "Selected");
            // When bypass is "true", the user goes straight to the landing class in a fresh task.
            // Otherwise the server message is handed to VoucherActivity.
            if (response.getBypass().toLowerCase().equals("true")) {
                Intent bypass = new Intent(getActivityContext(), ActivityRouter.getLandingClass(getActivityContext()));
                bypass.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(bypass);

            } else {
                Intent intent = new Intent(getActivityContext(), VoucherActivity.class);
                intent.putExtra("message", response.getMessage());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        }
    }

    private void submitRegistration() {

        // Every value sent comes from the intent extras set by earlier screens. Only districtId
        // and countryId come from fields resolved in readIntentExtras.
        final String cndn = getIntent().getStringExtra("cndn");
        String orgname = getIntent().getStringExtra("orgname");
        String orgaddress = getIntent().getStringExtra("orgaddress");
        String orgid = getIntent().getStringExtra("orgid");
        String mobile = getIntent().getStringExtra("mobile");
        String support = getIntent().getStringExtra("support");
        String fname = getIntent().getStringExtra("fname");
        String lname = getIntent().getStringExtra("lname");
        String email = getIntent().getStringExtra("email");
        String password = getIntent().getStringExtra("password");
        new ApiCallHandler().setActivity(getActivityContext()).showDefaultLoading().setJsonCall(AppController.apiServiceFor(getActivityContext()).trackorg(support, password, cndn, " ", email, mobile, orgid, orgname, districtId, countryId, orgaddress, fname, lname)).enqueueTyped(new JsonCallback() {
            @Override
            public void onSuccess(JsonObject response) {
                // The reply arrives asynchronously, so navigation runs only while an activity
                // context is still available.
                if (getActivityContext() != null) {

                    // Reads "cndn" again from the intent; it holds the same value as the final
                    // local above.
                    if (getIntent().getStringExtra("cndn").equals("12")) {
                        handleSuccessResponse(response.toString());
                    } else
                        navigateToSignUpCondition(response.toString());
                }
            }

            @Override
            public void onError(String message, String meta, int code) {
                if (getActivityContext() != null)
                    showError(message);

            }
        });


    }

    private void navigateToSignUpCondition(String response) {
        // A reply whose type is not success shows a short "Please Try Again" toast and leaves the
        // user on this screen.
        SignupResponse result = AppController.fromActivity(getActivityContext()).getGson().fromJson(response, SignupResponse.class);
        if (result.getType().toLowerCase().equals("success")) {
            Intent intent = new Intent(LocationConfirmActivity.this, NewSignUpConditionActivity.class);
            intent.putExtra("orgname", getIntent().getStringExtra("orgname"));
            intent.putExtra("childOrgDistrictId", getIntent().getStringExtra("childOrgDistrictId"));
            intent.putExtra("orgaddress", getIntent().getStringExtra("orgaddress"));
            intent.putExtra("orgid", getIntent().getStringExtra("orgid"));
            intent.putExtra("cndn", getIntent().getStringExtra("cndn"));
            intent.putExtra("mobile", getIntent().getStringExtra("mobile"));
            intent.putExtra("support", getIntent().getStringExtra("support"));
            intent.putExtra("password", getIntent().getStringExtra("password"));
            intent.putExtra("message", getIntent().getStringExtra("message"));
            intent.putExtra("fname", getIntent().getStringExtra("fname"));
            intent.putExtra("lname", getIntent().getStringExtra("lname"));
            intent.putExtra("email", getIntent().getStringExtra("email"));
            intent.putExtra("sfname", getIntent().getStringExtra("sfname"));
            intent.putExtra("slname", getIntent().getStringExtra("slname"));
            intent.putExtra("sclassid", getIntent().getStringExtra("sclassid"));
            // countryId comes from the field, not the intent, so it is " " when a district id was
            // supplied.
            intent.putExtra("countryid", countryId);
            startActivity(intent);

        } else {
            Toast.makeText(getActivityContext(), "Please Try Again", Toast.LENGTH_SHORT).show();
        }
    }


    private void showError(String message) {
        // Server errors are shown through DialogHelper, anchored to the txt_error view.
        DialogHelper.showMessage(txt_error, message);
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }


    /**
     * Fixes ApiResponse's payload type to String so that Gson can build the sign-up reply in
     * navigateToSignUpCondition.
     */
    public class SignupResponse extends ApiResponse<String> {
    }


}
