/*
 * Fills an ErrorRecyclerBaseBinding from a layout rooted in a RelativeLayout. mapBindings uses the
 * static id table to gather the views into a slot array, and the private constructor casts the
 * slots into the base fields, clears the root tag and requests a first bind. With no variables,
 * setVariable and onFieldChange return false, and executeBindings just clears the dirty word.
 */
package com.soldedor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class ErrorRecyclerBinding extends ErrorRecyclerBaseBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  private static final SparseIntArray viewIdMap;

  static {
    includedLayouts = null;
    // Slot 1 becomes swipeRefresh, 2 recyclerView and 3 errorView in the private constructor, so
    // these numbers and those casts must change together; slot 0 is the root.
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.reload, 1);
    viewIdMap.put(R.id.recyclerView, 2);
    viewIdMap.put(R.id.error_msg, 3);
  }

  private final RelativeLayout rootLayout;
  private long dirtyFlags = -1L;

  public ErrorRecyclerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Four slots: the root plus the three mapped ids, so adding a view means raising this count
    // too.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
  }

  private ErrorRecyclerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ErrorView) bindings[3], (RecyclerView) bindings[2],
        (SwipeRefreshLayout) bindings[1]);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
