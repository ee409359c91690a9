package com.soldedor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.soldedor.midasstudent.R;

/**
 * Binding for the message dialog layout with one included toolbar. Slot 0 is the LinearLayout
 * root, 1 the toolbar, and 2 to 4 the message and buttons.
 */
public class MessageDialogBinding extends MessageDialogBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdsMap = new SparseIntArray();
    /**
     * -1 is non-zero, so hasPendingBindings() reports pending work from construction until the
     * first executeBindings().
     */
    private long pendingFlags = -1;

    private final LinearLayout rootLayout;
    static {
        // Five slots, matching the count passed in the public constructor and the highest index
        // cast below.
        includes = new ViewDataBinding.IncludedLayouts(5);
        includes.setIncludes(
                0
                , new String[]{"toolbar_with_more"}
                , new int[]{1}
                , new int[]{R.layout.toolbar_with_more});
        viewIdsMap.put(R.id.tvMessage, 2);
        // R.id.btnOK goes to slot 3, which the constructor passes as btnOk. btnRematch goes to
        // slot 4.
        viewIdsMap.put(R.id.btnOK, 3);
        viewIdsMap.put(R.id.btnRematch, 4);
    }

    public MessageDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIdsMap));
    }

    private MessageDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (Button) bindings[3]
                , (Button) bindings[4]
                ,(ToolbarBaseBinding) bindings[1]
                , (TextView) bindings[2]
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
            // Any non-zero value keeps hasPendingBindings() true until executeBindings() clears it.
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
        // The included toolbar is checked outside this binding's lock, so a pending toolbar change
        // alone also makes this return true.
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
            // Read and reset together under the lock, so a concurrent invalidateAll() is either
            // seen here or left pending.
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
