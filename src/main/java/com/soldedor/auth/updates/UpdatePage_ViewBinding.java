/*
 * Connects UpdatePage's button, AdvancedWebView and error view to its fields and attaches two
 * click handlers: the button runs continueRegister and the error view runs initialize. Each
 * required lookup throws with the quoted description when the id is missing, and castView throws
 * when the found view has a different class.
 */
package com.soldedor.auth.updates;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

import im.delight.android.webview.AdvancedWebView;

public class UpdatePage_ViewBinding extends BaseActivity_ViewBinding {
  private UpdatePage target;

  private View continueRegisterView;

  private View errorMsgView;

  public UpdatePage_ViewBinding(final UpdatePage target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.continue_register, "field 'continue_register' and method 'continueRegister'");
    target.continue_register = Utils.castView(view, R.id.continue_register, "field 'continue_register'", Button.class);
    continueRegisterView = view;
    // The debouncing listener ignores further clicks until its posted re-enable runs on the main
    // thread, so a quick double tap does not start the next activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.continueRegister();
      }
    });
    target.webcontent = Utils.findRequiredViewAsType(source, R.id.webcontent, "field 'webcontent'", AdvancedWebView.class);
    // The error view both fills the error_msg field and acts as the reload trigger. It is
    // therefore found as a plain View, given a listener, and cast separately.
    view = Utils.findRequiredView(source, R.id.error_msg, "field 'error_msg' and method 'initialize'");
    target.error_msg = Utils.castView(view, R.id.error_msg, "field 'error_msg'", ErrorView.class);
    errorMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.initialize();
      }
    });
  }
}
