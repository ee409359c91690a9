/*
 * Connects a BarChartFragment's fields to views in its layout and later clears them. The
 * constructor fills recyclerView, tv_description, graph_layout and graphView from the given root
 * view, and unbind sets the same four fields back to null.
 */
package com.soldedor.profile.performance.secondTab;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.soldedor.midasstudent.R;

public class BarChartFragment_ViewBinding implements Unbinder {
  private BarChartFragment target;

  public BarChartFragment_ViewBinding(BarChartFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from source or the view is of another type,
    // so the layout must hold all four ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_barchart, "field 'recyclerView'", RecyclerView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
    target.graph_layout = Utils.findRequiredViewAsType(source, R.id.graph_layout, "field 'graph_layout'", RelativeLayout.class);
    target.graphView = Utils.findRequiredViewAsType(source, R.id.graphview, "field 'graphView'", LineChart.class);
  }

  @Override
  public void unbind() {
    BarChartFragment target = this.target;
    // A second unbind throws here rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_description = null;
    target.graph_layout = null;
    target.graphView = null;
  }
}
