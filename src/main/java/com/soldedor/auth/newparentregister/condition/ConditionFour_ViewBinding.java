/*
 * Connects ConditionFour's fields to the views of its layout and sends clicks on the login button
 * and the reset text to login and reset. Every lookup is required, so a missing id or a wrong view
 * type throws an error that names the field in quotes. Both clickable views are kept so unbind can
 * remove their listeners. unbind clears every field and can run only once.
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

public class ConditionFour_ViewBinding implements Unbinder {
  private ConditionFour target;

  private View viewLogin;

  private View viewReset;

  public ConditionFour_ViewBinding(final ConditionFour target, View source) {
    this.target = target;

    View view;
    target.eye_new_pw = Utils.findRequiredViewAsType(source, R.id.pe_new_password, "field 'eye_new_pw'", ImageView.class);
    target.pasword = Utils.findRequiredViewAsType(source, R.id.pasword, "field 'pasword'", EditText.class);
    target.chk_showPswd = Utils.findRequiredViewAsType(source, R.id.chk_sow, "field 'chk_showPswd'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'login'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", Button.class);
    viewLogin = view;
    // The debouncing listener ignores repeat taps until the main thread resets it, so a double tap
    // starts a single validation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login();
      }
    });
    target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reset, "field 'reset' and method 'reset'");
    target.reset = Utils.castView(view, R.id.reset, "field 'reset'", TextView.class);
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reset();
      }
    });
    target.join_as = Utils.findRequiredViewAsType(source, R.id.join_as, "field 'join_as'", TextView.class);
  }

  @Override
  public void unbind() {
    ConditionFour target = this.target;
    // A second unbind throws IllegalStateException, because target was set to null by the first
    // one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eye_new_pw = null;
    target.pasword = null;
    target.chk_showPswd = null;
    target.login = null;
    target.txt_error = null;
    target.reset = null;
    target.join_as = null;

    // Removing these listeners drops their hold on the fragment once the fields are cleared.
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
  }
}
