/*
 * Lets a student enter a student code and verify it with the server, or skip that step and go on
 * to ChildDetailActivity. Both the continue button and the toolbar's next item check connectivity
 * first and then call validator.validate(). Saripaar then calls onValidationSucceeded or
 * onValidationFailed on this activity. On success the code is sent to verifyStudentCode. If the
 * server accepts it, the returned profile is stored and the app restarts at the landing screen
 * chosen by ActivityRouter. initViews must create the validator before either button can be used.
 */
package com.soldedor.auth.studentsignup;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldedor.auth.UserProfile;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.ActivityRouter;
import com.soldedor.util.FontHelper;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.Retrofit.ApiResponse;
import com.soldedor.util.UserDataManager;
import com.soldedor.util.UserSessionStore;
import com.soldedor.util.customView.DialogHelper;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.AuthResponseCallback;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.util.List;

import retrofit2.Response;

/**
 * Implements Validator.ValidationListener so Saripaar reports the outcome of validate() back to
 * this activity.
 */
public class StudentCodeActivity extends BaseActivity implements Validator.ValidationListener {
    @BindView(R.id.student_code)
    @NotEmpty(message = "Invalid Student Code")
    EditText student_code;

    @BindView(R.id.apptitle)
    TextView apptitle;

    @BindView(R.id.studentcodetitle)
    TextView studentcodetitle;

    @BindView(R.id.skip)
    Button skip;

    @BindView(R.id.continue_register)
    Button continue_register;

    @BindView(R.id.txt_error)
    TextView txt_error;

    @BindView(R.id.next_menu)
    TextView next;
    ProgressDialog progressDialog;
    Validator validator;

    @Override
    public int getLayoutId() {
        return R.layout.activity_student_code;
    }

    @Override
    public Activity getActivityContext() {
        return StudentCodeActivity.this;
    }

    @Override
    public void initViews() {
        setupToolbar("Enter your Detail", null, true);
        apptitle.setText(getString(R.string.join_midas_as_a_student));
        studentcodetitle.setText("If you have your Student Code, please enter.");

        next.setVisibility(View.VISIBLE);
        next.setTypeface(FontHelper.getRegularTypeface(getActivityContext()));

        progressDialog = new ProgressDialog(getActivityContext());

        // The Validator scans this activity's annotated fields; it has to exist before continueReg
        // or continueRegs call validate().
        validator = new Validator(this);
        validator.setValidationListener(this);
    }

    @OnClick(R.id.skip)
    public void skip() {
        // Skipping forwards the five extras this screen received (code, support, fname, lname,
        // mobile) unchanged; an extra that was never set is forwarded as null.
        Intent i = new Intent(getActivityContext(), ChildDetailActivity.class);
        i.putExtra("code", getIntent().getStringExtra("code"));
        i.putExtra("support", getIntent().getStringExtra("support"));
        i.putExtra("fname", getIntent().getStringExtra("fname"));
        i.putExtra("lname", getIntent().getStringExtra("lname"));
        i.putExtra("mobile", getIntent().getStringExtra("mobile"));
        startActivity(i);
    }

    @OnClick(R.id.continue_register)
    public void continueReg() {
        // The connectivity check runs before validation, so no request is attempted while offline
        // and the message appears inline in txt_error.
        if (!NetworkUtils.isConnected(getActivityContext())) {
            DialogHelper.showMessageRes(txt_error, R.string.no_connection);
            return;
        }
        validator.validate();
    }

    /**
     * Does the same as continueReg, but for the toolbar's next item.
     */
    @OnClick({R.id.next_menu})
    public void continueRegs() {
        if (!NetworkUtils.isConnected(getActivityContext())) {
            DialogHelper.showMessageRes(txt_error, R.string.no_connection);
            return;
        }
        validator.validate();
    }

    @Override
    public void onValidationSucceeded() {

        // ApiCallHandler shows its loading indicator and runs verifyStudentCode; the code is
        // lower-cased first, so "AB12" and "ab12" send the same value.
        new ApiCallHandler()
                .setActivity(getActivityContext())
                .showDefaultLoading()
                .setAuthCall(AppController.apiServiceFor(getActivityContext()).verifyStudentCode(getText(student_code).toLowerCase()))
                .enqueueAuth(new AuthResponseCallback() {
                    @Override
                    public void onSuccess(Response<ApiResponse<UserProfile>> response) {
                        if (getActivityContext() == null) return;
                        // The profile in the response body is stored first; any exception from
                        // loadUserDataFromResponse is swallowed, so the user still reaches the
                        // landing screen.
                        UserSessionStore.saveUserProfile(getActivityContext(), response.body().getResponse());

                        try {
                            UserDataManager.loadUserDataFromResponse(getActivityContext(), response);
                        } catch (Exception ignored) {
                        }

                        Intent intent = new Intent(getActivityContext(), ActivityRouter.getLandingClass(getActivityContext()));
                        // NEW_TASK | CLEAR_TASK starts a fresh task, so Back cannot return into
                        // the sign-up screens.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(String message, String code, int statusCode, Response<ApiResponse<UserProfile>> response) {
                        if (getActivityContext() == null) return;
                        DialogHelper.showMessage(txt_error, message);
                    }
                });
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            String message = error.getCollatedErrorMessage(getActivityContext());
        }

        // Only the last error's message is shown; with one annotated field, that is always the
        // student code message.
        DialogHelper.showMessage(txt_error, errors.get(errors.size() - 1).getCollatedErrorMessage(getActivityContext()));
    }
}
