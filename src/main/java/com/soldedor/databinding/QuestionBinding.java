/*
 * Fills a QuestionBaseBinding from a RelativeLayout-rooted layout that includes a toolbar layout.
 * mapBindings uses the include table to turn the toolbar into its own binding object and the id
 * table for the other views. The private constructor then casts the ten slots into the base
 * fields. The toolbar is treated as part of this binding, because invalidating, checking for
 * pending work and executing all reach the toolbar binding too.
 */
package com.soldedor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.soldedor.midasstudent.R;

public class QuestionBinding extends QuestionBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        // Ten slots for the whole layout. The include sits under slot 0, the root, and its
        // toolbar_with_more layout is bound into slot 1 as a separate binding.
        includedLayouts = new ViewDataBinding.IncludedLayouts(10);
        includedLayouts.setIncludes(0, new String[]{"toolbar_with_more"}, new int[]{1}, new int[]{R.layout.toolbar_with_more});
        viewIdMap = new SparseIntArray();
        // Slots 2 to 9 line up with the casts in the private constructor; opta to optc become optA
        // to optC.
        viewIdMap.put(R.id.tvClassName, 2);
        viewIdMap.put(R.id.tvSubjectName, 3);
        viewIdMap.put(R.id.tvChapterName, 4);
        viewIdMap.put(R.id.questions, 5);
        viewIdMap.put(R.id.opta, 6);
        viewIdMap.put(R.id.optb, 7);
        viewIdMap.put(R.id.optc, 8);
        viewIdMap.put(R.id.btnNext, 9);
    }

    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1L;

    public QuestionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
    }

    private QuestionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 holds the toolbar's binding object, not a view, which is why it is cast to
        // ToolbarBaseBinding.
        super(bindingComponent, root, 1, (Button) bindings[9], (RadioButton) bindings[6],
                (RadioButton) bindings[7], (RadioButton) bindings[8], (RadioGroup) bindings[5],
                (ToolbarBaseBinding) bindings[1], (TextView) bindings[4], (TextView) bindings[2],
                (TextView) bindings[3]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Must stay after super and the field setup, because invalidateAll calls
        // toolbar.invalidateAll() and needs toolbar assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        // Also invalidates the included toolbar, so a full refresh of this screen redraws it.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // A pending toolbar counts as pending work here, even when this binding's own word is
        // clear.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // This layout's own flags drive no view updates; the pass exists to run the toolbar's
        // pending bindings as part of this one.
        executeBindingsOn(toolbar);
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
