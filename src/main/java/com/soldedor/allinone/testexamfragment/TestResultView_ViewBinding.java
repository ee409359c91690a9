/*
 * Looks up the seven row views by id in the inflated row and assigns them to TestResultView's
 * fields. Each lookup is required and checks the view type, and the quoted text names the field in
 * the error raised when it fails. unbind only drops the holder reference and leaves those fields
 * set.
 */
package com.soldedor.allinone.testexamfragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.CustomChartLabels;
import com.txusballesteros.widgets.FitChart;

public class TestResultView_ViewBinding implements Unbinder {
    private TestResultView target;

    public TestResultView_ViewBinding(TestResultView target, View source) {
        this.target = target;

        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.progress_text = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'progress_text'", TextView.class);
        target.ccl1 = Utils.findRequiredViewAsType(source, R.id.ccl1, "field 'ccl1'", CustomChartLabels.class);
        target.ccl2 = Utils.findRequiredViewAsType(source, R.id.ccl2, "field 'ccl2'", CustomChartLabels.class);
        target.ccl3 = Utils.findRequiredViewAsType(source, R.id.ccl3, "field 'ccl3'", CustomChartLabels.class);
        target.fitChart = Utils.findRequiredViewAsType(source, R.id.fitChart, "field 'fitChart'", FitChart.class);
    }

    /**
     * No listeners are set by this binding, so dropping the holder reference is all there is to
     * release.
     */
    public void unbind() {
        target = null;
    }
}
