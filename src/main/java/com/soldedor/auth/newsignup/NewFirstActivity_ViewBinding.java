/*
 * Connects the two text views of NewFirstActivity to its fields and routes their taps to the
 * methods of the same name; unbind reverses each step and may run only once.
 */
package com.soldedor.auth.newsignup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class NewFirstActivity_ViewBinding implements Unbinder {
  private NewFirstActivity target;

  private View signinView;

  private View signupView;

  public NewFirstActivity_ViewBinding(final NewFirstActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws, naming this field and method, if the layout has no view with this id, so
    // the activity never runs with a null field.
    view = Utils.findRequiredView(source, R.id.signin, "field 'signin' and method 'signin'");
    target.signin = Utils.castView(view, R.id.signin, "field 'signin'", TextView.class);
    // Kept so unbind can detach the listener after the activity's field is cleared.
    signinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.signin();
      }
    });
    view = Utils.findRequiredView(source, R.id.signup, "field 'signup' and method 'signup'");
    target.signup = Utils.castView(view, R.id.signup, "field 'signup'", TextView.class);
    signupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.signup();
      }
    });
  }

  @Override
  public void unbind() {
    NewFirstActivity target = this.target;
    // A second unbind is rejected before it touches views whose references are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signin = null;
    target.signup = null;

    signinView.setOnClickListener(null);
    signinView = null;
    signupView.setOnClickListener(null);
    signupView = null;
  }
}
