/*
 * Assigns the askquestion, mname and mimage fields of a NewForumPost from their ids in the row
 * view, and nulls them on unbind. Each id must exist in the layout with the stated type, or the
 * lookup throws.
 */
package com.soldedor.forum;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class NewForumPost_ViewBinding implements Unbinder {
    private NewForumPost target;

    public NewForumPost_ViewBinding(NewForumPost target, View source) {
        this.target = target;

        target.askquestion = Utils.findRequiredViewAsType(source, R.id.askquestion, "field 'askquestion'", TextView.class);
        target.mname = Utils.findRequiredViewAsType(source, R.id.mname, "field 'mname'", TextView.class);
        target.mimage = Utils.findRequiredViewAsType(source, R.id.mimage, "field 'mimage'", ImageView.class);
    }

    @Override
    public void unbind() {
        NewForumPost target = this.target;
        // Calling unbind again throws IllegalStateException, because the first call already
        // cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.askquestion = null;
        target.mname = null;
        target.mimage = null;
    }
}
