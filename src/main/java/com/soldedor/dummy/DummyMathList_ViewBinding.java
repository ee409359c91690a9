/*
 * Binds DummyMathList's views: the base binding runs first, then mainlist is looked up by id and
 * typed as a RecyclerView, failing at bind time if it is missing or of another type.
 */
package com.soldedor.dummy;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class DummyMathList_ViewBinding extends BaseActivity_ViewBinding {

    private DummyMathList target;

    public DummyMathList_ViewBinding(DummyMathList target, View view) {
        super(target, view);
        this.target = target;

        target.mainlist = Utils.findRequiredViewAsType(view, R.id.mainlist, "field 'mainlist'", RecyclerView.class);
    }
}
