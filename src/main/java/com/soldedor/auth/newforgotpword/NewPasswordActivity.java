/*
 * Lets the user type and confirm a new password, then sends it to the server's changenewpassword
 * call with the country code saved in the "tempCountryCode" preference and the "mobile" intent
 * extra. The reset button and the toolbar's next item both run the same check: with no network an
 * error is shown; otherwise the Saripaar Validator checks the annotated fields and calls back
 * onValidationSucceeded or onValidationFailed. On success a non-cancelable progress dialog is
 * shown and the request is sent. A "success" result opens the login screen in a fresh task; any
 * other result, or an error, dismisses the dialog and shows a message anchored on the reset
 * button.
 */
package com.soldedor.auth.newforgotpword;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.ActivityRouter;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.customView.DialogHelper;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.retrofitv1.RetrofitCallbacks;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.Password;

import java.util.List;

public class NewPasswordActivity extends BaseActivity implements Validator.ValidationListener {
  @BindView(R.id.next_menu)
  TextView next;
  @BindView(R.id.reset)
  Button reset;
  @BindView(R.id.pe_new_password)
  ImageView eye_new_pw;
  @BindView(R.id.pe_cpassword)
  ImageView eye_cpw;
  /**
   * Saripaar rejects passwords shorter than 6 characters, so "abc12" fails and "abc123" passes.
   */
  @Password(min = 6, message = "Password must be at least 6 characters.")
  @BindView(R.id.password)
  EditText password;
  @BindView(R.id.cpassword)
  @ConfirmPassword(message = "Confirm Password did not match.")
  EditText cpassword;
  /**
   * The only dialog shown here is the one created in initViews; in this class only the two request
   * callbacks dismiss it.
   */
  ProgressDialog progressDialog;
  /**
   * One visibility flag per password field; false means the text is masked, which matches how the
   * fields start out.
   */
  Boolean passwordVisible = false, cpasswordVisible = false;
  Validator validator;

  @Override
  public int getLayoutId() {
    return R.layout.activity_new_password;
  }

  @Override
  public void initViews() {
    // The dialog and validator must be built here, before any click, because reset(), resets() and
    // the callbacks use them without null checks.
    progressDialog = new ProgressDialog(getActivityContext());
    validator = new Validator(this);
    validator.setValidationListener(this);
    setupToolbar("Type New Password", null, true);
    next.setVisibility(View.VISIBLE);
    // The eye icons' listeners are attached once, after the views are bound.
    setupEyeToggles();
  }

  @Override
  public void navigateBack() {
    finish();
  }

  /**
   * The new password, the saved country code and the mobile number from the previous screen's
   * intent are sent together; the mobile extra is read when the request is built.
   */
  private void submitNewPassword() {
    new ApiCallHandler()
    .setActivity(getActivityContext())
    .setJsonCall(AppController.apiServiceFor(getActivityContext())
    .changenewpassword(getText(password), getStringPref("tempCountryCode"), getIntent().getStringExtra("mobile")))
    .enqueueTyped(new JsonCallback() {
      @Override
      public void onSuccess(JsonObject response) {
        // The callback may arrive after the screen is gone, so UI work happens only while there is
        // still an activity context.
        if (getActivityContext() != null) {
          progressDialog.dismiss();
          // The JSON response is parsed with the app's shared Gson into a string-result wrapper;
          // the result is lowercased first, so "Success" or "SUCCESS" also count as success.
          RetrofitCallbacks.StringResultCallback stringresultcallback = AppController.fromActivity(getActivityContext()).getGson().fromJson(response, RetrofitCallbacks.StringResultCallback.class);
          if (stringresultcallback.getResult().toLowerCase().equals("success")) {
            {
              Intent intent1 = new Intent(NewPasswordActivity.this, ActivityRouter.getLoginClass(getActivityContext()));
              // CLEAR_TASK with NEW_TASK removes this screen and the earlier reset screens from
              // the back stack, so Back on the login screen does not return here.
              intent1.addFlags(
                  Intent.FLAG_ACTIVITY_CLEAR_TASK |
                  Intent.FLAG_ACTIVITY_NEW_TASK);
              startActivity(intent1);
            }
          } else {
            // A non-success result leaves the dialog dismissed and the user on this screen to try
            // again.
            showError("Could not change password. Please try again.");
          }
        }
      }

      @Override
      public void onError(String cause, String message, int code) {
        if (getActivityContext() != null) {
          // The loading dialog is not cancelable, so close it to let the user retry
          progressDialog.dismiss();
          showError(cause);
        }
      }
    });
  }

  private void showError(String message) {
    // Messages are anchored on the reset button view, which DialogHelper uses to show them.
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
    // The dialog cannot be cancelled by back or by an outside touch. In this class only the
    // request callbacks dismiss it.
    progressDialog.setMessage("Loading ...");
    progressDialog.show();
    progressDialog.setCancelable(false);
    progressDialog.setCanceledOnTouchOutside(false);
    submitNewPassword();
  }

  @Override
  public void onValidationFailed(List<ValidationError> errors) {
    // Only the two EditText password fields carry rules, so every error view can be cast to
    // EditText and get its message set inline.
    for (ValidationError error : errors) {
      error.getCollatedErrorMessage(getActivityContext());
      View errorView = error.getView();
      ((EditText) errorView).setError(error.getCollatedErrorMessage(getActivityContext()));
    }
  }

  public void setupEyeToggles() {
    eye_new_pw.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (!passwordVisible) {
          passwordVisible = true;
          eye_new_pw.setImageResource(R.drawable.ic_eye);
          password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
          // Changing the transformation method moves the cursor, so it is put back at the end of
          // the text.
          password.setSelection(password.getText().length());
        } else {
          passwordVisible = false;
          eye_new_pw.setImageResource(R.drawable.ic_eye_close);
          password.setTransformationMethod(PasswordTransformationMethod.getInstance());
          password.setSelection(password.getText().length());
        }
      }
    });
    eye_cpw.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Same toggle as above for the confirm field, with its own flag, so each field is shown or
        // hidden on its own.
        if (!cpasswordVisible) {
          cpasswordVisible = true;
          eye_cpw.setImageResource(R.drawable.ic_eye);
          cpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
          cpassword.setSelection(cpassword.getText().length());
        } else {
          cpasswordVisible = false;
          eye_cpw.setImageResource(R.drawable.ic_eye_close);
          cpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
          cpassword.setSelection(cpassword.getText().length());
        }
      }
    });
  }

  @Override
  public Activity getActivityContext() {
    // Callbacks and helpers get the activity through this method rather than through a stored
    // reference.
    return this;
  }
}
