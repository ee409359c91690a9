/*
 * Connects ConditionOne's fields to the views in its inflated layout, routes clicks to its
 * methods, and undoes all of this on unbind. The constructor looks up each id inside source, and a
 * required view that is missing or of the wrong type throws. It attaches debouncing listeners that
 * call continueRegister, terms_condition and privacypolicy. The three clickable views are kept in
 * fields so unbind can detach their listeners. unbind nulls the fragment's view fields and may run
 * only once.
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

public class ConditionOne_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings are already released.
   */
  private ConditionOne target;

  /**
   * The three view fields below exist only so unbind can remove the click listeners it attached.
   */
  private View continueRegisterView;

  private View termsConditionView;

  private View privacyPolicyView;

  public ConditionOne_ViewBinding(final ConditionOne target, View source) {
    this.target = target;

    View view;
    target.eye_new_pw = Utils.findRequiredViewAsType(source, R.id.pe_new_password, "field 'eye_new_pw'", ImageView.class);
    target.eye_cpw = Utils.findRequiredViewAsType(source, R.id.pe_cpassword, "field 'eye_cpw'", ImageView.class);
    target.fname = Utils.findRequiredViewAsType(source, R.id.fname, "field 'fname'", EditText.class);
    target.lname = Utils.findRequiredViewAsType(source, R.id.lname, "field 'lname'", EditText.class);
    target.pasword = Utils.findRequiredViewAsType(source, R.id.pasword, "field 'pasword'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.cpasword = Utils.findRequiredViewAsType(source, R.id.cpasword, "field 'cpasword'", EditText.class);
    // findRequiredView followed by castView keeps the raw View for the listener and the typed
    // Button for the fragment's field.
    view = Utils.findRequiredView(source, R.id.continue_register, "field 'continue_register' and method 'continueRegister'");
    target.continue_register = Utils.castView(view, R.id.continue_register, "field 'continue_register'", Button.class);
    continueRegisterView = view;
    // DebouncingOnClickListener ignores further taps until the first one has been handled, so a
    // quick double tap starts one validation, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.continueRegister();
      }
    });
    target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", TextView.class);
    // Same pattern as continue: the view is cast for the field, kept for unbind, and wired to
    // terms_condition.
    view = Utils.findRequiredView(source, R.id.terms_condition, "field 'terms_condition' and method 'terms_condition'");
    target.terms_condition = Utils.castView(view, R.id.terms_condition, "field 'terms_condition'", TextView.class);
    termsConditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.terms_condition();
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
    // A plain lookup is enough for the checkbox and labels, because their listeners are set by
    // ConditionOne itself.
    target.chk_showPswd = Utils.findRequiredViewAsType(source, R.id.chk_sow, "field 'chk_showPswd'", CheckBox.class);
    target.titletext = Utils.findRequiredViewAsType(source, R.id.titletext, "field 'titletext'", TextView.class);
    target.join_as = Utils.findRequiredViewAsType(source, R.id.join_as, "field 'join_as'", TextView.class);
  }

  @Override
  public void unbind() {
    ConditionOne target = this.target;
    // A second unbind throws instead of running again on fields that are already cleared.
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

    // Removing the listeners drops their references to target, so the views no longer hold on to
    // the fragment after unbind.
    continueRegisterView.setOnClickListener(null);
    continueRegisterView = null;
    termsConditionView.setOnClickListener(null);
    termsConditionView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
  }
}
