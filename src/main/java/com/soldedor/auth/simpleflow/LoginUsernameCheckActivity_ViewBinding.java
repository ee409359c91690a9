/*
 * Binds LoginUsernameCheckActivity's views after the base class binds its own. The login button
 * becomes btnProceed and calls onProceed, the username field is looked up by id, and the new-user
 * button calls btnNewToMidas. Each lookup is required, so a missing id or a wrong type fails
 * during binding.
 */
package com.soldedor.auth.simpleflow;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class LoginUsernameCheckActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginUsernameCheckActivity target;

  private View loginBtnView;

  private View newUserBtnView;

  public LoginUsernameCheckActivity_ViewBinding(final LoginUsernameCheckActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // One view serves both as the field and as the click target, so it is found once and then cast
    // to Button.
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'btnProceed' and method 'onProceed'");
    target.btnProceed = Utils.castView(view, R.id.login_btn, "field 'btnProceed'", Button.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProceed();
      }
    });
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.etUsername, "field 'etUsername'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_newuser, "method 'btnNewToMidas'");
    newUserBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNewToMidas();
      }
    });
  }
}
