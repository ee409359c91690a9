/*
 * Assigns the holder's four TextViews from the row view by id, and throws through the Butter Knife
 * helper if any of them is missing. unbind clears only this binding's target, so the holder keeps
 * its fields.
 */
package com.soldedor.allinone.worksheet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class WorkSheetListView_ViewBinding implements Unbinder {
    private WorkSheetListView target;

    public WorkSheetListView_ViewBinding(WorkSheetListView target, View source) {
        this.target = target;

        target.mnoq = Utils.findRequiredViewAsType(source, R.id.mnoq, "field 'mnoq'", TextView.class);
        target.mdate = Utils.findRequiredViewAsType(source, R.id.mdate, "field 'mdate'", TextView.class);
        target.mtime = Utils.findRequiredViewAsType(source, R.id.mtime, "field 'mtime'", TextView.class);
        target.sn = Utils.findRequiredViewAsType(source, R.id.sn, "field 'sn'", TextView.class);
    }

    @Override
    public void unbind() {
        target = null;
    }
}
