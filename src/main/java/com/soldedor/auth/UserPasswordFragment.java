/*
 * Sign-up step that collects a username and password, checks them with Saripaar and then registers
 * the user with the server. A continue click first checks connectivity, then validate() calls back
 * into onValidationSucceeded or onValidationFailed. On success, the saved profile and the typed
 * credentials go into one createUser call, kept in a field so onDestroyView can cancel it. The
 * callback either stores the returned user data and opens the landing screen, or shows an error in
 * txt_error. showLoading and hideLoading swap the continue button and the spinner while the
 * request runs.
 */
package com.soldedor.auth;

import android.app.Activity;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.util.ActivityRouter;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.Retrofit.ApiResponse;
import com.soldedor.util.UserDataManager;
import com.soldedor.util.UserSessionStore;
import com.soldedor.util.customView.DialogHelper;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserPasswordFragment extends BaseFragment implements Validator.ValidationListener {


    /**
     * The in-flight registration request; replaced on each successful validation and cancelled
     * when the view is destroyed.
     */
    Call<ApiResponse<UserProfile>> call;
    @BindView(R.id.continue_register)
    Button continue_register;
    @BindView(R.id.back_btn)
    Button back_btn;
    /**
     * Only emptiness is checked here; the message text is what the user sees when the field is
     * left blank.
     */
    @BindView(R.id.user_name)
    @NotEmpty(message = "Invalid Email")
    EditText user_name;
    /**
     * Rejects passwords shorter than 6 characters.
     */
    @BindView(R.id.password)
    @Password(min = 6, message = "Password must be at least 6 characters")
    EditText password;
    @BindView(R.id.repassword)
    @ConfirmPassword
    EditText repassword;
    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;
    @BindView(R.id.txt_error)
    TextView txt_error;
    @BindView(R.id.chk_sow)
    CheckBox chk_sow;
    Validator validator;

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public void setupViews() {
        // Validator scans this fragment's annotated fields, and registering the fragment as
        // listener routes results to onValidationSucceeded or onValidationFailed.
        validator = new Validator(this);
        validator.setValidationListener(this);
        // Checking the box shows both password fields as plain text and unchecking masks them
        // again, so the two fields always match in visibility.
        chk_sow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    repassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    repassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_userpassword;
    }

    @Override
    public void onDestroyView() {
        // Cancelling keeps the callback from updating views that are being torn down; onFailure
        // sees the cancellation and returns early.
        if (call != null)
            call.cancel();
        super.onDestroyView();
    }

    /**
     * Hiding the continue button while the spinner shows keeps a second registration request from
     * being sent before the first returns.
     */
    public void showLoading() {
        loading_spinner.setVisibility(View.VISIBLE);
        continue_register.setVisibility(View.GONE);
    }

    public void hideLoading() {
        loading_spinner.setVisibility(View.GONE);
        continue_register.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.continue_register)
    public void continueRegister() {
        // Validation runs only when online; offline, the no_connection message is shown and no
        // request is made.
        if (NetworkUtils.isOnline(requireHostActivity()))
            validator.validate();
        else
            DialogHelper.showMessageRes(txt_error, R.string.no_connection);
    }

    /**
     * The host is cast to SignUpActivity, so this fragment must live in that activity; going back
     * swaps in ParentDetailFragment with left-to-right animations.
     */
    @OnClick(R.id.back_btn)
    public void back() {

        ((SignUpActivity) requireHostActivity()).showFragment(new ParentDetailFragment(), R.anim.enter_from_left, R.anim.exit_to_right);

    }


    @Override
    public void onValidationSucceeded() {


        // The button stays hidden until hideLoading runs in one of the callbacks.
        showLoading();
        // The profile saved by earlier sign-up steps supplies every request field except username
        // and password; if it came back null, the getter calls below would throw.
        UserProfile profile = UserSessionStore.loadUserProfile(requireHostActivity());
        // The request sends guardian name, mobile and relation, then student name, birth date,
        // gender, student and class codes, organisation id and name, and finally the typed
        // username and password.
        call = AppController.fromActivity(requireHostActivity()).getApiService().createUser(profile.getGuardianFirstName(), profile.getGuardianLastName(), profile.getGuardianMobileNo(), profile.getGuardianRelation(), profile.getFirstName(), profile.getLastName(), profile.getDateOfBirth(), profile.getGender(), profile.getStudentCode(), profile.getClassCode(), profile.getOrgId(), profile.getOrgName(), readText(user_name), readText(password));
        call.enqueue(new Callback<ApiResponse<UserProfile>>() {
            @Override
            public void onResponse(Call<ApiResponse<UserProfile>> call, Response<ApiResponse<UserProfile>> response) {
                hideLoading();

                ApiResponse<UserProfile> body = response.body();
                // Only a body whose type equals "success" in any letter case counts as success; a
                // null type falls through to the server-message branch.
                if (body != null && body.getType() != null && body.getType().toLowerCase().equals("success")) {


                    // The returned user data is stored in the session and also passed through
                    // UserDataManager before the landing screen starts.
                    UserSessionStore.parseUserSyncString(requireHostActivity(), response.body().getUserData());

                    UserDataManager.loadUserDataFromResponse(getActivity(), response);
                    Intent intent = new Intent(requireHostActivity(), ActivityRouter.getLandingClass(requireHostActivity()));
                    // CLEAR_TASK with NEW_TASK empties the back stack, so pressing back on the
                    // landing screen does not return to sign-up.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else if (body != null) {
                    // A parsed body with any other type shows the server's own message.
                    DialogHelper.showMessage(txt_error, body.getMessage());
                } else {
                    // A null body, as Retrofit gives for a non-2xx response, falls back to the
                    // generic try_again text.
                    DialogHelper.showMessageRes(txt_error, R.string.try_again);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<UserProfile>> call, Throwable throwable) {
                // A call cancelled in onDestroyView also lands here; returning early avoids
                // touching views that are gone.
                if (call.isCanceled())
                    return;
                hideLoading();
                DialogHelper.showMessageRes(txt_error, R.string.try_again);
            }
        });


    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            error.getCollatedErrorMessage(requireHostActivity());
        }

        // Only the last error in the list is shown, so one message appears even when several
        // fields fail.
        DialogHelper.showMessage(txt_error, errors.get(errors.size() - 1).getCollatedErrorMessage(requireHostActivity()));
    }
}
