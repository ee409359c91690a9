/*
 * Looks up the grid row's icon, score and title views by id and assigns them to the holder's
 * fields; unbind releases them.
 */
package com.soldedor.profile.performance.analysis.statistics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class StatisticsBottomView_ViewBinding implements Unbinder {
    private StatisticsBottomView target;

    public StatisticsBottomView_ViewBinding(StatisticsBottomView target, View source) {
        this.target = target;

        // Each lookup throws if the row layout lacks the id or the view has another type, and the
        // message carries the quoted field name.
        target.progress_image = Utils.findRequiredViewAsType(source, R.id.progress_image, "field 'progress_image'", ImageView.class);
        target.progress_score = Utils.findRequiredViewAsType(source, R.id.progress_score, "field 'progress_score'", TextView.class);
        target.progress_title = Utils.findRequiredViewAsType(source, R.id.progress_title, "field 'progress_title'", TextView.class);
    }

    @Override
    public void unbind() {
        StatisticsBottomView target = this.target;
        // Unbinding twice throws, because the first call clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progress_image = null;
        target.progress_score = null;
        target.progress_title = null;
    }
}
