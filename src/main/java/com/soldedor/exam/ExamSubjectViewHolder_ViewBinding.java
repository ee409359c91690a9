/*
 * Fills ExamSubjectViewHolder's time-and-date and subject views from the row view. unbind clears
 * them, and the binding is single-use.
 */
package com.soldedor.exam;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class ExamSubjectViewHolder_ViewBinding implements Unbinder {
    private ExamSubjectViewHolder target;

    public ExamSubjectViewHolder_ViewBinding(ExamSubjectViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another class.
        target.timedate = Utils.findRequiredViewAsType(source, R.id.timedate, "field 'timedate'", TextView.class);
        target.subject = Utils.findRequiredViewAsType(source, R.id.subject, "field 'subject'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExamSubjectViewHolder target = this.target;
        // A second unbind call throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target first marks the binding as spent before the fields are nulled.
        this.target = null;

        target.timedate = null;
        target.subject = null;
    }
}
