/*
 * Collects a teacher's sign-up data from the Intent extras passed in by the previous screen, shows
 * the chosen district, school and address, and sends the data to one of two sign-up calls when the
 * continue button is tapped. The "cndn" extra picks the path: values "5", "6", "7" and "9" go to
 * registerWithNewSignup, and any other value goes to registerTrackOrg. A successful newsignup
 * response whose type is "success" is stored as the user session, and SuccessPage then opens on a
 * fresh task. A successful teachertrackorg call forwards the same extras to
 * NewSignUpConditionActivity. Both paths show failures in txt_error through showError.
 */
package com.soldedor.auth.teachersignup.newsingup;

import android.app.Activity;
import android.app.ProgressDialog;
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
import com.soldedor.util.Logger;
import com.soldedor.util.UserSessionStore;
import com.soldedor.util.KeyboardVisibilityListener;
import com.soldedor.util.Retrofit.ApiResponse;
import com.soldedor.util.customView.DialogHelper;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.mobsandgeeks.saripaar.annotation.Password;

public class NewSignUpMobileActivity extends BaseActivity {

    @BindView(R.id.continue_register)
    Button continue_register;
    ProgressDialog progressDialog;
    @BindView(R.id.txt_error)
    TextView txt_error;
    @BindView(R.id.footer)
    TextView footer;
    @BindView(R.id.schooladdress)
    TextView schooladdress;
    @BindView(R.id.district)
    TextView district;
    @BindView(R.id.school)
    TextView school;
    @BindView(R.id.mobile)
    @Password(min = 10, message = "Invalid Mobile Number")
    EditText mobile;

    @Override
    public int getLayoutId() {
        return R.layout.activity_signup_detail;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    /**
     * Fills the three labels from the "districtname", "orgname" and "orgaddress" extras.
     */
    @Override
    public void initViews() {
        progressDialog = new ProgressDialog(getActivityContext());
        setupToolbar("Register", null, true);
        district.setText(getIntent().getStringExtra("districtname"));
        school.setText(getIntent().getStringExtra("orgname"));
        schooladdress.setText(getIntent().getStringExtra("orgaddress"));
        // Hides the address row when its trimmed text is shorter than two characters. For example,
        // " " trims to length 0 and is hidden, while "A1" has length 2 and stays visible.
        if(schooladdress.getText().toString().trim().length()<2){
            schooladdress.setVisibility(View.GONE);
        }
        // The footer is hidden while the soft keyboard is showing and shown again when the
        // keyboard closes.
        KeyboardVisibilityListener.register(this, new KeyboardVisibilityListener.VisibilityCallback() {
            @Override
            public void onVisibilityChanged(boolean showing) {
                if (showing) {
                    footer.setVisibility(View.GONE);
                } else {
                    footer.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void navigateBack() {
        finish();
    }

    /**
     * Bound to the continue_register button through the view binding. The "logoutLogin" preference
     * is written before any request is sent, so it stays "Y" even if the request then fails.
     * Traced: "7" sets the preference and calls registerWithNewSignup, "6" calls
     * registerWithNewSignup without the preference, and "3" goes to registerTrackOrg.
     */
    @OnClick
    public void continueRegister() {
        if(getIntent().getStringExtra("cndn").equals("7") || getIntent().getStringExtra("cndn").equals("5")){
            setStringPref("logoutLogin", "Y");
        }

        // these organisation types sign up directly, the others go on to the condition page
        if(getIntent().getStringExtra("cndn").equals("6") || getIntent().getStringExtra("cndn").equals("7") || getIntent().getStringExtra("cndn").equals("5") || getIntent().getStringExtra("cndn").equals("9")){
            registerWithNewSignup();
        }
        else{
            registerTrackOrg();
        }

    }



    /**
     * Reads every request value from the Intent rather than from the views. The value sent as the
     * district is "childOrgDistrictId", not the "districtname" shown on screen. The "mobile" extra
     * fills the emailParent slot, and a single space is passed in the fourth position.
     * ApiCallHandler shows its default loading indicator while the call is in flight.
     */
    private void registerWithNewSignup() {

        String organisationType=getIntent().getStringExtra("cndn");
        String school=getIntent().getStringExtra("orgname");
        String district=getIntent().getStringExtra("childOrgDistrictId");
        String schoolAddress=getIntent().getStringExtra("orgaddress");
        String parentschoolid=getIntent().getStringExtra("orgid");
        String emailParent=getIntent().getStringExtra("mobile");
        String support=getIntent().getStringExtra("support");
        String fname=getIntent().getStringExtra("fname");
        String lname=getIntent().getStringExtra("lname");
        String emailTeacher=getIntent().getStringExtra("email");

        new ApiCallHandler().setActivity(getActivityContext())
                .showDefaultLoading()
                .setJsonCall(AppController.apiServiceFor(getActivityContext())
                        .newsignup(support,
                                getIntent().getStringExtra("password"),
                                organisationType,
                                " ", emailTeacher,
                                emailParent,
                                parentschoolid,
                                school,
                                district,
                                schoolAddress,
                                fname,
                                lname))
                .enqueueTyped(new JsonCallback() {

                    // Passes the JSON body on as a string, which handleSignUpResponse parses again
                    // with Gson.
                    @Override
                    public void onSuccess(JsonObject response) {
                        if (getActivityContext() != null) {
                            handleSignUpResponse(response.toString());
                        }
                    }

                    // Server and network failures are shown inline through showError, and the user
                    // stays on this screen.
                    @Override
                    public void onError(String errorMessage, String url, int responseCode) {
                        if (getActivityContext() != null) {
                            showError(errorMessage);
                        }
                    }

                });

    }

    /**
     * Logs the raw body and parses it into SignUpResponse. The type is lower-cased before
     * comparing, so "Success" and "SUCCESS" also count. The response string is stored by
     * UserSessionStore before SuccessPage starts, so the session exists when the next screen
     * opens.
     */
    private void handleSignUpResponse(String data) {
        Logger.log("teacher:   " + data);
        SignUpResponse signupResponse = AppController.fromActivity(getActivityContext()).getGson().fromJson(data, SignUpResponse.class);
        if (signupResponse.getType().toLowerCase().equals("success")) {
            UserSessionStore.parseUserSyncString(getActivityContext(), signupResponse.getResponse());
            Intent newActivity = new Intent(getActivityContext(), SuccessPage.class);
            // NEW_TASK together with CLEAR_TASK empties the back stack, so Back from SuccessPage
            // cannot return to this form.
            newActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(newActivity);
        } else {
            // Any type other than success shows only a toast, and the user stays on this screen to
            // try again.
            Toast.makeText(getActivityContext(), "Please Try Again", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Gson target for the sign-up reply, with a String as the ApiResponse payload.
     */
    public class SignUpResponse extends ApiResponse<String> {
    }

    /**
     * Sends the same values as registerWithNewSignup, but to teachertrackorg. On success the body
     * is not parsed.
     */
    private void registerTrackOrg(){
        String organisationType=getIntent().getStringExtra("cndn");
        String school=getIntent().getStringExtra("orgname");
        String district=getIntent().getStringExtra("childOrgDistrictId");
        String schoolAddress=getIntent().getStringExtra("orgaddress");
        String parentschoolid=getIntent().getStringExtra("orgid");
        String emailParent=getIntent().getStringExtra("mobile");
        String support=getIntent().getStringExtra("support");
        String fname=getIntent().getStringExtra("fname");
        String lname=getIntent().getStringExtra("lname");
        String emailTeacher=getIntent().getStringExtra("email");

        new ApiCallHandler().setActivity(getActivityContext())
                .showDefaultLoading()
                .setJsonCall(AppController.apiServiceFor(getActivityContext())
                        .teachertrackorg(support,
                                getIntent().getStringExtra("password"),
                                organisationType, " ",
                                emailTeacher,
                                emailParent,
                                parentschoolid,
                                school,
                                district,
                                schoolAddress,
                                fname,
                                lname))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        if (getActivityContext() != null) {
                            // Forwards ten of the incoming extras (password excluded) to the
                            // condition screen. No flags are set, so this screen stays on the back
                            // stack.
                            Intent n = new Intent(NewSignUpMobileActivity.this, NewSignUpConditionActivity.class);
                            n.putExtra("orgname", getIntent().getStringExtra("orgname"));
                            n.putExtra("childOrgDistrictId",getIntent().getStringExtra("childOrgDistrictId"));
                            n.putExtra("orgaddress",getIntent().getStringExtra("orgaddress"));
                            n.putExtra("orgid",getIntent().getStringExtra("orgid"));
                            n.putExtra("cndn",getIntent().getStringExtra("cndn"));
                            n.putExtra("mobile",getIntent().getStringExtra("mobile"));
                            n.putExtra("support",getIntent().getStringExtra("support"));
                            n.putExtra("fname",getIntent().getStringExtra("fname"));
                            n.putExtra("lname",getIntent().getStringExtra("lname"));
                            n.putExtra("email",getIntent().getStringExtra("email"));
                            startActivity(n);
                        }
                    }

                    @Override
                    public void onError(String errorMessage, String url, int responseCode) {
                        if (getActivityContext() != null) {
                            showError(errorMessage);

                        }
                    }

                });
    }


    /**
     * DialogHelper shows the message inside txt_error.
     */
    private void showError(String errorMsg) {
        DialogHelper.showMessage(txt_error, errorMsg);
    }


}
