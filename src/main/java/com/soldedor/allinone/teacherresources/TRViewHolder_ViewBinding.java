/*
 * Connects the teacher resource row holder's fields to their views in the source layout and clears
 * them on unbind. Each lookup throws if the id is missing or the view is of another type. unbind
 * may run only once because it nulls target first and checks it on entry.
 */
package com.soldedor.allinone.teacherresources;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class TRViewHolder_ViewBinding implements Unbinder{
    private TRViewHolder target;

    /**
     * hide_btn is bound here even though TRViewHolder's own methods never use it, so the layout
     * must still contain that id.
     */
    public TRViewHolder_ViewBinding(TRViewHolder target, View source) {
        this.target = target;

        target.file_section = Utils.findRequiredViewAsType(source, R.id.file_section, "field 'file_section'", RelativeLayout.class);
        target.file_type = Utils.findRequiredViewAsType(source, R.id.file_type, "field 'file_type'", ImageView.class);
        target.playicon = Utils.findRequiredViewAsType(source, R.id.playicon, "field 'playicon'", ImageView.class);
        target.msg_image = Utils.findRequiredViewAsType(source, R.id.msg_image, "field 'msg_image'", ImageView.class);
        target.mimage = Utils.findRequiredViewAsType(source, R.id.mimage, "field 'mimage'", ImageView.class);
        target.hide_btn = Utils.findRequiredViewAsType(source, R.id.hide_btn, "field 'hide_btn'", ImageView.class);
        target.file_name = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'file_name'", TextView.class);
        target.mname = Utils.findRequiredViewAsType(source, R.id.mname, "field 'mname'", TextView.class);
        target.mdate = Utils.findRequiredViewAsType(source, R.id.mdate, "field 'mdate'", TextView.class);
        target.mtext = Utils.findRequiredViewAsType(source, R.id.mtext, "field 'mtext'", TextView.class);
    }

    @Override
    public void unbind() {
        // Taking a local copy and nulling target before clearing the fields makes a repeated
        // unbind throw instead of repeating the work.
        TRViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.file_section = null;
        target.file_type = null;
        target.playicon = null;
        target.msg_image = null;
        target.mimage = null;
        target.hide_btn = null;
        target.file_name = null;
        target.mname = null;
        target.mdate = null;
        target.mtext = null;
    }
}
