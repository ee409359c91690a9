/*
 * Binds the views of a ChildView card into its fields and clears them on unbind. The binding keeps
 * its target only until unbind, so it can be released once.
 */
package com.soldedor.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class ChildView_ViewBinding implements Unbinder {
    private ChildView target;

    public ChildView_ViewBinding(ChildView target, View source) {
        this.target = target;

        target.mname = Utils.findRequiredViewAsType(source, R.id.childname, "field 'mname'", TextView.class);
        target.childclass = Utils.findRequiredViewAsType(source, R.id.childclass, "field 'childclass'", TextView.class);
        target.mimage = Utils.findRequiredViewAsType(source, R.id.mimage, "field 'mimage'", ImageView.class);
        target.delete_btn = Utils.findRequiredViewAsType(source, R.id.delete_btn, "field 'delete_btn'", ImageView.class);
        target.downfill = Utils.findRequiredViewAsType(source, R.id.downfill, "field 'downfill'", ImageView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ChildView target = this.target;
        // A second unbind finds target already null and throws IllegalStateException instead of
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first marks the binding as used up before the fields are nulled.
        this.target = null;

        target.mname = null;
        target.childclass = null;
        target.mimage = null;
        target.delete_btn = null;
        target.downfill = null;
        target.container = null;
    }
}
