/*
 * Sets each CommentView field to the matching view in a comment row, looked up by id and cast to
 * the field's type. A missing view or a wrong type fails with a message naming the field. unbind
 * sets every field back to null and throws if the bindings were already cleared.
 */
package com.soldedor.creation.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class CommentView_ViewBinding implements Unbinder
{
    private CommentView target;

    /**
     * Runs from ButterKnife.bind in the CommentView constructor, before any typeface or setter
     * call uses these fields.
     */
    public CommentView_ViewBinding(CommentView target, View source)
    {
        this.target = target;

        target.mname = Utils.findRequiredViewAsType(source, R.id.mname, "field 'mname'", TextView.class);
        target.msubname = Utils.findRequiredViewAsType(source, R.id.msubname, "field 'msubname'", TextView.class);
        target.mtext = Utils.findRequiredViewAsType(source, R.id.mtext, "field 'mtext'", TextView.class);
        target.mclass = Utils.findRequiredViewAsType(source, R.id.mclass, "field 'mclass'", TextView.class);
        target.mschool = Utils.findRequiredViewAsType(source, R.id.mschool, "field 'mschool'", TextView.class);
        target.mimage = Utils.findRequiredViewAsType(source, R.id.mimage, "field 'mimage'", ImageView.class);
        target.speaker = Utils.findRequiredViewAsType(source, R.id.speaker, "field 'speaker'", ImageView.class);
        target.playicon = Utils.findRequiredViewAsType(source, R.id.playicon, "field 'playicon'", ImageView.class);
        target.msg_image = Utils.findRequiredViewAsType(source, R.id.msg_image, "field 'msg_image'", ImageView.class);
        target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
        target.hide_btn = Utils.findRequiredViewAsType(source, R.id.hide_btn, "field 'hide_btn'", ImageView.class);
    }

    @Override
    public void unbind()
    {
        CommentView target = this.target;
        // A second unbind throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mname = null;
        target.msubname = null;
        target.mtext = null;
        target.mclass = null;
        target.mschool = null;
        target.mimage = null;
        target.speaker = null;
        target.playicon = null;
        target.msg_image = null;
        target.loading_spinner = null;
        target.hide_btn = null;
    }
}
