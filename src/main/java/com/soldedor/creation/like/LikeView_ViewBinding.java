/*
 * Butter Knife binding for LikeView. The constructor fills the holder's five view fields by id and
 * requires each view to exist with the expected type. unbind clears those fields and the stored
 * target.
 */
package com.soldedor.creation.like;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class LikeView_ViewBinding implements Unbinder {
    private LikeView target;

    /**
     * Every lookup is required, so a layout without one of these ids fails here, when the row is
     * created.
     */
    public LikeView_ViewBinding(LikeView target, View source) {
        this.target = target;

        target.mname = Utils.findRequiredViewAsType(source, R.id.mname, "field 'mname'", TextView.class);
        target.msubname = Utils.findRequiredViewAsType(source, R.id.msubname, "field 'msubname'", TextView.class);
        target.mtext = Utils.findRequiredViewAsType(source, R.id.mtext, "field 'mtext'", TextView.class);
        target.mclass = Utils.findRequiredViewAsType(source, R.id.mclass, "field 'mclass'", TextView.class);
        target.mimage = Utils.findRequiredViewAsType(source, R.id.mimage, "field 'mimage'", ImageView.class);
    }

    public void unbind() {
        LikeView target = this.target;
        // target is set to null on the first unbind, so a second call reaches the
        // IllegalStateException below.
        if (target != null) {
            this.target = null;
            target.mname = null;
            target.msubname = null;
            target.mtext = null;
            target.mclass = null;
            target.mimage = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
