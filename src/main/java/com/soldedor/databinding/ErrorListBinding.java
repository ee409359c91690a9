/*
 * Binds a list screen made of a swipe refresh layout, a recycler view and an error view, exposed
 * through RecyclerRefreshBinding's fields. The layout has no binding expressions. The constructor
 * finds views with mapBindings and calls invalidateAll, and executeBindings only clears
 * mDirtyFlags, so the dirty state only affects what hasPendingBindings reports.
 */
package com.soldedor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class ErrorListBinding extends RecyclerRefreshBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reload, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        // Slot 0 is the tagged root layout and slots 1 to 3 come from these ids, giving four slots
        // in all.
        sViewsWithIds.put(R.id.error_msg, 3);
    }

    private final RelativeLayout mRoot;
    private long mDirtyFlags = -1;

    public ErrorListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ErrorListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The reload id's view at slot 1 becomes refreshLayout, slot 2 becomes recyclerView, and
        // the error_msg view at slot 3 becomes errorView.
        super(bindingComponent, root, 0
             , (ErrorView) bindings[3]
             , (RecyclerView) bindings[2]
             , (SwipeRefreshLayout) bindings[1]
            );
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Invalidates all binding expressions. This will schedule a new a rebinding follows 
     * a {@link #executePendingBindings()} call is made. 
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the single dirty bit; hasPendingBindings reports true until the next
            // executeBindings clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns {@code true} if any child bindings hold
     * pending updates to views have not been committed.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs any posted binding operations 
     * and updates all data and child bindings as needed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing the flags under the lock is the whole pass, since no view depends on a
            // variable.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout has no variable ids, so any id gives false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
