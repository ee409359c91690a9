/*
 * Binds a NewSuccessFragment's button and two text views to its fields, and sends taps on the
 * button to continueRegister. unbind clears those fields and removes the listener, and it may be
 * called only once for each binding.
 */
package com.soldedor.auth.newsignup;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class NewSuccessFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that is how a second unbind call is detected.
   */
  private NewSuccessFragment target;

  /**
   * Kept here so the listener can still be removed after the fragment's field has been nulled.
   */
  private View continueView;

  public NewSuccessFragment_ViewBinding(final NewSuccessFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.continue_register, "field 'continue_register' and method 'continueRegister'");
    target.continue_register = Utils.castView(view, R.id.continue_register, "field 'continue_register'", Button.class);
    continueView = view;
    // A debounced listener drops rapid repeat taps, so one burst of taps calls continueRegister
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueRegister();
      }
    });
    target.userid = Utils.findRequiredViewAsType(source, R.id.userid, "field 'userid'", TextView.class);
    target.mobileno = Utils.findRequiredViewAsType(source, R.id.mobileno, "field 'mobileno'", TextView.class);
  }

  @Override
  public void unbind() {
    NewSuccessFragment target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.continue_register = null;
    target.userid = null;
    target.mobileno = null;

    continueView.setOnClickListener(null);
    continueView = null;
  }
}
