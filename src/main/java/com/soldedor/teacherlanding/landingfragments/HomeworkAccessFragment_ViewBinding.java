/*
 * Connects HomeworkAccessFragment to its layout. The period selector text view is stored in the
 * fragment and gets a click handler that calls showPeriodOptions. The horizontal bar chart is
 * stored as well. unbind must be called once only: it clears both fragment fields and removes the
 * selector's click listener.
 */
package com.soldedor.teacherlanding.landingfragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.soldedor.midasstudent.R;

public class HomeworkAccessFragment_ViewBinding implements Unbinder {
  private HomeworkAccessFragment target;

  /**
   * The selector view is kept here so that unbind can still remove its listener after the
   * fragment's field has been set to null.
   */
  private View periodSelectorView;

  public HomeworkAccessFragment_ViewBinding(final HomeworkAccessFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout has no view with this id. The description string
    // names the field and the method for that error message.
    view = Utils.findRequiredView(source, R.id.period_selector, "field 'period_selector' and method 'showPeriodOptions'");
    target.period_selector = Utils.castView(view, R.id.period_selector, "field 'period_selector'", TextView.class);
    periodSelectorView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap calls showPeriodOptions once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPeriodOptions();
      }
    });
    target.barChart = Utils.findRequiredViewAsType(source, R.id.chart_homework_access, "field 'barChart'", HorizontalBarChart.class);
  }

  @Override
  public void unbind() {
    HomeworkAccessFragment target = this.target;
    // Setting target to null on the first call makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.period_selector = null;
    target.barChart = null;

    periodSelectorView.setOnClickListener(null);
    periodSelectorView = null;
  }
}
