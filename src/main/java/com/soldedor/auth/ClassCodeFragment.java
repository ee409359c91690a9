/*
 * Sign-up step where the user enters a class code and a student code; validation requires only the
 * class code. Continue runs the Saripaar validator. On success, verifyStudent receives both codes;
 * when it succeeds, the profile is saved and the host SignUpActivity swaps in
 * SignupDetailFragment. Create new opens LocationActivity instead. Both fields are prefilled from
 * stored preferences.
 */
package com.soldedor.auth;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldedor.auth.location.LocationActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.util.Retrofit.ApiResponse;
import com.soldedor.util.UserDataManager;
import com.soldedor.util.UserSessionStore;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.AuthResponseCallback;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.util.Iterator;
import java.util.List;

import retrofit2.Response;

public class ClassCodeFragment extends BaseFragment implements Validator.ValidationListener {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classcode;
    }

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    /**
     * The validator is created here, so it exists before any Continue tap can call validate().
     */
    @Override
    public void setupViews() {
        validator = new Validator(this);
        validator.setValidationListener(this);
        studentcode.setText(getStringPref("studentCode"));
        classcode.setText(getStringPref("classCode"));
    }

    Validator validator;
    @BindView(R.id.create_btn)
    Button create_btn;
    @BindView(R.id.continue_register)
    Button continue_register;
    /**
     * Saripaar reads this annotation when validate() runs; an empty class code goes to
     * onValidationFailed, and no request is sent.
     */
    @BindView(R.id.classcode)
    @NotEmpty(message = "Please Enter Class Code")
    EditText classcode;
    @BindView(R.id.studentcode)
    EditText studentcode;
    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;

    @BindView(R.id.txt_error)
    TextView txt_error;

    @OnClick
    public void continueRegister() {
        validator.validate();
    }

    /**
     * Clears the previous error and hides Continue while the request runs, so it cannot be tapped
     * again.
     */
    public void showLoading() {
        txt_error.setText("");
        loading_spinner.setVisibility(View.VISIBLE);
        continue_register.setVisibility(View.GONE);
    }

    /**
     * Called on both success and error, so Continue always comes back after a response.
     */
    public void hideLoading() {
        loading_spinner.setVisibility(View.GONE);
        continue_register.setVisibility(View.VISIBLE);
    }

    @OnClick
    public void createNew() {
        startActivity(new Intent(requireHostActivity(), LocationActivity.class));
    }

    @Override
    public void onValidationSucceeded() {
        showLoading();
        // readText takes the current text of each field; the student code is sent even when empty.
        new ApiCallHandler()
                .setActivity(requireHostActivity())
                .setAuthCall(AppController.apiServiceFor(requireHostActivity()).verifyStudent(readText(studentcode), readText(classcode)))
                .enqueueAuth(new AuthResponseCallback() {
                    @Override
                    public void onSuccess(Response<ApiResponse<UserProfile>> response) {
                        // The cast requires the host to be SignUpActivity; any other host would
                        // throw ClassCastException here.
                        if (requireHostActivity() != null) {
                            hideLoading();
                            UserSessionStore.saveUserProfile(requireHostActivity(), response.body().getResponse());
                            UserDataManager.loadUserDataFromResponse(getActivity(), response);
                            ((SignUpActivity) requireHostActivity()).showFragment(new SignupDetailFragment(), R.anim.enter_from_right, R.anim.exit_to_left);
                        }
                    }

                    @Override
                    public void onError(String message, String code_message, int code, Response<ApiResponse<UserProfile>> response) {
                        if (requireHostActivity() != null) {
                            hideLoading();
                            // The server's message replaces the cleared error text.
                            txt_error.setText(message);
                        }
                    }
                });
    }


    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // only the first error is shown
        Iterator<ValidationError> iterator = errors.iterator();
        if (iterator.hasNext()) {
            // getCollatedErrorMessage joins the messages of every failed rule on that one view.
            String message = iterator.next().getCollatedErrorMessage(requireHostActivity());
            txt_error.setText(message);
        }
    }
}
