package com.soldedor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

/**
 * Binding for a layout with one included toolbar_with_more layout. Slot indices are shared by the
 * includes table, viewIdsMap and the casts in the private constructor, so all three must change
 * together.
 */
public class ViewAnswerBinding extends LegacyWebQuizBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdsMap = new SparseIntArray();
    /**
     * Starts at -1, which is non-zero, so hasPendingBindings() reports pending work until
     * executeBindings() first runs.
     */
    private long pendingFlags = -1;

    static {
        // Seven slots: 0 is the root, 1 is the included toolbar and 2 to 6 are the mapped views.
        // The same count is passed in the public constructor.
        includes = new ViewDataBinding.IncludedLayouts(7);
        includes.setIncludes(
                0
                , new String[]{"toolbar_with_more"}
                , new int[]{1}
                , new int[]{R.layout.toolbar_with_more});
        viewIdsMap.put(R.id.containers, 2);
        viewIdsMap.put(R.id.webView, 3);
        viewIdsMap.put(R.id.btnViewAnswer, 4);
        viewIdsMap.put(R.id.loading_spinner, 5);
        viewIdsMap.put(R.id.error_msg, 6);
    }

    public ViewAnswerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIdsMap));
    }

    private ViewAnswerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (Button) bindings[4]
                , (RelativeLayout) bindings[0]
                , (RelativeLayout) bindings[2]
                , (ErrorView) bindings[6]
                , (ProgressBar) bindings[5]
                , (ToolbarBaseBinding) bindings[1]
                , (WebView) bindings[3]
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Marks all bindings dirty, including the included toolbar, and requests a rebind
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value keeps hasPendingBindings() true until executeBindings() resets it
            // to 0.
            pendingFlags = 2;
        }
        toolbar.invalidateAll();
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
        // The toolbar is checked outside this binding's lock, so its own monitor is never taken
        // while holding this one.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // Clears the pending flags and executes the included toolbar's bindings
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and resetting happen under one lock, so an invalidateAll() that runs after
            // the reset stays pending for the next pass.
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        executeBindingsOn(this.toolbar);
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
