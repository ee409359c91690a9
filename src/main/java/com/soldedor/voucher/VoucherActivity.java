/*
 * Lets the user submit a voucher code, request a new one, or skip to the landing screen. The
 * toolbar item and the continue button run the same steps: clear the error, check connectivity,
 * then run Saripaar validation on the voucher field. On success, the code is sent through
 * ApiCallHandler and handleResponse parses the reply into VoucherResponse. A success type opens
 * VoucherSuccess; anything else puts the server message in txt_error. resend uses a separate
 * Retrofit call behind a non-cancelable progress dialog and reports the outcome in a toast, while
 * back and skip both restart the landing screen in a fresh task.
 */
package com.soldedor.voucher;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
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
import com.soldedor.eclass.subject.SubjectItem;
import com.soldedor.midasstudent.R;
import com.soldedor.util.ActivityRouter;
import com.soldedor.util.KeyboardVisibilityListener;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.Retrofit.ApiResponse;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered as its own validation listener in initViews, so validator.validate() calls back into
 * onValidationSucceeded or onValidationFailed in this class.
 */
public class VoucherActivity extends BaseActivity implements Validator.ValidationListener {

    /**
     * Created in initViews, which must run before either click handler calls validate().
     */
    Validator validator;

    @BindView(R.id.next_menu)
    TextView next;
    @BindView(R.id.continue_register)
    Button continue_register;
    @BindView(R.id.txt_error)
    TextView txt_error;
    @BindView(R.id.footer)
    TextView footer;
    @BindView(R.id.titlemsg)
    TextView titlemsg;
    @BindView(R.id.voucher_again)
    TextView voucher_again;

    @BindView(R.id.skip)
    Button skip;

    /**
     * Checked by validator.validate(); an empty field produces this message through
     * onValidationFailed and no network request is made.
     */
    @NotEmpty(message = "Invalid Voucher Number")
    @BindView(R.id.voucher)
    EditText voucher;

    /**
     * Holds the most recent resend request; each tap on voucher_again replaces it with a new call.
     */
    Call<ApiResponse<String>> resendCall;
    /**
     * Used only around the resend request; voucher validation relies on ApiCallHandler's own
     * loading indicator instead.
     */
    ProgressDialog progressDialog;

    /**
     * Gives Gson a concrete class with the SubjectItem type argument fixed, so
     * VoucherResponse.class can be passed to fromJson in handleResponse.
     */
    public class VoucherResponse extends ApiResponse<SubjectItem> {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_voucher;
    }

    @Override
    public void initViews() {
        progressDialog = new ProgressDialog(getActivityContext());
        validator = new Validator(this);
        validator.setValidationListener(this);
        setupToolbar("Voucher", null, true);
        // Shows the toolbar's next item, whose click runs the same flow as the continue button.
        next.setVisibility(View.VISIBLE );
        // The message extra is rendered as HTML; the flagged overload exists only from API 24 (N),
        // so older devices use the single-argument form.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            titlemsg.setText(Html.fromHtml(getIntent().getStringExtra("message")));
        } else {
            titlemsg.setText(Html.fromHtml(getIntent().getStringExtra("message"),Html.FROM_HTML_MODE_COMPACT));
        }
        // Hide the footer while the soft keyboard is shown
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

    @Override
    public void navigateBack() {
        // Clearing the task removes this screen and everything beneath it, so the landing screen
        // becomes the new root and back from there does not return here.
        Intent intent = new Intent(getActivityContext(), ActivityRouter.getLandingClass(getActivityContext()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @OnClick(R.id.next_menu)
    public void continueRegisters() {
        // Empties any earlier message before the new attempt; txt_error keeps its visibility and
        // only gets new text from showError.
        txt_error.setText(null);
        // Validation only runs when a network is available; offline, the no_connection string is
        // shown and no request is sent.
        if (NetworkUtils.isNetworkAvailable(getActivityContext())) {
            validator.validate();
        } else {
            showError(getString(R.string.no_connection));
        }
    }

    @OnClick(R.id.continue_register)
    public void continueRegister() {
        txt_error.setText(null);
        if (NetworkUtils.isNetworkAvailable(getActivityContext())) {
            validator.validate();
        } else {
            showError(getString(R.string.no_connection));
        }
    }

    /**
     * Makes txt_error visible on first use; nothing in this class hides it again.
     */
    private void showError(String err) {
        txt_error.setVisibility(View.VISIBLE);
        txt_error.setText(err);
    }

    @Override
    public void onValidationSucceeded() {
        // Sends the voucher text as the second argument of validateVoucher with null as the first,
        // while ApiCallHandler shows its default loading indicator.
        new ApiCallHandler()
                .setActivity(getActivityContext())
                .showDefaultLoading()
                .setJsonCall(AppController.apiServiceFor(getActivityContext()).validateVoucher(null, getText(voucher)))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject object) {
                        if (getActivityContext() == null) return;
                        // Re-serialises the JsonObject so handleResponse can parse it into
                        // VoucherResponse with the app's shared Gson.
                        handleResponse(object.toString());
                    }

                    @Override
                    public void onError(String message, String body, int statusCode) {
                        if (getActivityContext() == null) return;
                        // The handler's message goes straight into txt_error; body and statusCode
                        // are not used.
                        showError(message);
                    }
                });
    }

    @OnClick(R.id.voucher_again)
    public void resend(){
        // The dialog is made non-cancelable so it stays until onResponse or onFailure dismisses
        // it.
        progressDialog.setMessage("Loading ...");
        progressDialog.show();
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // Gets the service through AppController.fromActivity, unlike the validation call, which
        // uses apiServiceFor.
        resendCall = AppController.fromActivity(getActivityContext()).getApiService().resendVoucher();
        resendCall.enqueue(new Callback<ApiResponse<String>>() {
            @Override
            public void onResponse(Call<ApiResponse<String>> call, Response<ApiResponse<String>> response) {
                progressDialog.dismiss();
                // On status 200 the body's message is toasted; 500 maps to the try_again string
                // and every other status to server_error.
                if(response.code()==200){
                    if(response.body().getMessage().toLowerCase().equals("success")){
                        Toast.makeText(getActivityContext(),response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(getActivityContext(),response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }else if(response.code()==500){
                    Toast.makeText(getActivityContext(), R.string.try_again, Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(getActivityContext(), R.string.server_error, Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<ApiResponse<String>> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getActivityContext() , "Please try again.", Toast.LENGTH_SHORT).show();
            }
            });
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Each error overwrites txt_error, so only the last one stays visible; the voucher field
        // is the only annotated rule here.
        for (ValidationError error : errors) {
            showError(error.getCollatedErrorMessage(getActivityContext()));
        }
    }

    private void handleResponse(String str) {
        VoucherResponse res = AppController.fromActivity(getActivityContext()).getGson().fromJson(str, VoucherResponse.class);
        // getType() is compared after lowercasing, so "SUCCESS" and "success" both lead to
        // VoucherSuccess.
        if (res.getType().toLowerCase().equals("success")) {
            // Passes the server message and type "signup", which VoucherSuccess uses to send back
            // navigation to the landing screen; finish() drops this screen from the stack.
            Intent intent = new Intent(VoucherActivity.this, VoucherSuccess.class);
            intent.putExtra("message", res.getMessage());
            intent.putExtra("type", "signup");
            startActivity(intent);
            finish();
        } else {
            showError(res.getMessage());
        }
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @OnClick(R.id.skip)
    public void skip() {
        Intent intent = new Intent(getActivityContext(), ActivityRouter.getLandingClass(getActivityContext()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
