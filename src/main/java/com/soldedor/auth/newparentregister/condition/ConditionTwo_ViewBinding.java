package com.soldedor.auth.newparentregister.condition;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.soldedor.midasstudent.R;

public class ConditionTwo_ViewBinding implements Unbinder {
  private ConditionTwo target;

  private View continueRegisterView;

  private View termsConditionView;

  private View privacyPolicyView;

  public ConditionTwo_ViewBinding(final ConditionTwo target, View source) {
    this.target = target;

    View view;
    target.eye_new_pw = b_2.a(source, R.id.pe_new_password, "field 'eye_new_pw'", ImageView.class);
    target.pasword = b_2.a(source, R.id.pasword, "field 'pasword'", EditText.class);
    view = b_2.a(source, R.id.continue_register, "field 'continue_register' and method 'continueRegister'");
    target.continue_register = b_2.b(view, R.id.continue_register, "field 'continue_register'", Button.class);
    continueRegisterView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View clicked) {
        target.continueRegister();
      }
    });
    target.txt_error = b_2.a(source, R.id.txt_error, "field 'txt_error'", TextView.class);
    view = b_2.a(source, R.id.terms_condition, "field 'terms_condition' and method 'terms'");
    target.terms_condition = b_2.b(view, R.id.terms_condition, "field 'terms_condition'", TextView.class);
    termsConditionView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View clicked) {
        target.terms();
      }
    });
    // reset is only assigned, so it has no listener to remove in unbind.
    target.reset = b_2.a(source, R.id.reset, "field 'reset'", TextView.class);
    view = b_2.a(source, R.id.privacypolicy, "field 'privacypolicy' and method 'privacypolicy'");
    target.privacypolicy = b_2.b(view, R.id.privacypolicy, "field 'privacypolicy'", TextView.class);
    privacyPolicyView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View clicked) {
        target.privacypolicy();
      }
    });
    target.chk_showPswd = b_2.a(source, R.id.chk_sow, "field 'chk_showPswd'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ConditionTwo target = this.target;
    // Bindings can be cleared only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eye_new_pw = null;
    target.pasword = null;
    target.continue_register = null;
    target.txt_error = null;
    target.terms_condition = null;
    target.reset = null;
    target.privacypolicy = null;
    target.chk_showPswd = null;

    // Removing the listeners stops these views from keeping a reference to the fragment after
    // unbind.
    continueRegisterView.setOnClickListener(null);
    continueRegisterView = null;
    termsConditionView.setOnClickListener(null);
    termsConditionView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
  }
}
