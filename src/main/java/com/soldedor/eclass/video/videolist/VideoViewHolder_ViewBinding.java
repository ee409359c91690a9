/*
 * Connects VideoViewHolder's fields to the views of one row: the constructor looks each one up by
 * id and required type, and unbind clears them. ButterKnife.bind in the holder finds this class by
 * the holder's class name plus "_ViewBinding".
 */
package com.soldedor.eclass.video.videolist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class VideoViewHolder_ViewBinding implements Unbinder {
    private VideoViewHolder target;

    public VideoViewHolder_ViewBinding(VideoViewHolder target, View source) {
        this.target = target;

        // A missing view or a view of the wrong type makes the lookup throw, with the field name
        // in the message.
        target.mname = Utils.findRequiredViewAsType(source, R.id.mname, "field 'mname'", TextView.class);
        target.msubname = Utils.findRequiredViewAsType(source, R.id.msubname, "field 'msubname'", TextView.class);
        target.mimage = Utils.findRequiredViewAsType(source, R.id.mimage, "field 'mimage'", ImageView.class);
        target.download_btn = Utils.findRequiredViewAsType(source, R.id.download_btn, "field 'download_btn'", ImageView.class);
        target.publisheddate=Utils.findRequiredViewAsType(source, R.id.publisheddate, "field 'publisheddate'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoViewHolder target = this.target;
        // A second call to unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mname = null;
        target.msubname = null;
        target.mimage = null;
        target.download_btn = null;
        target.publisheddate = null;
    }
}
