/*
 * Gives callers final fields for the floating action button, RecyclerView and SwipeRefreshLayout
 * of a list layout. A concrete subclass finds the views and passes them to the constructor, which
 * hands the binding component, root and local field count to ViewDataBinding before storing them.
 */
package com.soldedor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FabListBaseBinding extends ViewDataBinding {

  public final FloatingActionButton fab;
  public final RecyclerView recyclerView;
  public final SwipeRefreshLayout swipeRefresh;

  protected FabListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fab, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

}
