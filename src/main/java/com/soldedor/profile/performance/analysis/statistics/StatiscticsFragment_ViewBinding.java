/*
 * Connects the fragment's five view fields to views found by id in the inflated layout, and clears
 * them again on unbind. The constructor fills all of them in one pass, and unbind may run only
 * once, after which the binding holds no target.
 */
package com.soldedor.profile.performance.analysis.statistics;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;
import com.txusballesteros.widgets.FitChart;

public class StatiscticsFragment_ViewBinding implements Unbinder {
    private StatiscticsFragment target;

    public StatiscticsFragment_ViewBinding(StatiscticsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another class; the
        // quoted text names the field in that error.
        target.bottom_mlistview = Utils.findRequiredViewAsType(source, R.id.bottom_mlistview, "field 'bottom_mlistview'", RecyclerView.class);
        target.new_mlistView = Utils.findRequiredViewAsType(source, R.id.new_mlistView, "field 'new_mlistView'", RecyclerView.class);
        target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
        target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
        target.cpv = Utils.findRequiredViewAsType(source, R.id.stats_chart, "field 'cpv'", FitChart.class);
    }

    @Override
    public void unbind() {
        StatiscticsFragment target = this.target;
        // A second unbind finds the target already null and throws, so the owner must unbind
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bottom_mlistview = null;
        target.new_mlistView = null;
        target.tv_score = null;
        target.tv_progress = null;
        target.cpv = null;
    }
}
