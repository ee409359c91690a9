/*
 * Looks up the two cards of LoginSignupActivity by id after the base binding has run, assigns them
 * to its fields and forwards their clicks to oldLogin and newLogin through debouncing listeners.
 */
package com.soldedor.auth;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class LoginSignupActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginSignupActivity target;

  private View oldLoginView;

  private View newLoginView;

  public LoginSignupActivity_ViewBinding(final LoginSignupActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing cv_login view, or one that is not a CardView, throws IllegalStateException at bind
    // time; the same holds for cv_newcard below.
    view = Utils.findRequiredView(source, R.id.cv_login, "field 'old_login' and method 'oldLogin'");
    target.old_login = Utils.castView(view, R.id.cv_login, "field 'old_login'", CardView.class);
    // Kept on this binding as well as in the activity field.
    oldLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oldLogin();
      }
    });

    view = Utils.findRequiredView(source, R.id.cv_newcard, "field 'new_login' and method 'newLogin'");
    target.new_login = Utils.castView(view, R.id.cv_newcard, "field 'new_login'", CardView.class);
    newLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.newLogin();
      }
    });
  }
}
