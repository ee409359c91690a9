/*
 * Exposes the one list view of the area friends layout as a final field, assigned once by the
 * generated subclass after it finds the view.
 */
package com.soldedor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * List of the area friends tab. Views only, no bound variables.
 */
public abstract class SwipeListBinding extends ViewDataBinding {

  public final RecyclerView recyclerView;

  protected SwipeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
