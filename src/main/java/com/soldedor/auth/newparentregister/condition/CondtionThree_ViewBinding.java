/*
 * ButterKnife binding for CondtionThree. The constructor looks up each bound view in the inflated
 * source and assigns it to the fragment's field. For the four clickable views it attaches a
 * DebouncingOnClickListener that forwards to the matching fragment method, and keeps those views
 * in fields. unbind nulls the fragment's view fields and detaches those listeners; it may run only
 * once per binding.
 */
package com.soldedor.auth.newparentregister.condition;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class CondtionThree_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a null here marks a binding that has already been undone.
     */
    private CondtionThree target;

    /**
     * Each of the four view fields holds a view with a click listener so unbind can remove it
     * later.
     */
    private View continueRegisterView;

    private View termsView;

    private View privacyPolicyView;

    private View forgotPasswordView;

    public CondtionThree_ViewBinding(final CondtionThree target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent from source or the view has another
        // type, and names the field in the message.
        target.eye_new_pw = Utils.findRequiredViewAsType(source, R.id.pe_new_password, "field 'eye_new_pw'", ImageView.class);
        target.eye_cpw = Utils.findRequiredViewAsType(source, R.id.pe_cpassword, "field 'eye_cpw'", ImageView.class);
        target.fname = Utils.findRequiredViewAsType(source, R.id.fname, "field 'fname'", EditText.class);
        target.lname = Utils.findRequiredViewAsType(source, R.id.lname, "field 'lname'", EditText.class);
        target.pasword = Utils.findRequiredViewAsType(source, R.id.pasword, "field 'pasword'", EditText.class);
        target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
        target.cpasword = Utils.findRequiredViewAsType(source, R.id.cpasword, "field 'cpasword'", EditText.class);
        // The view is found once, cast for the field and also kept for its listener, so a missing
        // id names both the field and the method in the error.
        view = Utils.findRequiredView(source, R.id.continue_register, "field 'continue_register' and method 'continueRegister'");
        target.continue_register = Utils.castView(view, R.id.continue_register, "field 'continue_register'", Button.class);
        continueRegisterView = view;
        // The debouncing listener ignores further clicks on any debounced view until the main
        // thread has handled the current one. The toolbar next button set up in CondtionThree
        // calls continueRegister without this guard.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.continueRegister();
            }
        });
        target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", TextView.class);
        view = Utils.findRequiredView(source, R.id.terms_condition, "field 'terms_condition' and method 'terms'");
        target.terms_condition = Utils.castView(view, R.id.terms_condition, "field 'terms_condition'", TextView.class);
        termsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.terms();
            }
        });
        view = Utils.findRequiredView(source, R.id.privacypolicy, "field 'privacypolicy' and method 'privacypolicy'");
        target.privacypolicy = Utils.castView(view, R.id.privacypolicy, "field 'privacypolicy'", TextView.class);
        privacyPolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.privacypolicy();
            }
        });
        target.chk_showPswd = Utils.findRequiredViewAsType(source, R.id.chk_sow, "field 'chk_showPswd'", CheckBox.class);
        target.titletext = Utils.findRequiredViewAsType(source, R.id.titletext, "field 'titletext'", TextView.class);
        target.join_as = Utils.findRequiredViewAsType(source, R.id.join_as, "field 'join_as'", TextView.class);
        target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_frgtPswd, "field 'btn_frgtPswd' and method 'btn_frgtPswd'");
        target.btn_frgtPswd = Utils.castView(view, R.id.btn_frgtPswd, "field 'btn_frgtPswd'", TextView.class);
        forgotPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btn_frgtPswd();
            }
        });
    }

    @Override
    public void unbind() {
        CondtionThree target = this.target;
        // A second unbind call fails here instead of dereferencing fields that were already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.eye_new_pw = null;
        target.eye_cpw = null;
        target.fname = null;
        target.lname = null;
        target.pasword = null;
        target.email = null;
        target.cpasword = null;
        target.continue_register = null;
        target.txt_error = null;
        target.terms_condition = null;
        target.privacypolicy = null;
        target.chk_showPswd = null;
        target.titletext = null;
        target.join_as = null;
        target.username = null;
        target.btn_frgtPswd = null;

        // The listeners capture target, so detaching them lets these views stop referencing the
        // fragment after unbind.
        continueRegisterView.setOnClickListener(null);
        continueRegisterView = null;
        termsView.setOnClickListener(null);
        termsView = null;
        privacyPolicyView.setOnClickListener(null);
        privacyPolicyView = null;
        forgotPasswordView.setOnClickListener(null);
        forgotPasswordView = null;
    }
}
