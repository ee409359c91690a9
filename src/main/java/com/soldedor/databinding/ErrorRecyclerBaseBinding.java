/*
 * Gives callers final fields for the error view, RecyclerView and SwipeRefreshLayout of a list
 * layout. A concrete subclass finds these views and passes them to the constructor, which forwards
 * the binding component, root and local field count to ViewDataBinding first.
 */
package com.soldedor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soldedor.util.customView.ErrorView;

public abstract class ErrorRecyclerBaseBinding extends ViewDataBinding {

  public final ErrorView errorView;
  public final RecyclerView recyclerView;
  public final SwipeRefreshLayout swipeRefresh;

  protected ErrorRecyclerBaseBinding(Object _bindingComponent, View _root, int
      _localFieldCount, ErrorView errorView, RecyclerView recyclerView, SwipeRefreshLayout
      swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorView = errorView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

}
