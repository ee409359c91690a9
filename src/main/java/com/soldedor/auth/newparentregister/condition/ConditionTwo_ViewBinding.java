/*
 * Binds ConditionTwo's annotated fields to its layout and routes clicks on continue_register,
 * terms_condition and privacypolicy to the fragment's methods. The constructor looks up each id,
 * and ButterKnife's Utils throw if one is missing or has the wrong type. unbind undoes the
 * bindings exactly once.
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

public class ConditionTwo_ViewBinding implements Unbinder {
  private ConditionTwo target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View continueRegisterView;

  private View termsConditionView;

  private View privacyPolicyView;

  public ConditionTwo_ViewBinding(final ConditionTwo target, View source) {
    this.target = target;

    View view;
    target.eye_new_pw = Utils.findRequiredViewAsType(source, R.id.pe_new_password, "field 'eye_new_pw'", ImageView.class);
    target.pasword = Utils.findRequiredViewAsType(source, R.id.pasword, "field 'pasword'", EditText.class);
    // One lookup is both stored in the field and given the click handler that calls
    // continueRegister.
    view = Utils.findRequiredView(source, R.id.continue_register, "field 'continue_register' and method 'continueRegister'");
    target.continue_register = Utils.castView(view, R.id.continue_register, "field 'continue_register'", Button.class);
    continueRegisterView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap triggers one validation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.continueRegister();
      }
    });
    target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", TextView.class);
    view = Utils.findRequiredView(source, R.id.terms_condition, "field 'terms_condition' and method 'terms'");
    target.terms_condition = Utils.castView(view, R.id.terms_condition, "field 'terms_condition'", TextView.class);
    termsConditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.terms();
      }
    });
    // reset is only stored here. No listener is attached.
    target.reset = Utils.findRequiredViewAsType(source, R.id.reset, "field 'reset'", TextView.class);
    view = Utils.findRequiredView(source, R.id.privacypolicy, "field 'privacypolicy' and method 'privacypolicy'");
    target.privacypolicy = Utils.castView(view, R.id.privacypolicy, "field 'privacypolicy'", TextView.class);
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.privacypolicy();
      }
    });
    target.chk_showPswd = Utils.findRequiredViewAsType(source, R.id.chk_sow, "field 'chk_showPswd'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ConditionTwo target = this.target;
    // Calling unbind a second time throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views after its view is torn down.
    target.eye_new_pw = null;
    target.pasword = null;
    target.continue_register = null;
    target.txt_error = null;
    target.terms_condition = null;
    target.reset = null;
    target.privacypolicy = null;
    target.chk_showPswd = null;

    // Detaching the listeners removes the views' references back to the fragment.
    continueRegisterView.setOnClickListener(null);
    continueRegisterView = null;
    termsConditionView.setOnClickListener(null);
    termsConditionView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
  }
}
