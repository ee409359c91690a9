/*
 * Connects NewSignUpMobileActivity's fields to views found by ID in the source view, after the
 * base binding has run. Each lookup is required, so a layout that lacks one of these IDs fails at
 * bind time rather than leaving a null field. The continue_register button is also wired to
 * continueRegister through a debouncing click listener. The mobile field is bound with no click
 * handling.
 */
package com.soldedor.auth.teachersignup.newsingup;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class NewSignUpMobileActivity_ViewBinding extends BaseActivity_ViewBinding {
    private NewSignUpMobileActivity target;

    private View continueRegisterView;

    public NewSignUpMobileActivity_ViewBinding(NewSignUpMobileActivity target, View source) {
        super(target, source);

        this.target = target;

        target.district = Utils.findRequiredViewAsType(source, R.id.district, "field 'district'", TextView.class);
        target.school = Utils.findRequiredViewAsType(source, R.id.school, "field 'school'", TextView.class);
        target.schooladdress = Utils.findRequiredViewAsType(source, R.id.schooladdress, "field 'schooladdress'", TextView.class);
        target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", TextView.class);
        target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.continue_register, "field 'continue_register' and method 'continueRegister'");
        target.continue_register = Utils.castView(view, R.id.continue_register, "field 'continue_register'", Button.class);
        continueRegisterView = view;
        // The debouncing listener drops taps that arrive in quick succession, so a double tap does
        // not send two sign-up requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.continueRegister();
            }
        });
        target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
    }
}
