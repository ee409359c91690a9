/*
 * Looks up ScoreActivity's ring, pie and horizontal bar charts by id, checks each against its
 * expected class and assigns it to the matching field.
 */
package com.soldedor.myhomework.play;

import android.view.View;

import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.txusballesteros.widgets.FitChart;

public class ScoreActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ScoreActivity target;

  public ScoreActivity_ViewBinding(ScoreActivity target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another type, naming the field
    // in the message.
    target.cpv = Utils.findRequiredViewAsType(source, R.id.stats_chart, "field 'cpv'", FitChart.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'mChart'", PieChart.class);
    target.barchart = Utils.findRequiredViewAsType(source,R.id.barChart,"field 'barchart'", HorizontalBarChart.class);
  }
}
