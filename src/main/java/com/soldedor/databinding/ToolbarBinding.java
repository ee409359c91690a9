/*
 * Binds a toolbar layout whose root is a ConstraintLayout holding the back, title, more, done and
 * print views. There are no binding expressions. The constructor resolves six slots with
 * mapBindings, clears the root's tag and calls invalidateAll, and executeBindings only clears
 * mDirtyFlags, which hasPendingBindings reports on.
 */
package com.soldedor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedor.midasstudent.R;

public class ToolbarBinding extends ToolbarBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the tagged root and these five ids fill slots 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgBack, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.imgMore, 3);
        sViewsWithIds.put(R.id.imgDone, 4);
        sViewsWithIds.put(R.id.imgPrint, 5);
    }

    private long mDirtyFlags = -1;

    public ToolbarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed by id, not in slot order: imgDone at slot 4 becomes doneButton, imgMore
        // at slot 3 becomes moreButton, and imgPrint at slot 5 becomes printButton.
        super(bindingComponent, root, 0
             , (ConstraintLayout) bindings[0]
             , (ImageView) bindings[1]
             , (ImageView) bindings[4]
             , (ImageView) bindings[3]
             , (ImageView) bindings[5]
             , (TextView) bindings[2]
            );
        // Uses the inherited root field, the ConstraintLayout from slot 0, whose binding tag
        // mapBindings read.
        this.root.setTag(null);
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
            // Sets the single dirty bit so the next pass is scheduled; executeBindings clears it.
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
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are handled, so any call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
