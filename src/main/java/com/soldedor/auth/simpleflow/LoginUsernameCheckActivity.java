/*
 * Starts a login by username: the entered name is sent to the server, which replies with a list of
 * mobile numbers tied to it. No numbers shows the server's message, and one number goes straight
 * to MainPasswordActivity. Several numbers open a chooser dialog, and the picked number is
 * forwarded the same way. The new-user button just goes back to the previous screen.
 */
package com.soldedor.auth.simpleflow;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.Retrofit.ForumResponse;
import com.soldedor.util.customView.DialogHelper;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

public class LoginUsernameCheckActivity extends BaseActivity {
    @BindView(R.id.login_btn)
    Button btnProceed;
    @BindView(R.id.etUsername)
    EditText etUsername;

    @Override
    public int getLayoutId() {
        return R.layout.activity_loginusername_check;
    }

    @Override
    public void initViews() {
        setupToolbar("Login with username", null, true);
    }

    @OnClick
    public void onProceed() {
        // Input made only of whitespace counts as empty and shows a toast instead of calling the
        // server.
        if (!TextUtils.isEmpty(etUsername.getText().toString().trim())) {
            requestLoginByUsername();
        } else Toast.makeText(getActivityContext(), "Please enter your username", Toast.LENGTH_SHORT).show();
    }

    private void requestLoginByUsername() {
        // The trimmed username is sent, with the default loading indicator shown while the call
        // runs.
        new ApiCallHandler().setActivity(getActivityContext()).showDefaultLoading()
                .setJsonCall(AppController.apiServiceFor(getActivityContext()).loginWithUsername(etUsername.getText().toString().trim()))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject data) {
                        if (getActivityContext() != null) {
                            // The JSON is read into UsernameCheckResponse, whose response list
                            // holds the numbers as strings.
                            UsernameCheckResponse response = AppController.fromActivity(getActivityContext())
                                    .getGson().fromJson(data.toString(), UsernameCheckResponse.class);
                            // Branches on the number count: a two-entry list opens the chooser, an
                            // empty list shows the message, and a single entry skips the dialog.
                            if (response.getResponse().size() > 1) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivityContext());
                                builder.setTitle("Select mobile number to login with:");

                                // The list is copied into an array because setItems takes an
                                // array, and the clicked index which maps straight back into it.
                                final String[] numbers = new String[response.getResponse().size()];
                                for (int i = 0; i < response.getResponse().size(); i++)
                                    numbers[i] = response.getResponse().get(i);

                                builder.setItems(numbers, (dialog, which) -> openSelectedNumber(numbers, dialog, which));
                                builder.show();
                            } else if (response.getResponse().size() == 0) {
                                // The server's message is shown through DialogHelper, with the
                                // proceed button passed as its view.
                                DialogHelper.showMessage(btnProceed, response.getMessage());
                            } else {
                                openPasswordScreen(response.getResponse().get(0));
                            }
                        }
                    }

                    private void openSelectedNumber(String[] numbers, DialogInterface dialog, int which) {
                        openPasswordScreen(numbers[which]);
                    }

                    @Override
                    public void onError(String msg, String msgSub, int errorCode) {
                        // The error is shown only while the activity context is still available.
                        if (getActivityContext() != null)
                            DialogHelper.showMessage(btnProceed, msg);
                    }
                });
    }

    private void openPasswordScreen(String number) {
        // MainPasswordActivity gets the chosen number and usernameLogin set to true; every other
        // string extra is a single space.
        Intent intent = new Intent(getActivityContext(), MainPasswordActivity.class);
        intent.putExtra("mobile", number);
        intent.putExtra("orgname", " ");
        intent.putExtra("childOrgDistrictId", " ");
        intent.putExtra("orgaddress", " ");
        intent.putExtra("orgid", " ");
        intent.putExtra("sfname", " ");
        intent.putExtra("slname", " ");
        intent.putExtra("sclassid", " ");
        intent.putExtra("cndn", " ");
        intent.putExtra("support", " ");
        intent.putExtra("fname", " ");
        intent.putExtra("lname", " ");
        intent.putExtra("email", " ");
        intent.putExtra("password", " ");
        intent.putExtra("usernameLogin", true);
        startActivity(intent);
    }

    @OnClick
    public void btnNewToMidas() {
        onBackPressed();
    }

    /**
     * Adds nothing; only the inherited getResponse and getMessage accessors are used above.
     */
    class UsernameCheckResponse extends ForumResponse<String> {

    }

    /**
     * Returns this activity, which every callback above uses as its context.
     */
    @Override
    public Activity getActivityContext() {
        return this;
    }
}
