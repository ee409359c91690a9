package com.soldedor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.midasstudent.R;

/**
 * Binding for a layout with the included toolbar and one RecyclerView. Slot 0 is the root, 1 the
 * toolbar and 2 the list.
 */
public class RecyclerBinding extends RecyclerBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdsMap = new SparseIntArray();
    /**
     * Non-zero from the start, so hasPendingBindings() reports pending work before the first
     * executeBindings().
     */
    private long pendingFlags = -1;

    private final LinearLayout rootLayout;
    static {
        // Three slots. This count must match the one passed in the public constructor and the
        // indices cast below.
        includes = new ViewDataBinding.IncludedLayouts(3);
        includes.setIncludes(
                0
                , new String[]{"toolbar_with_more"}
                , new int[]{1}
                , new int[]{R.layout.toolbar_with_more});
        viewIdsMap.put(R.id.recyclerView, 2);
    }

    public RecyclerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdsMap));
    }

    private RecyclerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (RecyclerView)  bindings[2]
                , (ToolbarBaseBinding) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    // Marks all bindings dirty, including the included toolbar, and requests a rebind
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks pending work until executeBindings() resets it to 0.
            pendingFlags = 2;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    // Reports whether this binding or the included toolbar still has pending changes
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        // Pending changes in the included toolbar also count, checked without holding this
        // binding's lock.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // Clears the pending flags and executes the included toolbar's bindings
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Swapped under the lock so that no invalidateAll() issued after the reset is lost.
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        executeBindingsOn(this.toolbarBinding);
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
