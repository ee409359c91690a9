/*
 * Connects AttendanceFragment's annotated fields and click handlers to views in a given root view,
 * and undoes that in unbind. The two arrow views are looked up, cast to ImageView and given
 * debouncing click listeners that call decreaseDate and increaseDate. The other five fields are
 * looked up and cast directly. The arrow views are kept in fields so unbind can detach their
 * listeners later.
 */
package com.soldedor.attendance;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class AttendanceFragment_ViewBinding implements Unbinder {
    private AttendanceFragment target;
    /**
     * Held only so unbind can remove this view's click listener; the fragment's own field is
     * nulled separately.
     */
    private View dateDecreaseView;
    private View dateIncreaseView;

    /**
     * target is final because the anonymous click listeners below capture it.
     */
    public AttendanceFragment_ViewBinding(final AttendanceFragment target, View source) {

        this.target = target;

        View decreaseView;
        // The description names both the field and the method, so a missing id reports every user
        // of the view.
        decreaseView = Utils.findRequiredView(source, R.id.date_decrease, "field 'date_decrease' and method 'decreaseDate'");
        target.date_decrease = Utils.castView(decreaseView, R.id.date_decrease, "field 'date_decrease'", ImageView.class);
        dateDecreaseView = decreaseView;
        // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a
        // quick double tap steps the month only once.
        decreaseView.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
            target.decreaseDate();
        }
        });
        View increaseView;
        increaseView = Utils.findRequiredView(source, R.id.date_increase, "field 'date_increase' and method 'increaseDate'");
        target.date_increase = Utils.castView(increaseView, R.id.date_increase, "field 'date_increase'", ImageView.class);
        dateIncreaseView = increaseView;
        increaseView.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
            target.increaseDate();
        }
        });
        target.period_selector = Utils.findRequiredViewAsType(source, R.id.period_selector, "field 'period_selector'", TextView.class);
        target.mlistView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
        target.dummy = Utils.findRequiredViewAsType(source, R.id.dummy, "field 'dummy'", TextView.class);
        target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
        target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        AttendanceFragment target = this.target;
        // A second unbind throws, because the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.date_decrease = null;
        target.date_increase = null;
        target.period_selector = null;
        target.mlistView = null;
        target.dummy = null;
        target.error_msg = null;
        target.reload = null;
        // Removing the listeners clears the views' hold on the fragment that the listeners
        // captured.
        this.dateDecreaseView.setOnClickListener((DebouncingOnClickListener) null);
        this.dateDecreaseView = null;
        this.dateIncreaseView.setOnClickListener((DebouncingOnClickListener) null);
        this.dateIncreaseView = null;
    }
}
