/*
 * Fills AddSubjectView's three fields from the row view when ButterKnife.bind runs in the holder's
 * constructor. Each lookup throws if the row layout lacks the id or the view has another type.
 * unbind nulls the fields and refuses to run a second time.
 */
package com.soldedor.teacherapp.myschool.addsubject;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class AddSubjectView_ViewBinding implements Unbinder {
    private AddSubjectView target;

    public AddSubjectView_ViewBinding(AddSubjectView target, View source) {
        this.target = target;
        target.subjectname = Utils.findRequiredViewAsType(source, R.id.subjectname, "field 'subjectname'", TextView.class);
        target.classname = Utils.findRequiredViewAsType(source, R.id.classname, "field 'classname'", TextView.class);
        target.delete_btn = Utils.findRequiredViewAsType(source, R.id.delete_btn, "field 'delete_btn'", ImageView.class);
    }

    @Override
    public void unbind() {
        AddSubjectView target = this.target;
        // Throws IllegalStateException on a repeated unbind, because target was already cleared by
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.subjectname = null;
        target.classname = null;
        target.delete_btn = null;
    }
}
