/*
 * Holds typed references to a web content screen: root and container layouts, a WebView, a loading
 * ProgressBar, an ErrorView and an included toolbar binding. It has no layout variables. The
 * constructor stores them and registers the toolbar as a contained binding.
 */
package com.soldedor.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.soldedor.util.customView.ErrorView;

public abstract class WebContentBinding extends ViewDataBinding {

  public final RelativeLayout rootLayout;

  public final RelativeLayout containers;

  public final ErrorView errorMsg;

  public final ProgressBar loadingSpinner;

  public final ToolbarBaseBinding toolbar;

  public final WebView webView;

  protected WebContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, RelativeLayout containers, ErrorView errorMsg,
      ProgressBar loadingSpinner, ToolbarBaseBinding toolbar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.containers = containers;
    this.errorMsg = errorMsg;
    this.loadingSpinner = loadingSpinner;
    this.toolbar = toolbar;
    // Links the toolbar binding to this one so its rebinds run within this binding's passes.
    setContainedBinding(this.toolbar);
    this.webView = webView;
  }
}
