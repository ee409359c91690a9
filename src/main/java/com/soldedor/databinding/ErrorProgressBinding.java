/*
 * Holds the bound views of the layout in final fields, set once in the constructor by a subclass
 * that has already found them.
 */
package com.soldedor.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.soldedor.util.customView.ErrorView;

/**
 * Reference tabs: the media type bar included as toolbar, the tab container, a progress bar and an
 * error view. ReferenceVideosBinding fills it.
 */
public abstract class ErrorProgressBinding extends ViewDataBinding {

  public final ErrorView errorView;

  public final MediaTypeBaseBinding toolbar;

  public final ProgressBar progressBar;

  public final RelativeLayout referenceContainer;

  protected ErrorProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ErrorView errorView, MediaTypeBaseBinding toolbar, ProgressBar progressBar,
      RelativeLayout referenceContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorView = errorView;
    this.toolbar = toolbar;
    // Registers the included toolbar binding as a child, so its rebind requests go through this
    // binding.
    setContainedBinding(this.toolbar);
    this.progressBar = progressBar;
    this.referenceContainer = referenceContainer;
  }
}
