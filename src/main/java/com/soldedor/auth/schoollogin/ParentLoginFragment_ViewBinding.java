/*
 * Connects ParentLoginFragment's fields and login button to views in its layout and routes login
 * clicks to onLogin(). unbind() releases the fields and the listener and may run only once.
 */
package com.soldedor.auth.schoollogin;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.soldedor.midasstudent.R;

public class ParentLoginFragment_ViewBinding implements Unbinder {
    private ParentLoginFragment target;

    private View loginBtn;

    public ParentLoginFragment_ViewBinding(final ParentLoginFragment target, View source) {
        this.target = target;

        // Throws if a view is missing or has another type, so the layout must contain all four
        // ids.
        target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextInputEditText.class);
        target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", TextInputEditText.class);
        target.mobno = Utils.findRequiredViewAsType(source, R.id.mobno, "field 'mobno'", TextInputLayout.class);
        target.pword = Utils.findRequiredViewAsType(source, R.id.pword, "field 'pword'", TextInputLayout.class);
        // Only a click handler is bound for the login button; the view is kept so that unbind can
        // detach it.
        View view = Utils.findRequiredView(source, R.id.login_btn, "method 'onLogin'");
        loginBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLogin();
            }
        });
    }

    @Override
    public void unbind() {
        ParentLoginFragment target = this.target;
        // A second call finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so a repeated call hits the check above.
        this.target = null;

        target.mobile = null;
        target.password = null;
        target.mobno = null;
        target.pword = null;

        // Removing the listener means the button no longer refers back to the fragment.
        loginBtn.setOnClickListener(null);
        loginBtn = null;

    }
}
