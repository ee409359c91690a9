/*
 * Fills a FabListBaseBinding from a layout rooted in a RelativeLayout. mapBindings walks the root
 * view with the static id table to fill a four-slot array. The private constructor then casts
 * those slots into the base fields and calls invalidateAll to schedule the first bind. No
 * variables exist, so setVariable and onFieldChange return false, and executeBindings only clears
 * the dirty word.
 */
package com.soldedor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.soldedor.midasstudent.R;

public class FabListBinding extends FabListBaseBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  private static final SparseIntArray viewIdMap;

  static {
    includedLayouts = null;
    // The slot numbers pair with the casts in the private constructor: 1 becomes swipeRefresh, 2
    // recyclerView and 3 fab. A new view needs an entry here, a larger slot count and a matching
    // cast.
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.swipeRefresh, 1);
    viewIdMap.put(R.id.recyclerView, 2);
    viewIdMap.put(R.id.fab, 3);
  }

  private final RelativeLayout rootLayout;
  private long dirtyFlags = -1L;

  public FabListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Four slots: the root at 0 plus the three mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
  }

  private FabListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (FloatingActionButton) bindings[3],
        (RecyclerView) bindings[2], (SwipeRefreshLayout) bindings[1]);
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
