/*
 * Connects the @BindView fields of EventsFragment to views in an inflated layout. The constructor
 * looks up each id in source and assigns it. Butter Knife's findRequiredViewAsType throws when a
 * view is missing or has another type. unbind clears the same six fields.
 */
package com.soldedor.teacherlanding.landingfragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class EventsFragment_ViewBinding implements Unbinder {
    private EventsFragment target;

    public EventsFragment_ViewBinding(EventsFragment target, View source) {
        this.target = target;

        target.compactCalendarView = Utils.findRequiredViewAsType(source, R.id.compactcalendar_view, "field 'compactCalendarView'", CompactCalendarView.class);
        target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", TextView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.attListView, "field 'mListView'", RecyclerView.class);
        target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
        target.left_cal = Utils.findRequiredViewAsType(source, R.id.left_cal, "field 'left_cal'", ImageView.class);
        target.right_cal = Utils.findRequiredViewAsType(source, R.id.right_cal, "field 'right_cal'", ImageView.class);
    }

    @Override
    public void unbind() {
        // unbind may run only once: a second call finds target already null and throws
        // IllegalStateException. Nulling each field drops the fragment's references to the views.
        EventsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.compactCalendarView = null;
        target.month = null;
        target.mListView = null;
        target.error_msg = null;
        target.left_cal = null;
        target.right_cal = null;
    }
}
