/*
 * Lets the user enter the security code sent to the mobile number carried in the "mobile" intent
 * extra. The reset button and the toolbar next item both check the network and run the Saripaar
 * validator; a non-empty code is then sent to verifycode with the "tempCountryCode" preference and
 * the mobile number. On success NewPasswordActivity opens with the same mobile extra and this
 * screen finishes. Tapping resend calls fotgotpword again; after one resend succeeds, the
 * codeResent flag stops any more.
 */
package com.soldedor.auth.newforgotpword;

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
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.customView.DialogHelper;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.util.List;

public class SecurityCodeActivity extends BaseActivity implements Validator.ValidationListener {
  ProgressDialog progressDialog;
  @BindView(R.id.securitycode)
  @NotEmpty(message = "Incorrect Security Code")
  EditText securitycode;
  @BindView(R.id.next_menu)
  TextView next;
  @BindView(R.id.resend)
  TextView resend;
  @BindView(R.id.mobileno)
  TextView mobileno;
  @BindView(R.id.txt_error)
  TextView txt_error;
  @BindView(R.id.reset)
  Button reset;

  Validator validator;
  /**
   * False until a resend succeeds; afterwards reloadData does nothing.
   */
  Boolean codeResent = false;

  @Override
  public int getLayoutId() {
    return R.layout.activity_security_code;
  }

  @Override
  public void initViews() {
    progressDialog = new ProgressDialog(getActivityContext());
    validator = new Validator(this);
    validator.setValidationListener(this);
    setupToolbar("Enter Security Code", null, true);
    next.setVisibility(View.VISIBLE);
    // The mobile number is shown so the user can see where the code was sent.
    mobileno.setText(getIntent().getStringExtra("mobile"));
  }

  @Override
  public void navigateBack() {
    finish();
  }

  private void submitCode() {
    // Here ApiCallHandler shows its own default loading indicator, so this class creates no dialog
    // for the request.
    new ApiCallHandler()
    .setActivity(getActivityContext())
    .showDefaultLoading()
    .setJsonCall(AppController.apiServiceFor(getActivityContext())
    .verifycode(getText(securitycode), getStringPref("tempCountryCode"), getIntent().getStringExtra("mobile")))
    .enqueueTyped(new JsonCallback() {
      @Override
      public void onSuccess(JsonObject response) {
        if (getActivityContext() != null) {
          // The mobile extra is passed on because NewPasswordActivity sends it along with the new
          // password.
          startActivity(new Intent(SecurityCodeActivity.this, NewPasswordActivity.class)
          .putExtra("mobile", getIntent().getStringExtra("mobile")));
          finish();
        }
      }

      @Override
      public void onError(String cause, String message, int code) {
        if (getActivityContext() != null) {
          showError(cause);
        }
      }
    });
  }

  @butterknife.OnClick
  public void reloadData() {
    // The flag allows at most one successful resend per screen instance.
    if (!codeResent) {
      new ApiCallHandler()
      .setActivity(getActivityContext())
      .showDefaultLoading()
      .setJsonCall(AppController.apiServiceFor(getActivityContext())
      .fotgotpword(getStringPref("tempCountryCode"), getIntent().getStringExtra("mobile"), "", ""))
      .enqueueTyped(new JsonCallback() {
        @Override
        public void onSuccess(JsonObject response) {
          if (getActivityContext() != null) {
            resend.setText("Security Code is sent again");
            resend.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            // The flag is set only on success, so a failed resend can be tried again.
            codeResent = true;
          }
        }

        @Override
        public void onError(String cause, String message, int code) {
          if (getActivityContext() != null) {
            // A fixed retry message is shown instead of the server's cause.
            showError(getString(R.string.try_again));
          }
        }
      });
    }

  }
  private void showError(String message) {
    DialogHelper.showMessage(reset, message);
  }

  @OnClick
  public void reset() {
    if (NetworkUtils.isConnected(getActivityContext())) {
      validator.validate();
    } else {
      showError(getString(R.string.no_connection));
    }
  }

  @OnClick
  public void resets() {
    if (NetworkUtils.isConnected(getActivityContext())) {
      validator.validate();
    } else {
      showError(getString(R.string.no_connection));
    }
  }

  @Override
  public void onValidationSucceeded() {
    // Unlike NewPasswordActivity, no dialog is opened here, since submitCode uses the handler's
    // own loading indicator.
    submitCode();
  }

  @Override
  public void onValidationFailed(List<ValidationError> errors) {
    for (ValidationError error : errors) {
      error.getCollatedErrorMessage(getActivityContext());
    }
    // Only the last error in the list is shown; with one annotated field it is the empty-code
    // message.
    ValidationError finalError = errors.get(errors.size() - 1);
    showError(finalError.getCollatedErrorMessage(getActivityContext()));
  }

  @Override
  public Activity getActivityContext() {
    return this;
  }
}
