/*
 * Connects the fields of CalanderFragment to views in its layout and wires the two arrow images to
 * goleft and goRight. The constructor needs the inflated layout, and each required lookup fails if
 * its id is absent. unbind clears the fields and both click listeners so the fragment and its
 * views no longer hold each other.
 */
package com.soldedor.event;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class CalanderFragment_ViewBinding implements Unbinder {
    private CalanderFragment target;

    public CalanderFragment_ViewBinding(CalanderFragment target, View source) {
        this.target = target;

        target.compactCalendarView = Utils.findRequiredViewAsType(source, R.id.compactcalendar_view, "field 'compactCalendarView'", CompactCalendarView.class);
        target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", TextView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.attListView, "field 'mListView'", RecyclerView.class);
        target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
        View view;
        // Each arrow is found as a plain View first, so the same reference can take the listener
        // and be kept for unbind.
        view = Utils.findRequiredView(source, R.id.left_cal, "field 'left_cal' and method 'goleft'");
        target.left_cal = Utils.castView(view, R.id.left_cal, "field 'left_cal'", ImageView.class);
        leftCalView = view;
        // The debouncing listener drops a repeat click that follows too soon, so one tap scrolls
        // one month.
        leftCalView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View p0) {
                target.goleft();
            }
        });
        view = Utils.findRequiredView(source, R.id.right_cal, "field 'right_cal' and method 'goRight'");
        target.right_cal = Utils.castView(view, R.id.right_cal, "field 'right_cal'", ImageView.class);
        rightCalView = view;
        rightCalView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View p0) {
                target.goRight();
            }
        });
        target.dummy = Utils.findRequiredViewAsType(source, R.id.dummy, "field 'dummy'", TextView.class);
    }

    @Override
    public void unbind()  {
        CalanderFragment target = this.target;
        // A second unbind throws because target is already null.
        if (target == null)  throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.compactCalendarView = null;
        target.month = null;
        target.mListView = null;
        target.error_msg = null;
        target.left_cal = null;
        target.right_cal = null;
        target.dummy = null;

        // Listeners are removed from the kept views so they no longer reference the fragment.
        leftCalView.setOnClickListener(null);
        leftCalView = null;
        rightCalView.setOnClickListener(null);
        rightCalView = null;
    }

    private View leftCalView;
    private View rightCalView;

}
