/*
 * Binds the views of NewForgotPasswordActivity's layout to the activity's fields and hooks three
 * of them to its methods. The next menu item calls resets(), the reset button calls reset() and
 * the country text calls country(), each through ButterKnife's DebouncingOnClickListener, which
 * drops repeated taps that come too close together. ButterKnife's findRequiredView and
 * findRequiredViewAsType throw if an id is absent from the layout, so every id used here must
 * exist in that layout.
 */
package com.soldedor.auth.newforgotpword;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class NewForgotPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NewForgotPasswordActivity target;

  private View nextMenuView;

  private View resetView;

  private View countryView;

  public NewForgotPasswordActivity_ViewBinding(final NewForgotPasswordActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // The toolbar's next menu item calls resets(), not reset(), so the two entry points can act
    // differently in the activity.
    view = Utils.findRequiredView(source, R.id.next_menu, "field 'next' and method 'resets'");
    target.next = Utils.castView(view, R.id.next_menu, "field 'next'", TextView.class);
    nextMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resets();
      }
    });
    // The Button field and the reset() handler are bound to the same view.
    view = Utils.findRequiredView(source, R.id.reset, "field 'reset' and method 'reset'");
    target.reset = Utils.castView(view, R.id.reset, "field 'reset'", Button.class);
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reset();
      }
    });
    // These input fields have no click handlers; only their references are assigned.
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", EditText.class);
    target.number_text = Utils.findRequiredViewAsType(source, R.id.number_text, "field 'number_text'", TextView.class);
    // The country text works both as a field and as a click target that calls country().
    view = Utils.findRequiredView(source, R.id.country, "field 'country' and method 'country'");
    target.country = Utils.castView(view, R.id.country, "field 'country'", TextView.class);
    countryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.country();
      }
    });
    // The username checkbox is the last field bound; it must also exist in the layout, or binding
    // fails.
    target.check_username = Utils.findRequiredViewAsType(source, R.id.check_username, "field 'check_username'", CheckBox.class);
  }
}
