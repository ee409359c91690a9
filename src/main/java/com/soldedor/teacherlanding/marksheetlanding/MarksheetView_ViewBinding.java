/*
 * Finds MarksheetView's chart, subject title and progress label by id in the row view and stores
 * them in its fields. unbind sets them back to null. A missing id or a wrong view type fails at
 * lookup. A second unbind throws IllegalStateException because target is cleared on the first
 * call.
 */
package com.soldedor.teacherlanding.marksheetlanding;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;
import com.txusballesteros.widgets.FitChart;

public class MarksheetView_ViewBinding implements Unbinder {
  private MarksheetView target;

  public MarksheetView_ViewBinding(MarksheetView target, View source) {
    this.target = target;

    target.fitChart = Utils.findRequiredViewAsType(source, R.id.fitChart, "field 'fitChart'", FitChart.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_subjectname, "field 'textView'", TextView.class);
    target.progress_text = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'progress_text'", TextView.class);
  }

  @Override
  public void unbind() {
    MarksheetView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fitChart = null;
    target.textView = null;
    target.progress_text = null;
  }
}
