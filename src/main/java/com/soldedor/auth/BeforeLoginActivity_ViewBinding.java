/*
 * Binds BeforeLoginActivity's two cards and sets its click targets, after super(target, source)
 * has applied the base activity's bindings. The old-user card calls gotologin, while both
 * btn_register and signup_title call register. Each clicked view is also kept in a field next to
 * its listener.
 */
package com.soldedor.auth;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class BeforeLoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BeforeLoginActivity target;

  private View viewLayoutOldToMidas;

  private View viewBtnRegister;

  private View viewSignupTitle;

  public BeforeLoginActivity_ViewBinding(final BeforeLoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.layout_new_to_midas = Utils.findRequiredViewAsType(source, R.id.layout_new_to_midas, "field 'layout_new_to_midas'", CardView.class);
    // This lookup serves as both the card field and the gotologin click target, and is cast to
    // CardView.
    view = Utils.findRequiredView(source, R.id.layout_old_to_midas, "field 'layout_old_to_midas' and method 'gotologin'");
    target.layout_old_to_midas = Utils.castView(view, R.id.layout_old_to_midas, "field 'layout_old_to_midas'", CardView.class);
    viewLayoutOldToMidas = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotologin();
      }
    });
    // Bound for the click only; there is no field for this view in the activity.
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'register'");
    viewBtnRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.register();
      }
    });
    // A second view with the same handler, so tapping either the button or the title starts
    // registration.
    view = Utils.findRequiredView(source, R.id.signup_title, "method 'register'");
    viewSignupTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.register();
      }
    });
  }
}
