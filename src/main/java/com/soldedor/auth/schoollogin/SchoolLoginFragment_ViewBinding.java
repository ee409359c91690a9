/*
 * Connects SchoolLoginFragment to its layout: the constructor looks up the two input fields and
 * their layouts by id and routes clicks on the login button to onLogin, and unbind releases them.
 * Every lookup is required and typed, so a missing or wrongly typed view fails while binding
 * rather than later.
 */
package com.soldedor.auth.schoollogin;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.soldedor.midasstudent.R;

public class SchoolLoginFragment_ViewBinding implements Unbinder {
  private SchoolLoginFragment target;

  private View loginBtnView;

  public SchoolLoginFragment_ViewBinding(final SchoolLoginFragment target, View source) {
    this.target = target;

    View view;
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextInputEditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", TextInputEditText.class);
    target.mobno = Utils.findRequiredViewAsType(source, R.id.mobno, "field 'mobno'", TextInputLayout.class);
    target.pword = Utils.findRequiredViewAsType(source, R.id.pword, "field 'pword'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'onLogin'");
    loginBtnView = view;
    // The debouncing listener drops taps that arrive in quick succession, so one double tap does
    // not run onLogin twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin();
      }
    });
  }

  @Override
  public void unbind() {
    SchoolLoginFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobile = null;
    target.password = null;
    target.mobno = null;
    target.pword = null;

    // The listener is removed so the button no longer holds a reference to the fragment.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
  }
}
