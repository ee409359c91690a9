/*
 * Fills TeacherCalendarActivity's bound fields with the views of its layout by id: the calendar,
 * the month header, the event list, the error view and the two arrow images. Each lookup is
 * required and checked against the field's type, so a missing or mismatched view fails during
 * binding instead of leaving a null field. The arrows' clicks are set in initViews, not here.
 */
package com.soldedor.teacherapp.calander;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class TeacherCalendarActivity_ViewBinding extends BaseActivity_ViewBinding {
    private TeacherCalendarActivity target;

    public TeacherCalendarActivity_ViewBinding(TeacherCalendarActivity target, View source) {
        super(target, source);
        this.target = target;

        target.compactCalendarView = Utils.findRequiredViewAsType(source, R.id.compactcalendar_view, "field 'compactCalendarView'", CompactCalendarView.class);
        target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", TextView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.attListView, "field 'mListView'", RecyclerView.class);
        target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
        target.left_cal = Utils.findRequiredViewAsType(source, R.id.left_cal, "field 'left_cal'", ImageView.class);
        target.right_cal = Utils.findRequiredViewAsType(source, R.id.right_cal, "field 'right_cal'", ImageView.class);
    }
}
