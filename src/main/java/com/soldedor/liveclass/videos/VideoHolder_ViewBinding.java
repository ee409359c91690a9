/*
 * Assigns and later clears the three bound views of a VideoHolder. The constructor looks each one
 * up by id in the row. unbind nulls them and drops the target, so a repeated unbind is caught.
 */
package com.soldedor.liveclass.videos;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class VideoHolder_ViewBinding implements Unbinder {

    private VideoHolder target;

    public VideoHolder_ViewBinding(VideoHolder target, View view) {
        this.target = target;

        // findRequiredViewAsType throws if an id is absent or its view has another type, so the
        // row layout must contain all three.
        target.mname = Utils.findRequiredViewAsType(view, R.id.mname, "field 'mname'", TextView.class);
        target.times = Utils.findRequiredViewAsType(view, R.id.times, "field 'times'", TextView.class);
        target.mimage = Utils.findRequiredViewAsType(view, R.id.mimage, "field 'mimage'", ImageView.class);
    }

    @Override
    public void unbind() {
        VideoHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mname = null;
        target.times = null;
        target.mimage = null;
    }
}
