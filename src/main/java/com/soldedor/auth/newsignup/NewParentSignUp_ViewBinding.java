/*
 * Binds each annotated view of NewParentSignUp by id and attaches debounced click listeners that
 * call continueReg, terms and privacypolicy; unbind clears the fields and listeners once, and any
 * later call throws.
 */
package com.soldedor.auth.newsignup;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class NewParentSignUp_ViewBinding implements Unbinder {
  /**
   * Null after unbind; its presence marks the bindings as live.
   */
  private NewParentSignUp target;

  /**
   * Clickable views are kept separately so unbind can remove their listeners after the fragment's
   * fields are already nulled.
   */
  private View continueRegisterView;

  private View termsConditionView;

  private View privacyPolicyView;

  public NewParentSignUp_ViewBinding(final NewParentSignUp target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing or the view has a different type,
    // so a layout change fails at bind time rather than as a null later.
    target.eye_new_pw = Utils.findRequiredViewAsType(source, R.id.pe_new_password, "field 'eye_new_pw'", ImageView.class);
    target.classlist = Utils.findRequiredViewAsType(source, R.id.classlist, "field 'classlist'", Spinner.class);
    target.student_name = Utils.findRequiredViewAsType(source, R.id.student_name, "field 'student_name'", EditText.class);
    target.student_lname = Utils.findRequiredViewAsType(source, R.id.student_lname, "field 'student_lname'", EditText.class);
    target.parentname = Utils.findRequiredViewAsType(source, R.id.parentname, "field 'parentname'", EditText.class);
    target.parent_lname = Utils.findRequiredViewAsType(source, R.id.parent_lname, "field 'parent_lname'", EditText.class);
    target.parentmobile = Utils.findRequiredViewAsType(source, R.id.parentmobile, "field 'parentmobile'", EditText.class);
    target.pasword = Utils.findRequiredViewAsType(source, R.id.pasword, "field 'pasword'", EditText.class);
    // Views that are both a field and a click target are looked up once, cast for the field, then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.continue_register, "field 'continue_register' and method 'continueReg'");
    target.continue_register = Utils.castView(view, R.id.continue_register, "field 'continue_register'", Button.class);
    continueRegisterView = view;
    // After one click, DebouncingOnClickListener ignores further taps until the main thread has
    // handled it, which limits duplicate registration starts from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.continueReg();
      }
    });
    target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", TextView.class);
    view = Utils.findRequiredView(source, R.id.terms_condition, "field 'terms_condition' and method 'terms'");
    target.terms_condition = Utils.castView(view, R.id.terms_condition, "field 'terms_condition'", TextView.class);
    termsConditionView = view;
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
    target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    NewParentSignUp target = this.target;
    // A second call is rejected before it touches the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the old view hierarchy be released while the
    // fragment object lives on.
    target.eye_new_pw = null;
    target.classlist = null;
    target.student_name = null;
    target.student_lname = null;
    target.parentname = null;
    target.parent_lname = null;
    target.parentmobile = null;
    target.pasword = null;
    target.continue_register = null;
    target.txt_error = null;
    target.terms_condition = null;
    target.privacypolicy = null;
    target.loading_spinner = null;

    // Detaching listeners drops the views' references back to the fragment.
    continueRegisterView.setOnClickListener(null);
    continueRegisterView = null;
    termsConditionView.setOnClickListener(null);
    termsConditionView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
  }
}
