/*
 * ButterKnife binding for the subject cell holder: the constructor fills the four view fields from
 * the item view by id, and each lookup fails with an exception naming the field if the view is
 * absent or of another type. unbind nulls them again.
 */
package com.soldedor.teacherlanding.homeworklanding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;
import com.txusballesteros.widgets.FitChart;

public class HomeworkLandingView_ViewBinding implements Unbinder {
    private HomeworkLandingView target;

    public HomeworkLandingView_ViewBinding(HomeworkLandingView target, View source) {
        this.target = target;

        target.progress_text = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'progress_text'", TextView.class);
        target.fitChart = Utils.findRequiredViewAsType(source, R.id.fitChart, "field 'fitChart'", FitChart.class);
        target.img_status = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'img_status'", ImageView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.tv_subjectname, "field 'textView'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeworkLandingView target = this.target;
        // A second unbind throws because the first already dropped the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progress_text = null;
        target.fitChart = null;
        target.img_status = null;
        target.textView = null;
    }
}
