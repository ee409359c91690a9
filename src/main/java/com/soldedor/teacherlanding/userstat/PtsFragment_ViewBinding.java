/*
 * ButterKnife binder for PtsFragment: it assigns the fragment's content layout, progress bar,
 * chart title, pie chart and grid from the inflated view, and clears them on unbind.
 */
package com.soldedor.teacherlanding.userstat;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.soldedor.midasstudent.R;

public class PtsFragment_ViewBinding implements Unbinder {
    private PtsFragment target;

    public PtsFragment_ViewBinding(PtsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the quoted field name if an id is missing from the
        // layout or its view has another type, so a layout mismatch fails here instead of later
        // with a null view.
        target.pts_layouts = Utils.findRequiredViewAsType(source, R.id.pts_layouts, "field 'pts_layouts'", LinearLayout.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
        target.tv_pie_title = Utils.findRequiredViewAsType(source, R.id.tv_pie_title, "field 'tv_pie_title'", TextView.class);
        target.pie_chart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'pie_chart'", PieChart.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is nulled before the views are cleared, so
        // a second unbind sees null and throws instead of clearing twice.
        PtsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the view fields drops the fragment's hold on the old view tree, so those fields
        // must not be touched again after unbind.
        target.pts_layouts = null;
        target.progress = null;
        target.tv_pie_title = null;
        target.pie_chart = null;
        target.recyclerView = null;
    }
}
