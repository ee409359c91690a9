/*
 * ButterKnife binder for RoutineView that looks up its three text views in the row layout and
 * assigns them to the holder's fields, and on unbind clears those fields and its own reference.
 */
package com.soldedor.teacherlanding.troutine.routineviews;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class RoutineView_ViewBinding implements Unbinder {
    private RoutineView target;

    public RoutineView_ViewBinding(RoutineView target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws with the quoted field name if the id is
        // absent from the layout, so a layout change that drops a view fails here at bind time.
        target.subjectname = Utils.findRequiredViewAsType(source, R.id.tv_subjectname, "field 'subjectname'", TextView.class);
        target.exam_time = Utils.findRequiredViewAsType(source, R.id.tv_examtime, "field 'exam_time'", TextView.class);
        target.exam_date = Utils.findRequiredViewAsType(source, R.id.tv_examdate, "field 'exam_date'", TextView.class);
    }

    @Override
    public void unbind() {
        RoutineView target = this.target;
        // A second unbind throws, since the target reference is cleared on the first call before
        // the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.subjectname = null;
        target.exam_time = null;
        target.exam_date = null;
    }
}
