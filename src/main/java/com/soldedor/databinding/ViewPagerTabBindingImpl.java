/*
 * Binds the practice layout's tab strip and pager to the visible variable. setVisible and
 * setVariable record the value and raise a dirty bit, and requestRebind schedules a pass.
 * executeBindings copies and clears the flags under the lock, then applies one visibility to both
 * views. Bit 0x1 marks a changed visible value and bit 0x2 a full invalidation.
 */
package com.soldedor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedor.midasstudent.R;

/**
 * Binds layout/fragment_practice.
 */
public class ViewPagerTabBindingImpl extends ViewPagerTabBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mRootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabLayout, 1);
        sViewsWithIds.put(R.id.viewPager, 2);
    }

    public ViewPagerTabBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three entries: the root in slot 0, the tab strip in 1 and the pager in 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewPagerTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            );
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setVisible(java.lang.Boolean visible) {
        this.visible = visible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // property id of visible
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under one lock means a setVisible that arrives during the pass
            // sets its bit for the next pass and is not lost.
            mDirtyFlags = 0;
        }
        // visible ? View.VISIBLE : View.GONE
        int visibility = ViewDataBinding.safeUnbox(visible) ? View.VISIBLE : View.GONE;
        // Either bit triggers the update. After setVisible(true) the flags are 0x1, 0x1 & 0x3 is
        // nonzero, and both views become VISIBLE. The all-ones start value also passes, so the
        // first pass always applies visibility, GONE while visible is still null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.tabLayout.setVisibility(visibility);
            this.viewPager.setVisibility(visibility);
        }
    }

    // dirty flags; all bits are set until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 5) {
            // A value that is not a Boolean makes this cast throw.
            setVisible((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
