/*
 * Binds a screen whose root RelativeLayout holds an included toolbar_with_more toolbar, three
 * radio buttons, a RecyclerView and a start button, and hands these to the OptionsBaseBinding
 * constructor. The layout has no variables or expressions of its own, so its dirty flags only
 * record invalidation. invalidateAll, hasPendingBindings and executeBindings each also act on the
 * included toolbar binding, keeping the two in step.
 */
package com.soldedor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedor.midasstudent.R;

public class GameModeBindingImpl extends OptionsBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout mboundView0;

    static {
        // Sized to the seven binding slots. The toolbar include sits inside the root (slot 0), and
        // its binding is stored in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"toolbar_with_more"}, new int[] {1}, new int[] {R.layout.toolbar_with_more});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rdoAll, 2);
        sViewsWithIds.put(R.id.rdoVideoOnly, 3);
        sViewsWithIds.put(R.id.rdoGameOnly, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.btnStart, 6);
    }

    public GameModeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The root and the include are found through tags and the five listed ids fill slots 2 to
        // 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private GameModeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes a local field count of 1 and the cast views in the order OptionsBaseBinding's
        // constructor takes them. Slot 1 holds the toolbar's own binding, not a view.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[6]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.soldedor.databinding.ToolbarBaseBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag used to locate the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The included binding keeps its own flags, so it must be invalidated explicitly or the
        // toolbar would keep stale values.
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending for this binding too.
        if (toolbarInclude.hasPendingBindings()) {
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
        // No view of this layout is bound here. Clearing the flags stops hasPendingBindings from
        // reporting this binding, and executeBindingsOn runs the toolbar's pass if one is pending.
        executeBindingsOn(toolbarInclude);
    }

    // dirty flags; all bits are set until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change is handled.
        return false;
    }
}
