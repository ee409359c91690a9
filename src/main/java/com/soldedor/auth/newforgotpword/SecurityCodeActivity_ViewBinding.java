/*
 * Binds SecurityCodeActivity's layout: the code input, the error text, the mobile number text and
 * three clickable views are found by id and assigned to the activity. The toolbar next item calls
 * resets(), the reset button calls reset() and the resend text calls reloadData(), each through a
 * debouncing listener that ignores taps coming too fast. Every lookup is required, so a missing id
 * makes binding throw.
 */
package com.soldedor.auth.newforgotpword;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class SecurityCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SecurityCodeActivity target;

  private View nextMenuView;

  private View resetView;

  private View resendView;

  public SecurityCodeActivity_ViewBinding(final SecurityCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The toolbar next item is bound to resets(), which checks the network and runs the same
    // validation as reset().
    view = Utils.findRequiredView(source, R.id.next_menu, "field 'next' and method 'resets'");
    target.next = Utils.castView(view, R.id.next_menu, "field 'next'", TextView.class);
    nextMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resets();
      }
    });
    // The reset button is also the anchor view for this screen's error messages.
    view = Utils.findRequiredView(source, R.id.reset, "field 'reset' and method 'reset'");
    target.reset = Utils.castView(view, R.id.reset, "field 'reset'", Button.class);
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reset();
      }
    });
    // The code field must be bound before validation, because the @NotEmpty rule reads it.
    target.securitycode = Utils.findRequiredViewAsType(source, R.id.securitycode, "field 'securitycode'", EditText.class);
    target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", TextView.class);
    // The resend text is both a field, later retitled when a resend succeeds, and the click target
    // for reloadData().
    view = Utils.findRequiredView(source, R.id.resend, "field 'resend' and method 'reloadData'");
    target.resend = Utils.castView(view, R.id.resend, "field 'resend'", TextView.class);
    resendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadData();
      }
    });
    // The mobile number text is bound last and filled in initViews from the intent extra.
    target.mobileno = Utils.findRequiredViewAsType(source, R.id.mobileno, "field 'mobileno'", TextView.class);
  }
}
