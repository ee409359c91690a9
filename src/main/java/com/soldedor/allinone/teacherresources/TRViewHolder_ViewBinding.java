package com.soldedor.allinone.teacherresources;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

/**
 * Fills all ten TRViewHolder fields from source by view id. The quoted names match the holder's
 * field names. hide_btn is bound here even though no holder method shown touches it.
 */
public class TRViewHolder_ViewBinding implements Unbinder{
    private TRViewHolder target;

    public TRViewHolder_ViewBinding(TRViewHolder target, View source) {
        this.target = target;

        target.file_section = Utils.a(source, R.id.file_section, "field 'file_section'", RelativeLayout.class);
        target.file_type = Utils.a(source, R.id.file_type, "field 'file_type'", ImageView.class);
        target.playicon = Utils.a(source, R.id.playicon, "field 'playicon'", ImageView.class);
        target.msg_image = Utils.a(source, R.id.msg_image, "field 'msg_image'", ImageView.class);
        target.mimage = Utils.a(source, R.id.mimage, "field 'mimage'", ImageView.class);
        target.hide_btn = Utils.a(source, R.id.hide_btn, "field 'hide_btn'", ImageView.class);
        target.file_name = Utils.a(source, R.id.file_name, "field 'file_name'", TextView.class);
        target.mname = Utils.a(source, R.id.mname, "field 'mname'", TextView.class);
        target.mdate = Utils.a(source, R.id.mdate, "field 'mdate'", TextView.class);
        target.mtext = Utils.a(source, R.id.mtext, "field 'mtext'", TextView.class);
    }
}
