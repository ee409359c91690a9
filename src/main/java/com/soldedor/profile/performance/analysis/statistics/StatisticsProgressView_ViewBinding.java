/*
 * Binds the progress row's category label, progress bar and percentage label to the holder's
 * fields by id; unbind sets them back to null.
 */
package com.soldedor.profile.performance.analysis.statistics;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class StatisticsProgressView_ViewBinding implements Unbinder {
    private StatisticsProgressView target;

    public StatisticsProgressView_ViewBinding(StatisticsProgressView target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the quoted field if the layout lacks the id
        // or holds a different view class.
        target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    }

    @Override
    public void unbind() {
        StatisticsProgressView target = this.target;
        // The target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_category = null;
        target.progressBar = null;
        target.tv_progress = null;
    }
}
