/*
 * Binds WebSuccessFragment's button, WebView, error view, spinner and scroll container to its
 * fields, and sends debounced taps on the button to continueRegister. unbind nulls all five
 * fields, removes the button's listener through its own stored reference, and throws if called a
 * second time.
 */
package com.soldedor.auth.newsignup;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class WebSuccessFragment_ViewBinding implements Unbinder {
  private WebSuccessFragment target;

  private View continueView;

  public WebSuccessFragment_ViewBinding(final WebSuccessFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.continue_register, "field 'continue_register' and method 'continueRegister'");
    target.continue_register = Utils.castView(view, R.id.continue_register, "field 'continue_register'", Button.class);
    // Stored so that unbind can remove the listener after the fragment's field has been cleared.
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueRegister();
      }
    });
    // The WebView and the state views have no click handlers, so a typed lookup is all they need.
    target.myWebView = Utils.findRequiredViewAsType(source, R.id.myWebView, "field 'myWebView'", WebView.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
    target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
    target.scontainer = Utils.findRequiredViewAsType(source, R.id.scontainer, "field 'scontainer'", ScrollView.class);
  }

  @Override
  public void unbind() {
    WebSuccessFragment target = this.target;
    // A null target means unbind already ran, so the call throws rather than clearing anything
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.continue_register = null;
    target.myWebView = null;
    target.error_msg = null;
    target.loading_spinner = null;
    target.scontainer = null;

    continueView.setOnClickListener(null);
    continueView = null;
  }
}
