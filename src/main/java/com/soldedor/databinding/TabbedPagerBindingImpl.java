/*
 * Binds the tabbed screen, whose root RelativeLayout holds an included toolbar_with_more toolbar,
 * a TabLayout, a ViewPager and a choose-random button. There are no variables or expressions, so
 * the dirty flags only record invalidation. invalidateAll, hasPendingBindings and executeBindings
 * each also act on the toolbar binding, which keeps its own state.
 */
package com.soldedor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedor.midasstudent.R;

public class TabbedPagerBindingImpl extends TabbedPagerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout mRootLayout;

    static {
        // Five slots. The toolbar include lives inside the root (slot 0), and its binding goes in
        // slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"toolbar_with_more"}, new int[] {1}, new int[] {R.layout.toolbar_with_more});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tablayout, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
        sViewsWithIds.put(R.id.btnChooseRandom, 4);
    }

    public TabbedPagerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The ids in sViewsWithIds fill slots 2 to 4; the root and the include are located by tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TabbedPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved. Slot 4 (btnChooseRandom) becomes chooseRandomButton and
        // slot 1 becomes the toolbar binding.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (com.soldedor.databinding.ToolbarBaseBinding) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag used to locate the root.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which also covers the toolbar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The toolbar has its own dirty flags, so it is invalidated explicitly.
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
        // Work pending in the toolbar counts as pending here.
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
        // Clears this binding's flags, which drive no views, so hasPendingBindings stops reporting
        // it. Then it runs the toolbar's pass if one is pending.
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
