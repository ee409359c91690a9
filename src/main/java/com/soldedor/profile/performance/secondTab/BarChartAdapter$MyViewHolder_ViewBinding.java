/*
 * Resolves the bar-chart row's time, icon and title views by id for a BarChartAdapter.MyViewHolder
 * and clears them on unbind. The time and icon fields are named timespent and progress_img, unlike
 * their ids, and the quoted strings name those fields in lookup errors.
 */
package com.soldedor.profile.performance.secondTab;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class BarChartAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private BarChartAdapter.MyViewHolder target;

    public BarChartAdapter$MyViewHolder_ViewBinding(BarChartAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.timespent = Utils.findRequiredViewAsType(source, R.id.tv_timespent, "field 'timespent'", TextView.class);
        target.progress_img = Utils.findRequiredViewAsType(source, R.id.progress_image, "field 'progress_img'", ImageView.class);
        target.progress_title = Utils.findRequiredViewAsType(source, R.id.progress_title, "field 'progress_title'", TextView.class);
    }

    @Override
    public void unbind() {
        BarChartAdapter.MyViewHolder target = this.target;
        // Throws on a second unbind, because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.timespent = null;
        target.progress_img = null;
        target.progress_title = null;
    }
}
