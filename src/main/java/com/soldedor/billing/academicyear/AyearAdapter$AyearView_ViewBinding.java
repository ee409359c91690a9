/*
 * Binds the row holder's year text field to the searchName view and clears it again on unbind.
 */
package com.soldedor.billing.academicyear;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class AyearAdapter$AyearView_ViewBinding implements Unbinder {
    private AyearAdapter.AyearView target;

    public AyearAdapter$AyearView_ViewBinding(AyearAdapter.AyearView target, View source) {
        this.target = target;

        target.year = Utils.findRequiredViewAsType(source, R.id.searchName, "field 'year'", TextView.class);
    }

    @Override
     public void unbind() {
        AyearAdapter.AyearView target = this.target;
        // A second unbind finds target already nulled below and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.year = null;
    }
}
