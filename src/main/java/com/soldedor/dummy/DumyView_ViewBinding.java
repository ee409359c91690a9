/*
 * Fills DumyView's formula_one field with the row's TextView of that id and type.
 */
package com.soldedor.dummy;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class DumyView_ViewBinding implements Unbinder {

    private DumyView target;

    public DumyView_ViewBinding(DumyView target, View view) {
        this.target = target;

        target.formula_one = Utils.findRequiredViewAsType(view, R.id.formula_one, "field 'formula_one'", TextView.class);
    }

    /**
     * Nothing is cleared here, so the holder keeps its reference to the bound view.
     */
    @Override
    public void unbind() {

    }
}
