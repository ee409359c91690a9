/*
 * Binds the subject row's name and number views into the holder and clears them again on unbind.
 * Each lookup throws if its id is missing from the row layout or has another type.
 */
package com.soldedor.teacherlanding.tlanding.subjectlist;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class TeacherSubjectListView_ViewBinding implements Unbinder {
    private TeacherSubjectListView target;

    public TeacherSubjectListView_ViewBinding(TeacherSubjectListView target, View view) {
        this.target = target;

        target.mname = Utils.findRequiredViewAsType(view, R.id.mname, "field 'mname'", TextView.class);
        target.mno = Utils.findRequiredViewAsType(view, R.id.mno, "field 'mno'", TextView.class);
    }

    @Override
    public void unbind() {
        TeacherSubjectListView target = this.target;
        // A second unbind throws, because the first one nulls the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mname = null;
        target.mno = null;
    }
}
