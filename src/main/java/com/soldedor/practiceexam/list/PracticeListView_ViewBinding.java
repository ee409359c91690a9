/*
 * Assigns PracticeListView's six text views by id from the inflated row. Each lookup fails
 * immediately if the id is missing or the type differs. unbind holds no references to clear, so it
 * does nothing.
 */
package com.soldedor.practiceexam.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class PracticeListView_ViewBinding implements Unbinder {
    private PracticeListView target;

    public PracticeListView_ViewBinding(PracticeListView target, View source) {
        this.target = target;

        // These assignments fill the fields that the setters write to, so binding has to complete
        // before onBindViewHolder calls them.
        target.mname = Utils.findRequiredViewAsType(source, R.id.mname, "field 'mname'", TextView.class);
        target.mmark = Utils.findRequiredViewAsType(source, R.id.mmark, "field 'mmark'", TextView.class);
        target.mdate = Utils.findRequiredViewAsType(source, R.id.mdate, "field 'mdate'", TextView.class);
        target.mtime = Utils.findRequiredViewAsType(source, R.id.mtime, "field 'mtime'", TextView.class);
        target.sn = Utils.findRequiredViewAsType(source, R.id.sn, "field 'sn'", TextView.class);
        target.atime = Utils.findRequiredViewAsType(source, R.id.atime, "field 'atime'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
