/*
 * Fills an AssignView's three view fields from the row layout and clears them again in unbind.
 */
package com.soldedor.myhomework.teacher.assign;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class AssignView_ViewBinding implements Unbinder {
    private AssignView target;

    public AssignView_ViewBinding(AssignView target, View source) {
        this.target = target;

        target.mimage = Utils.findRequiredViewAsType(source, R.id.mimage, "field 'mimage'", ImageView.class);
        target.studentname = Utils.findRequiredViewAsType(source, R.id.studentname, "field 'studentname'", TextView.class);
        target.selected = Utils.findRequiredViewAsType(source, R.id.selected, "field 'selected'", AppCompatCheckBox.class);
    }

    @Override
    public void unbind() {
        AssignView target = this.target;
        // A second unbind finds target null and throws, so the binding can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references lets the row's views be collected while the holder object is
        // still alive.
        target.mimage = null;
        target.studentname = null;
        target.selected = null;
    }
}
