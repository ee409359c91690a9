/*
 * Connects ConditionThree's fields to the views in its layout and sends clicks to
 * continueRegister, terms_condition, reset and privacypolicy through debouncing listeners. The
 * constructor throws if any required id is missing from source or has the wrong type. The four
 * clickable views are kept in fields so unbind can clear their listeners. unbind also nulls every
 * bound field of the fragment and may run only once.
 */
package com.soldedor.auth.teachersignup.newsingup.conditionfragmnet;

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

public class ConditionThree_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ConditionThree target;

  private View continueRegisterView;

  private View termsConditionView;

  /**
   * Kept only so unbind can remove the reset link's listener; the other view fields serve the same
   * purpose for their links.
   */
  private View resetView;

  private View privacyPolicyView;

  public ConditionThree_ViewBinding(final ConditionThree target, View source) {
    this.target = target;

    View view;
    target.eye_new_pw = Utils.findRequiredViewAsType(source, R.id.pe_new_password, "field 'eye_new_pw'", ImageView.class);
    target.pasword = Utils.findRequiredViewAsType(source, R.id.pasword, "field 'pasword'", EditText.class);
    // castView after findRequiredView gives the fragment a typed Button while the raw View keeps
    // the listener.
    view = Utils.findRequiredView(source, R.id.continue_register, "field 'continue_register' and method 'continueRegister'");
    target.continue_register = Utils.castView(view, R.id.continue_register, "field 'continue_register'", Button.class);
    continueRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.continueRegister();
      }
    });
    target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", TextView.class);
    view = Utils.findRequiredView(source, R.id.terms_condition, "field 'terms_condition' and method 'terms_condition'");
    target.terms_condition = Utils.castView(view, R.id.terms_condition, "field 'terms_condition'", TextView.class);
    termsConditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.terms_condition();
      }
    });
    // The reset link is bound like the others, and a tap calls reset, which opens the
    // forgot-password screen.
    view = Utils.findRequiredView(source, R.id.reset, "field 'reset' and method 'reset'");
    target.reset = Utils.castView(view, R.id.reset, "field 'reset'", TextView.class);
    resetView = view;
    // Debouncing ignores repeat taps until the first one is handled, so one quick double tap opens
    // one reset screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reset();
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
    // The checkbox needs only a field, because ConditionThree sets its listener in setupViews.
    target.chk_showPswd = Utils.findRequiredViewAsType(source, R.id.chk_sow, "field 'chk_showPswd'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ConditionThree target = this.target;
    // Calling unbind twice throws instead of touching fields that are already cleared.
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

    // Detaching each listener removes its reference to target, so the fragment is not kept
    // reachable through its views.
    continueRegisterView.setOnClickListener(null);
    continueRegisterView = null;
    termsConditionView.setOnClickListener(null);
    termsConditionView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
  }
}
