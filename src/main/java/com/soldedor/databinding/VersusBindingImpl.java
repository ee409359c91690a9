/*
 * Binds the versus screen and passes its twelve slots to VersusBinding: the root, the toolbar
 * include, a guideline, two SimpleDraweeView images, a layout, four player texts, a winning-points
 * text and a start button. Nothing is computed from variables, so the dirty flags only mark
 * invalidation. invalidateAll, hasPendingBindings and executeBindings also act on the included
 * toolbar binding so its state follows this one.
 */
package com.soldedor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedor.midasstudent.R;

public class VersusBindingImpl extends VersusBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout mRootLayout;

    static {
        // Twelve slots. The toolbar include sits inside the root (slot 0), and its binding is
        // stored in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[] {"toolbar_with_more"}, new int[] {1}, new int[] {R.layout.toolbar_with_more});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gl1, 2);
        sViewsWithIds.put(R.id.imgPlayer1, 3);
        sViewsWithIds.put(R.id.imgPlayer2, 4);
        sViewsWithIds.put(R.id.ll, 5);
        sViewsWithIds.put(R.id.tvPlayerName1, 6);
        sViewsWithIds.put(R.id.tvPlayerLevel1, 7);
        sViewsWithIds.put(R.id.tvPlayerName2, 8);
        sViewsWithIds.put(R.id.tvPlayerLevel2, 9);
        sViewsWithIds.put(R.id.tvWinningPoints, 10);
        sViewsWithIds.put(R.id.btnStart, 11);
    }

    public VersusBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The ten listed ids fill slots 2 to 11; the root and the include are found by tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private VersusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the parameter order. For example, slot 7 (tvPlayerLevel1)
        // becomes playerOneLevel and slot 6 (tvPlayerName1) becomes playerOneName. Swapping two
        // casts of the same type would compile but wire the wrong TextView.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (com.soldedor.databinding.ToolbarBaseBinding) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            );
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag used to locate the root.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which also invalidates the toolbar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The toolbar binding keeps separate flags, so it has to be invalidated here as well.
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
        // The toolbar's pending work also counts as pending here.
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
        // This binding has no views of its own to update. Clearing its flags ends its pending
        // state, and executeBindingsOn runs the toolbar's pass if needed.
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
        // No observed fields, so nothing is handled.
        return false;
    }
}
