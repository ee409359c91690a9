/*
 * Binds the login screen's views into the LoginActivity fields and sends their clicks to its
 * handler methods. The constructor lets the base binding run first. It then looks up each view by
 * id in the inflated source tree, casts it to the field's type and assigns it, so every field is
 * set before the activity uses it. Views that take clicks are also kept in this object's fields
 * and given a debouncing listener that calls one handler on the target. Two pairs of views share a
 * handler: the register button and the sign-up title both call register, and both help views call
 * help.
 */
package com.soldedor.auth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held after construction; the listeners below call the final constructor parameter, not this
   * field.
   */
  private LoginActivity target;

  /**
   * Each clickable view is kept here as well as in the activity, so this binding holds its own
   * reference to every view it gave a listener.
   */
  private View registerView;

  private View forgotPasswordView;

  private View loginView;

  private View helpTextView;

  private View signupTitleView;

  private View register2View;

  private View offlineLoginView;

  private View helpView;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field in its message, when
    // the id is absent from the layout or the view is of another type, so a layout change shows up
    // as a crash at bind time rather than as a null field later.
    target.layout_create_new = Utils.findRequiredViewAsType(source, R.id.layout_create_new, "field 'layout_create_new'", LinearLayout.class);
    target.layout_new_to_midas = Utils.findRequiredViewAsType(source, R.id.layout_new_to_midas, "field 'layout_new_to_midas'", LinearLayout.class);

    // Views bound to both a field and a handler are looked up once as a plain View, then cast for
    // the field and given the listener, so the field and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btn_register' and method 'register'");
    target.btn_register = Utils.castView(view, R.id.btn_register, "field 'btn_register'", Button.class);
    registerView = view;
    // The debouncing listener ignores a further click that arrives before the main thread has run
    // the re-enable it posts after the first, so a double tap calls register once. The flag is
    // shared by all debouncing listeners, so a tap on another bound view in that window is dropped
    // as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.register();
      }
    });

    view = Utils.findRequiredView(source, R.id.btn_frgtPswd, "field 'btn_frgtPswd' and method 'btn_frgtPswd'");
    target.btn_frgtPswd = Utils.castView(view, R.id.btn_frgtPswd, "field 'btn_frgtPswd'", TextView.class);
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_frgtPswd();
      }
    });
    target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);

    view = Utils.findRequiredView(source, R.id.login_btn, "field 'login_btn' and method 'login'");
    target.login_btn = Utils.castView(view, R.id.login_btn, "field 'login_btn'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login();
      }
    });
    target.spinner_layout = Utils.findRequiredViewAsType(source, R.id.spinner_layout, "field 'spinner_layout'", RelativeLayout.class);
    target.singlelogin = Utils.findRequiredViewAsType(source, R.id.singlelogin, "field 'singlelogin'", RelativeLayout.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.slogan = Utils.findRequiredViewAsType(source, R.id.slogan, "field 'slogan'", TextView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", TextView.class);
    target.mobiletext = Utils.findRequiredViewAsType(source, R.id.mobiletext, "field 'mobiletext'", TextView.class);

    // Second way into register: tapping the sign-up title does the same as the register button.
    view = Utils.findRequiredView(source, R.id.signup_title, "field 'signup_title' and method 'register'");
    target.signup_title = Utils.castView(view, R.id.signup_title, "field 'signup_title'", TextView.class);
    signupTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.register();
      }
    });
    target.login_title = Utils.findRequiredViewAsType(source, R.id.login_title, "field 'login_title'", TextView.class);
    target.midas_logo = Utils.findRequiredViewAsType(source, R.id.midas_logo, "field 'midas_logo'", ImageView.class);
    target.lefgap1 = Utils.findRequiredViewAsType(source, R.id.lefgap1, "field 'lefgap1'", EditText.class);
    target.lefgap2 = Utils.findRequiredViewAsType(source, R.id.lefgap2, "field 'lefgap2'", EditText.class);

    view = Utils.findRequiredView(source, R.id.help_text, "field 'help_text' and method 'help'");
    target.help_text = Utils.castView(view, R.id.help_text, "field 'help_text'", TextView.class);
    helpTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.help();
      }
    });

    view = Utils.findRequiredView(source, R.id.offline_login_btn, "field 'offline_login_btn' and method 'OfflineLogin'");
    target.offline_login_btn = Utils.castView(view, R.id.offline_login_btn, "field 'offline_login_btn'", Button.class);
    offlineLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OfflineLogin();
      }
    });
    // The field name differs from the layout id img_password_eye; the description string names the
    // field, so a failure message points at the Java side.
    target.password_viewer = Utils.findRequiredViewAsType(source, R.id.img_password_eye, "field 'password_viewer'", ImageView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);

    // btn_register2 and help have no field in the activity; only their click handlers are bound,
    // so findRequiredView is used and no cast is needed.
    view = Utils.findRequiredView(source, R.id.btn_register2, "method 'register2'");
    register2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.register2();
      }
    });

    // Second view that calls help, alongside help_text.
    view = Utils.findRequiredView(source, R.id.help, "method 'help'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.help();
      }
    });
  }
}
