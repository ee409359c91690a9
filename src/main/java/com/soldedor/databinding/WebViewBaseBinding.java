/*
 * Base for a web page screen binding that exposes a progress bar, an included toolbar binding, an
 * error view and a WebView, plus a loading flag that subclasses set through setLoading. The
 * constructor links the toolbar binding with setContainedBinding.
 */
package com.soldedor.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class WebViewBaseBinding extends ViewDataBinding {

    public final ProgressBar progressBar;

    public final ToolbarBaseBinding toolbarInclude;

    public final View errorView;

    public final WebView webView;

    /**
     * Boxed, so it may be null until setLoading is called.
     */
    protected Boolean loading;

    protected WebViewBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progressBar, ToolbarBaseBinding toolbarInclude, View errorView, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.toolbarInclude = toolbarInclude;
        setContainedBinding(this.toolbarInclude);
        this.errorView = errorView;
        this.webView = webView;
    }

    public abstract void setLoading(Boolean loading);

}
