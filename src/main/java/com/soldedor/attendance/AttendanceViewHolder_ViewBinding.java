/*
 * Looks up the five views of an attendance row inside the given item view and assigns them to the
 * holder's fields. A lookup fails with the quoted field name when an id is missing or is of
 * another type. unbind can run only once; it clears the target and the four text fields.
 */
package com.soldedor.attendance;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class AttendanceViewHolder_ViewBinding implements Unbinder {
    private AttendanceViewHolder target;

    /**
     * Here source is the holder being bound and view is the row searched for its children.
     */
    public AttendanceViewHolder_ViewBinding(AttendanceViewHolder source, View view) {
        this.target = source;
        target.datead = Utils.findRequiredViewAsType(view, R.id.datead, "field 'datead'", TextView.class);
        target.datebs = Utils.findRequiredViewAsType(view, R.id.datebs, "field 'datebs'", TextView.class);
        target.day = Utils.findRequiredViewAsType(view, R.id.day, "field 'day'", TextView.class);
        target.present = Utils.findRequiredViewAsType(view, R.id.present, "field 'present'", TextView.class);
        target.container = Utils.findRequiredViewAsType(view, R.id.container, "field 'container'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AttendanceViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.datead = null;
        target.datebs = null;
        target.day = null;
        target.present = null;
    }
}
