/*
 * Binds a reference videos screen that includes a bottom navigation layout as a child binding,
 * alongside a container, a progress bar and an error view. It has no binding expressions of its
 * own. invalidateAll and hasPendingBindings forward to the inherited toolbar child binding, and
 * executeBindings clears mDirtyFlags and then runs that child's pending bindings.
 */
package com.soldedor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class ReferenceVideosBinding extends ErrorProgressBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five slots in total: the root at slot 0 includes the bottom_nav_reference_videos layout,
        // whose binding fills slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(
            0
            , new String[] {"bottom_nav_reference_videos"}
            , new int[] {1}
            , new int[] {R.layout.bottom_nav_reference_videos});
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 4 come from these ids.
        sViewsWithIds.put(R.id.referenceContainer, 2);
        sViewsWithIds.put(R.id.progressBar, 3);
        sViewsWithIds.put(R.id.errorView, 4);
    }

    private final RelativeLayout mRoot;
    private long mDirtyFlags = -1;

    public ReferenceVideosBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ReferenceVideosBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 here, while the layouts without includes pass 0.
        super(bindingComponent, root, 1
             , (ErrorView) bindings[4]
             , (MediaTypeBaseBinding) bindings[1]
             , (ProgressBar) bindings[3]
             , (RelativeLayout) bindings[2]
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
            // Also invalidates the child binding, so both this binding and the included layout
            // rebind on the next pass.
            mDirtyFlags = 0x2L;
        }
        this.toolbar.invalidateAll();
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
        // The screen counts as pending while the child still has work, even after this binding's
        // own flags are clear.
        if (this.toolbar.hasPendingBindings()) {
            return true;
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
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Runs the child's bindings after this binding's flags are cleared, so the included layout
        // is updated in the same pass.
        executeBindingsOn(toolbar);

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
