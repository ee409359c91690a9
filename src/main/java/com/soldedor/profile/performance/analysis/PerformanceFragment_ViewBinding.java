/*
 * Wires up the seven views PerformanceFragment uses: the chart, the total text, the four type
 * labels and the list. On unbind it sets them all back to null. Each lookup throws if the id is
 * missing or the view type differs.
 */
package com.soldedor.profile.performance.analysis;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;
import com.soldedor.util.OzChart;

public class PerformanceFragment_ViewBinding implements Unbinder {
  private PerformanceFragment target;

  public PerformanceFragment_ViewBinding(PerformanceFragment target, View source) {
    this.target = target;

    target.ozchart = Utils.findRequiredViewAsType(source, R.id.ozchart, "field 'ozchart'", OzChart.class);
    target.progress_text = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'progress_text'", TextView.class);
    target.otp = Utils.findRequiredViewAsType(source, R.id.otp, "field 'otp'", TextView.class);
    // The field is named krs but is bound to the view with id kr.
    target.krs = Utils.findRequiredViewAsType(source, R.id.kr, "field 'krs'", TextView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", TextView.class);
    target.qp = Utils.findRequiredViewAsType(source, R.id.qp, "field 'qp'", TextView.class);
    target.mlistView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PerformanceFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ozchart = null;
    target.progress_text = null;
    target.otp = null;
    target.krs = null;
    target.vp = null;
    target.qp = null;
    target.mlistView = null;
  }
}
