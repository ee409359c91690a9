/*
 * Binds MainLoginActivity's layout. The mobile field, login button and footer are looked up in the
 * source view and stored in the activity's fields, and clicks on the login button are routed to
 * continueRegister.
 */
package com.soldedor.auth.simpleflow;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class MainLoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainLoginActivity target;

  private View viewLoginBtn;

  public MainLoginActivity_ViewBinding(final MainLoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The findRequired lookups throw when a view is missing, so the layout must contain all three
    // ids.
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'login_btn' and method 'continueRegister'");
    target.login_btn = Utils.castView(view, R.id.login_btn, "field 'login_btn'", Button.class);
    viewLoginBtn = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not start two
    // validations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.continueRegister();
      }
    });
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", TextView.class);
  }
}
