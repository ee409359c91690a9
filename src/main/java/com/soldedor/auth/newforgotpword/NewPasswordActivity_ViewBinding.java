/*
 * Binds NewPasswordActivity's layout: the two eye icons, the toolbar next item, the reset button
 * and both password fields are found by id and assigned to the activity's fields. The next item
 * and the reset button are also wired through debouncing listeners to resets() and reset(), both
 * of which start validation. Every lookup is required, so a missing id makes binding throw.
 */
package com.soldedor.auth.newforgotpword;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class NewPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NewPasswordActivity target;

  private View nextMenuView;

  private View resetView;

  public NewPasswordActivity_ViewBinding(final NewPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The eye icons are bound before anything else so their fields are set by the time
    // setupEyeToggles adds click listeners.
    target.eye_new_pw = Utils.findRequiredViewAsType(source, R.id.pe_new_password, "field 'eye_new_pw'", ImageView.class);
    target.eye_cpw = Utils.findRequiredViewAsType(source, R.id.pe_cpassword, "field 'eye_cpw'", ImageView.class);
    // The toolbar next item is both a field and a click target for resets().
    view = Utils.findRequiredView(source, R.id.next_menu, "field 'next' and method 'resets'");
    target.next = Utils.castView(view, R.id.next_menu, "field 'next'", TextView.class);
    nextMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resets();
      }
    });
    // The reset button calls reset(), which runs the same validation path as resets().
    view = Utils.findRequiredView(source, R.id.reset, "field 'reset' and method 'reset'");
    target.reset = Utils.castView(view, R.id.reset, "field 'reset'", Button.class);
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reset();
      }
    });
    // The password fields must be assigned before the Validator reads them, since Saripaar checks
    // the annotated fields of the activity.
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.cpassword = Utils.findRequiredViewAsType(source, R.id.cpassword, "field 'cpassword'", EditText.class);
  }
}
