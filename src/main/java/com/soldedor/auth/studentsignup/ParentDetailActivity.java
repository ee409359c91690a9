/*
 * Collects a parent's first and last name against a prefilled, locked mobile number, checks them
 * with the server, then moves on to StudentPasswordActivity. The "code" extra picks the layout:
 * "15" hides the name fields and asks for the user's own number. Continue checks the network, runs
 * the validator and calls checkparent. On success the student details received as extras are
 * forwarded unchanged alongside the values entered here.
 */
package com.soldedor.auth.studentsignup;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.AppConfig;
import com.soldedor.util.AppUtils;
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

public class ParentDetailActivity extends BaseActivity implements Validator.ValidationListener {


    @BindView(R.id.join_as)
    TextView join_as;
    @BindView(R.id.namelayer)
    LinearLayout namelayer;
    /**
     * Validated as non-empty with the message shown.
     */
    @BindView(R.id.fname)
    @NotEmpty(message = "Invalid First Name")
    EditText fname;
    @BindView(R.id.lname)
    @NotEmpty(message = "Invalid Last Name")
    EditText lname;

    /**
     * Validated as non-empty; filled from the "mobile" extra and disabled in initViews, so it
     * always carries the incoming number.
     */
    @BindView(R.id.mobile)
    @NotEmpty
    EditText mobile;
    @BindView(R.id.txt_error)
    TextView txt_error;
    /**
     * Hidden while the keyboard is visible.
     */
    @BindView(R.id.footer)
    TextView footer;
    @BindView(R.id.headertitle)
    TextView headertitle;
    Validator validator;
    ProgressDialog progressDialog;
    @BindView(R.id.next_menu)
    TextView next;

    @BindView(R.id.continue_register)
    Button continue_register;

    /**
     * Request code that onActivityResult expects for a country pick.
     */
    int countryRequestCode = 55;
    /**
     * Replaced, along with the tempCountryCode pref, when a country result arrives.
     */
    String countryCode = "+977";
    @BindView(R.id.country)
    TextView country;
    @BindView(R.id.help_text)
    TextView help_text;


    @Override
    public void initViews() {
        // Compares the "code" extra passed on from ChildDetailActivity's server response.
        boolean isStudentOnly = getIntent().getStringExtra("code").equals("15");
        if (isStudentOnly) {
            setupToolbar("Enter your detail", null, true);
            headertitle.setText("Please enter your mobile number.");
            namelayer.setVisibility(View.GONE);
        } else {
            setupToolbar("Enter Parent's detail", null, true);
            headertitle.setText("Please enter your parent's information.");
        }

        country.setText(getStringPref("tempCountryCode"));
        mobile.setText(getIntent().getStringExtra("mobile"));
        // Both calls lock the prefilled number against editing.
        mobile.setEnabled(false);
        mobile.setFocusable(false);
        progressDialog = new ProgressDialog(this);
        validator = new Validator(this);
        validator.setValidationListener(this);

        next.setVisibility(View.VISIBLE);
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
        if ((AppConfig.isHelpNeeded(this))) {
            help_text.setVisibility(View.VISIBLE);
        } else {
            help_text.setVisibility(View.GONE);
        }
        setJoinAsText();
    }

    /**
     * Unlike ChildDetailActivity there is no app-code branch; any source other than student or
     * parent gets midaseclass_other.
     */
    private void setJoinAsText() {
        if (getIntent().getStringExtra("source").equals("student")) {
            join_as.setText(R.string.midaseclass_student);
        } else if (getIntent().getStringExtra("source").equals("parent")) {
            join_as.setText(R.string.midaseclass_parent);
        } else {
            join_as.setText(R.string.midaseclass_other);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_parent_detail;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Writes the new code to the pref, so the next checkparent call sends it.
        if (resultCode == Activity.RESULT_OK && requestCode == countryRequestCode) {
            country.setText(data.getStringExtra("country"));
            countryCode = data.getStringExtra("countrycode");
            setStringPref("tempCountryCode", countryCode);
        }
    }

    @Override
    public Activity getActivityContext() {
        return ParentDetailActivity.this;
    }

    @Override
    public void navigateBack() {
        // Back navigation closes only this screen.
        finish();
    }

    @OnClick
    public void continueRegister() {
        // Without a network the error is shown and validation is skipped.
        if (NetworkUtils.isNetworkAvailable(getActivityContext())) {
            validator.validate();
        } else {
            showError(getString(R.string.no_connection));
        }
    }

    private void showError(String message) {
        DialogHelper.showMessage(txt_error, message);
    }

    @Override
    public void onValidationSucceeded() {
        // Sends the "support" extra, stored country code, mobile number and parent names to
        // checkparent.
        new ApiCallHandler()
                .setActivity(this)
                .showDefaultLoading()
                .setJsonCall(AppController.apiServiceFor(getActivityContext()).checkparent(getIntent().getStringExtra("support"),
                        getStringPref("tempCountryCode"),
                        getText(mobile),
                        getText(fname),
                        getText(lname)))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        if (getActivityContext() == null) return;
                        handleParentCheck(response.toString());
                    }

                    @Override
                    public void onError(String errorMessage, String errorType, int errorCode) {
                        if (getActivityContext() == null) return;
                        showError(errorMessage);
                    }
                });
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            error.getCollatedErrorMessage(getActivityContext());
        }
        // Focuses and reports the first error in the list.
        View view = errors.get(0).getView();
        if (view instanceof EditText) {
            view.requestFocus();
        }
        showError(errors.get(0).getCollatedErrorMessage(getActivityContext()));
    }


    private void handleParentCheck(String json) {
        ParentDetailResponse msg = AppController.fromActivity(getActivityContext()).getGson().fromJson(json, ParentDetailResponse.class);
        // Reads "type" case-insensitively; any other value shows the server's message and stays on
        // this screen.
        if (msg.getType().toLowerCase().equals("success")) {
            Intent intent = new Intent(getActivityContext(), StudentPasswordActivity.class);
            intent.putExtra("source", getIntent().getStringExtra("source"));
            intent.putExtra("code", msg.getResponse().getCode());
            intent.putExtra("support", msg.getResponse().getSupport());
            intent.putExtra("fname", getText(fname));
            intent.putExtra("lname", getText(lname));
            intent.putExtra("mobile", getText(mobile));
            // Student fields arrive from ChildDetailActivity and pass through unchanged.
            intent.putExtra("sdistrictid", getIntent().getStringExtra("sdistrictid"));
            intent.putExtra("sfname", getIntent().getStringExtra("sfname"));
            intent.putExtra("slname", getIntent().getStringExtra("slname"));
            intent.putExtra("classid", getIntent().getStringExtra("classid"));
            startActivity(intent);
        } else {
            showError(msg.getMessage());
        }
    }

    @OnClick
    public void help() {
        AppUtils.playSignupVideo(this);
    }

    /**
     * Gson target type for the parent check response.
     */
    public class ParentDetailResponse extends ApiResponse<SignupData> {

    }
}
