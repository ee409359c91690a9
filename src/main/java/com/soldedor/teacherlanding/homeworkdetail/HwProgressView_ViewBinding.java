/*
 * Fills HwProgressView's three fields from the cell layout when the holder is built, and unbind
 * clears them once, failing on a second call. Each lookup throws with the field's name if the id
 * is missing or the view has an unexpected type, so a layout without these ids fails when the
 * holder is created rather than later during binding.
 */
package com.soldedor.teacherlanding.homeworkdetail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;
import com.txusballesteros.widgets.FitChart;

public class HwProgressView_ViewBinding implements Unbinder {
    private HwProgressView target;

    public HwProgressView_ViewBinding(HwProgressView target, View view) {
        this.target = target;
        target.progress_text = Utils.findRequiredViewAsType(view, R.id.progress_text, "field 'progress_text'", TextView.class);
        target.fitChart = Utils.findRequiredViewAsType(view, R.id.fitChart, "field 'fitChart'", FitChart.class);
        target.textView = Utils.findRequiredViewAsType(view, R.id.tv_subjectname, "field 'textView'", TextView.class);
    }

    @Override
    public void unbind() {
        HwProgressView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progress_text = null;
        target.fitChart = null;
        target.textView = null;
    }
}
