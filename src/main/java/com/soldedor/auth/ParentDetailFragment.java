/*
 * Collects the guardian's first name, last name and mobile number as one step of the sign-up flow
 * hosted by SignUpActivity. setupViews must run first: it creates the validator and loads the
 * stored profile, which the later callbacks edit. Continue validates the annotated fields only
 * when the network is up. On success the edits go into the stored profile and the next step
 * replaces this fragment; on failure one message is shown in txt_error.
 */
package com.soldedor.auth;

import android.app.Activity;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldedor.base.BaseFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.UserSessionStore;
import com.soldedor.util.customView.DialogHelper;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;

import java.util.List;

public class ParentDetailFragment extends BaseFragment implements Validator.ValidationListener{

    @BindView(R.id.back_btn)
    Button back_btn;
    @BindView(R.id.continue_register)
    Button continue_register;
    @BindView(R.id.first_name)
    @NotEmpty(message = "Invalid First Name")
    EditText first_name;
    @BindView(R.id.last_name)
    @NotEmpty(message = "Invalid Last Name")
    EditText last_name;
    /**
     * The Password rule is used here only for its minimum length, so any value of at least 10
     * characters passes, digits or not.
     */
    @BindView(R.id.mobile)
    @Password(min = 10, message = "Invalid Mobile Number")
    EditText mobile;
    @BindView(R.id.txt_error)
    TextView txt_error;
    /**
     * Runs the annotation rules on this fragment's fields and reports back through the two
     * ValidationListener methods below.
     */
    Validator validator;
    /**
     * Loaded from UserSessionStore in setupViews and written back there on success; until then
     * edits live only in this object.
     */
    UserProfile profile ;





    @Override
    public int getLayoutId() {
        return R.layout.fragment_parentdetail;
    }

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public void setupViews() {
        validator= new Validator(this);
        validator.setValidationListener(this);

        profile = UserSessionStore.loadUserProfile(requireHostActivity());
        first_name.setText(profile.getGuardianFirstName());
        last_name.setText(profile.getGuardianLastName());
        mobile.setText(profile.getGuardianMobileNo());
        // When the stored profile marks the user as an app user ("y" in any case), the mobile
        // field is locked: it is disabled, gets no keyboard and cannot take focus, so the
        // prefilled number is saved unchanged.
        if(profile.getIsAppUser().toLowerCase().equals("y")) {
            mobile.setEnabled(false);
            mobile.setInputType(InputType.TYPE_NULL);
            mobile.setFocusable(false);
        }

    }

    @OnClick(R.id.continue_register)
    public void continueRegister() {
        if (NetworkUtils.isNetAvailable(requireHostActivity())) {
            // The result arrives in onValidationSucceeded or onValidationFailed.
            validator.validate();
        } else {
            DialogHelper.showMessageRes(txt_error, R.string.no_connection );
        }
    }




    /**
     * Goes back one step without saving the fields, sliding in from the left.
     */
    @OnClick(R.id.back_btn)
    public void back() {
        ((SignUpActivity)requireHostActivity()).showFragment(new SignupDetailFragment(),R.anim.enter_from_left,R.anim.exit_to_right);
    }


    @Override
    public void onValidationSucceeded() {
        // The profile is saved before the next fragment is shown, so a step that reloads it from
        // UserSessionStore sees these values.
        profile.setGuardianMobileNo(mobile.getText().toString());
        profile.setGuardianFirstName(first_name.getText().toString());
        profile.setGuardianLastName(last_name.getText().toString());
        UserSessionStore.saveUserProfile(requireHostActivity(), profile);
        ((SignUpActivity)requireHostActivity()).showFragment(new UserPasswordFragment(),R.anim.enter_from_right,R.anim.exit_to_left);
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            String message = error.getCollatedErrorMessage(requireHostActivity());
        }
        // Only the message of the last error in the list is shown, even when several fields fail.
        DialogHelper.showMessage(txt_error, errors.get(errors.size() - 1).getCollatedErrorMessage(requireHostActivity()));

    }
}
