/*
 * Connects UserPasswordFragment's annotated fields and click methods to the views of a layout, and
 * later undoes that. The constructor finds each view by id in source, casts it to the field's type
 * and assigns it straight onto the fragment. The two buttons also get click listeners that call
 * continueRegister and back. unbind nulls every field and removes both listeners, and works only
 * once.
 */
package com.soldedor.auth;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class UserPasswordFragment_ViewBinding implements Unbinder {
  private UserPasswordFragment target;

  private View continueRegisterView;

  private View backButtonView;

  /**
   * The fragment's fields have no access modifier, which is why this class, in the same package,
   * can assign them directly.
   */
  public UserPasswordFragment_ViewBinding(final UserPasswordFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.continue_register, "field 'continue_register' and method 'continueRegister'");
    target.continue_register = Utils.castView(view, R.id.continue_register, "field 'continue_register'", Button.class);
    continueRegisterView = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive in quick succession, so
    // one tap calls continueRegister once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'back_btn' and method 'back'");
    target.back_btn = Utils.castView(view, R.id.back_btn, "field 'back_btn'", Button.class);
    // The button views are kept so unbind can clear their listeners later.
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The remaining views need no listener, so each is found and type-checked in one step.
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.repassword = Utils.findRequiredViewAsType(source, R.id.repassword, "field 'repassword'", EditText.class);
    target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
    target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", TextView.class);
    target.chk_sow = Utils.findRequiredViewAsType(source, R.id.chk_sow, "field 'chk_sow'", CheckBox.class);
  }

  @Override
  public void unbind() {
    UserPasswordFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.continue_register = null;
    target.back_btn = null;
    target.user_name = null;
    target.password = null;
    target.repassword = null;
    target.loading_spinner = null;
    target.txt_error = null;
    target.chk_sow = null;

    // Removing the listeners drops their reference to the fragment, so the buttons no longer hold
    // it.
    continueRegisterView.setOnClickListener(null);
    continueRegisterView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
