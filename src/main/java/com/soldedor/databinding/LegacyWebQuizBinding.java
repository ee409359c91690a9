/*
 * Holds typed references to a web quiz screen: a WebView, a view-answer button, root and container
 * layouts, an ErrorView, a loading ProgressBar and an included toolbar binding. It declares no
 * layout variables. The constructor stores the views and registers the toolbar binding as
 * contained in this one.
 */
package com.soldedor.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.soldedor.util.customView.ErrorView;

public abstract class LegacyWebQuizBinding extends ViewDataBinding {

  public final Button viewAnswerButton;

  public final RelativeLayout rootLayout;

  public final RelativeLayout containers;

  public final ErrorView errorMsg;

  public final ProgressBar loadingSpinner;

  public final ToolbarBaseBinding toolbar;

  public final WebView webView;

  protected LegacyWebQuizBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button viewAnswerButton, RelativeLayout rootLayout, RelativeLayout containers,
      ErrorView errorMsg, ProgressBar loadingSpinner, ToolbarBaseBinding toolbar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewAnswerButton = viewAnswerButton;
    this.rootLayout = rootLayout;
    this.containers = containers;
    this.errorMsg = errorMsg;
    this.loadingSpinner = loadingSpinner;
    this.toolbar = toolbar;
    // Marks the toolbar binding as contained in this binding, so its rebinds are driven from this
    // binding's passes.
    setContainedBinding(this.toolbar);
    this.webView = webView;
  }
}
