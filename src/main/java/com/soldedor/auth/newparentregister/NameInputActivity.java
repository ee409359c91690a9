/*
 * Collects a first and last name. initViews wires the continue button, and continueRegister checks
 * both fields, then starts the screen returned by nextScreen, passing the incoming extras plus the
 * names and a "source" of "parent".
 */
package com.soldedor.auth.newparentregister;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.soldedor.auth.UserProfile;
import com.soldedor.auth.simpleflow.ParentChildDetail;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.Retrofit.ApiResponse;
import com.soldedor.util.customView.DialogHelper;

/**
 * Sign-up step that asks the account holder's first and last name, then opens the next step
 * (the child's details for a parent) with the sign-up extras it was given plus "fname"/"lname".
 */
public class NameInputActivity extends BaseActivity {

    /**
     * Package-private because NameInputActivity_ViewBinding assigns these fields directly.
     */
    @BindView(R.id.et_firstname)
    EditText et_firstname;
    @BindView(R.id.et_lastname)
    EditText et_lastname;
    @BindView(R.id.txt_error)
    TextView txt_error;
    @BindView(R.id.continue_register)
    Button continue_register;

    @Override
    public int getLayoutId() {
        return R.layout.activity_name_input;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void initViews() {
        setupToolbar("Your Name", null, true);
        continue_register.setOnClickListener(v -> continueRegister());
    }

    public void continueRegister() {
        // A field holding only spaces counts as empty; if either field is empty, the error is
        // shown and no screen is started.
        if (getText(et_firstname).trim().isEmpty() || getText(et_lastname).trim().isEmpty()) {
            DialogHelper.showMessage(txt_error, "Please enter your first and last name.");
            return;
        }
        Intent intent = new Intent(this, nextScreen());
        // The incoming extras are copied first, so the three puts below override any keys of the
        // same name sent by the previous step.
        intent.putExtras(getIntent());
        intent.putExtra("source", "parent");
        intent.putExtra("fname", getText(et_firstname).trim());
        intent.putExtra("lname", getText(et_lastname).trim());
        startActivity(intent);
    }

    /**
     * Protected so a subclass can send the same extras to a different next step.
     */
    protected Class<?> nextScreen() {
        return ParentChildDetail.class;
    }

    @Override
    public void navigateBack() {
        finish();
    }

    /**
     * Reply of a sign-up call that already logs the new user in (condition "8").
     */
    public static class AuthResponse extends ApiResponse<UserProfile> {
    }
}
