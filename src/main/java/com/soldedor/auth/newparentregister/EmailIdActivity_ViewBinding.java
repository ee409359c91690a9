/*
 * Connects EmailIdActivity's layout to its fields. It finds the email EditText and the continue
 * button by id, failing at bind time if either is absent, and routes clicks on the button to
 * continueRegisters, which starts validation.
 */
package com.soldedor.auth.newparentregister;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class EmailIdActivity_ViewBinding extends BaseActivity_ViewBinding {
    private EmailIdActivity target;

    private View continueRegisterView;

    public EmailIdActivity_ViewBinding(final EmailIdActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
        view = Utils.findRequiredView(source, R.id.continue_register, "field 'continue_register' and method 'continueRegisters'");
        target.continue_register = Utils.castView(view, R.id.continue_register, "field 'continue_register'", Button.class);
        continueRegisterView = view;
        // The debouncing listener ignores a rapid second tap, so a quick double tap does not start
        // validation twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.continueRegisters();
            }
        });
    }
}
