/*
 * Holds an included toolbar binding and a WebView, and registers the toolbar as contained in this
 * binding so its rebinds are driven from here.
 */
package com.soldedor.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding2 extends ViewDataBinding {

  public final ToolbarBaseBinding toolbar;

  public final WebView webView;

  protected WebViewBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBaseBinding toolbar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    setContainedBinding(this.toolbar);
    this.webView = webView;
  }
}
