/*
 * Exposes the one list view of the school friends layout as a final field, set once by the
 * generated subclass that finds it after inflation.
 */
package com.soldedor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * List of the school friends tab. Views only, no bound variables.
 */
public abstract class ReloadListBinding extends ViewDataBinding {

  public final RecyclerView recyclerView;

  protected ReloadListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
