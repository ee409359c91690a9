/*
 * Connects StudentPasswordActivity's views to its fields by id and routes taps to its handlers.
 * Every lookup is required, so a layout missing any of these ids fails when the binding is built.
 * Clickable views get a debouncing listener that calls cancel, continueRegisters,
 * continueRegister, terms, privacypolicy, help or onLoginClick, and each of them is kept in a
 * field here. The checkbox, the footer and the eye icons are only assigned here; the activity
 * attaches their listeners itself in initViews.
 */
package com.soldedor.auth.studentsignup;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class StudentPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
    private StudentPasswordActivity target;

    /**
     * These seven fields hold exactly the views that receive click listeners below.
     */
    private View cancelView;

    private View nextMenuView;

    private View continueRegisterView;

    private View termsConditionView;

    private View privacyPolicyView;

    private View helpTextView;

    private View loginView;

    public StudentPasswordActivity_ViewBinding(final StudentPasswordActivity target, View source) {
        // super binds the base activity's views before this class binds its own fields.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType looks a view up and casts it in one call; the description string
        // names the field in the failure message.
        target.eye_new_pw = Utils.findRequiredViewAsType(source, R.id.pe_new_password, "field 'eye_new_pw'", ImageView.class);
        // For a clickable view, the view is looked up once, then cast for the field and reused as
        // the listener's target.
        view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'cancel'");
        target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
        cancelView = view;
        // The debouncing listener drops a tap that arrives before the previous one is handled, so
        // a double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.cancel();
            }
        });
        target.eye_cpw = Utils.findRequiredViewAsType(source, R.id.pe_cpassword, "field 'eye_cpw'", ImageView.class);
        target.join_as = Utils.findRequiredViewAsType(source, R.id.join_as, "field 'join_as'", TextView.class);
        target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
        target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
        target.cpassword = Utils.findRequiredViewAsType(source, R.id.cpassword, "field 'cpassword'", EditText.class);
        // next_menu and continue_register call two separate activity methods; both check
        // connectivity and then validate.
        view = Utils.findRequiredView(source, R.id.next_menu, "field 'next' and method 'continueRegisters'");
        target.next = Utils.castView(view, R.id.next_menu, "field 'next'", TextView.class);
        nextMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.continueRegisters();
            }
        });
        view = Utils.findRequiredView(source, R.id.continue_register, "field 'continue_register' and method 'continueRegister'");
        target.continue_register = Utils.castView(view, R.id.continue_register, "field 'continue_register'", Button.class);
        continueRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.continueRegister();
            }
        });
        target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", TextView.class);
        view = Utils.findRequiredView(source, R.id.terms_condition, "field 'terms_condition' and method 'terms'");
        target.terms_condition = Utils.castView(view, R.id.terms_condition, "field 'terms_condition'", TextView.class);
        termsConditionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.terms();
            }
        });
        view = Utils.findRequiredView(source, R.id.privacypolicy, "field 'privacypolicy' and method 'privacypolicy'");
        target.privacypolicy = Utils.castView(view, R.id.privacypolicy, "field 'privacypolicy'", TextView.class);
        privacyPolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.privacypolicy();
            }
        });
        // The footer's tap and long-press listeners are attached by the activity, so only the
        // field is assigned here.
        target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", TextView.class);
        target.userlabel = Utils.findRequiredViewAsType(source, R.id.userlabel, "field 'userlabel'", TextView.class);
        target.useridcntn = Utils.findRequiredViewAsType(source, R.id.useridcntn, "field 'useridcntn'", CardView.class);
        // The checkbox's change listener is the activity itself, registered in initViews.
        target.chk_showPswd = Utils.findRequiredViewAsType(source, R.id.chk_sow, "field 'chk_showPswd'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.help_text, "field 'help_text' and method 'help'");
        target.help_text = Utils.castView(view, R.id.help_text, "field 'help_text'", TextView.class);
        helpTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.help();
            }
        });
        // tvLogin has no field in the activity, so only its click is wired and the description
        // names only the method.
        view = Utils.findRequiredView(source, R.id.tvLogin, "method 'onLoginClick'");
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLoginClick();
            }
        });
    }
}
