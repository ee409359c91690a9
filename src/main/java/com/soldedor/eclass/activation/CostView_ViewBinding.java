/*
 * Fills CostView's mmonth and mrs fields with the row's TextViews of those ids.
 */
package com.soldedor.eclass.activation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class CostView_ViewBinding implements Unbinder {

    private CostView target;

    public CostView_ViewBinding(CostView target, View view) {
        this.target = target;

        target.mmonth = Utils.findRequiredViewAsType(view, R.id.mmonth, "field 'mmonth'", TextView.class);
        target.mrs = Utils.findRequiredViewAsType(view, R.id.mrs, "field 'mrs'", TextView.class);
    }

    /**
     * Nothing is cleared here, so the holder keeps its view references.
     */
    @Override
    public void unbind() {

    }
}
