/*
 * Connects a MonthAdapter.MonthView holder to its row layout. The constructor finds the date_title
 * view and stores it in the holder's year field, and unbind releases it.
 */
package com.soldedor.teacherlanding.teacherbilling.filters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class MonthAdapter$MonthView_ViewBinding implements Unbinder {
    private MonthAdapter.MonthView target;

    public MonthAdapter$MonthView_ViewBinding(MonthAdapter.MonthView target, View source) {
        this.target = target;

        target.year = Utils.findRequiredViewAsType(source, R.id.date_title, "field 'year'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MonthAdapter.MonthView target = this.target;
        // target is cleared before the field, so a second unbind finds it null and throws; each
        // binding can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.year = null;
    }
}
