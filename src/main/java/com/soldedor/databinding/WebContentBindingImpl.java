/*
 * Binds the web content screen. It passes the root RelativeLayout itself as rootLayout, so it
 * keeps no separate root field. There are no variables, so its flags only record invalidation.
 * invalidateAll, hasPendingBindings and executeBindings each also act on the included
 * toolbar_with_more binding.
 */
package com.soldedor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedor.midasstudent.R;

public class WebContentBindingImpl extends WebContentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six slots. The toolbar include sits inside the root (slot 0), and its binding is stored
        // in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"toolbar_with_more"}, new int[] {1}, new int[] {R.layout.toolbar_with_more});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.containers, 2);
        sViewsWithIds.put(R.id.webView, 3);
        sViewsWithIds.put(R.id.loading_spinner, 4);
        sViewsWithIds.put(R.id.error_msg, 5);
    }

    public WebContentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The ids in sViewsWithIds fill slots 2 to 5; the root and the include are found by tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WebContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, becomes rootLayout. Slot 5 (error_msg) becomes errorMsg and slot 4
        // (loading_spinner) becomes loadingSpinner.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.soldedor.util.customView.ErrorView) bindings[5]
            , (android.widget.ProgressBar) bindings[4]
            , (com.soldedor.databinding.ToolbarBaseBinding) bindings[1]
            , (android.webkit.WebView) bindings[3]
            );
        // Clears the tag that was used to find the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The toolbar keeps its own flags, so it is invalidated explicitly.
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
        // Pending toolbar work counts as pending here.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Clearing the flags ends this binding's pending state because no views of its own depend
        // on them. Then executeBindingsOn runs the toolbar's pass if needed.
        executeBindingsOn(toolbar);
    }

    // dirty flags; all bits are set until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
