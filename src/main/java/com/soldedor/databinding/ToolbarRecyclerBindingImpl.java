/*
 * Binds the add slide image layout, which pairs an included toolbar layout with a list.
 * mapBindings fills three slots: the root, the included toolbar's own binding and the list, and
 * the private constructor passes the last two to the parent. Every lifecycle call is forwarded to
 * the toolbar binding, so invalidation, the pending check and the binding pass cover both layouts
 * together.
 */
package com.soldedor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedor.midasstudent.R;

/**
 * Binds layout/activity_add_slide_image.
 */
public class ToolbarRecyclerBindingImpl extends ToolbarRecyclerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mRootLayout;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Index 0, the root, holds one include of toolbar_with_more whose binding is placed in
        // slot 1.
        sIncludes.setIncludes(0, new String[] {"toolbar_with_more"}, new int[] {1}, new int[] {R.layout.toolbar_with_more});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    public ToolbarRecyclerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ToolbarRecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 holds a binding rather than a view, hence the cast to ToolbarBaseBinding.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.soldedor.databinding.ToolbarBaseBinding) bindings[1]
            );
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Marking the toolbar dirty too keeps the two layouts rebinding together.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still reports pending work while the toolbar has some.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The toolbar's pending bindings run inside this pass, after the parent's flags are
        // cleared.
        executeBindingsOn(toolbar);
    }

    // dirty flags; all bits are set until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
