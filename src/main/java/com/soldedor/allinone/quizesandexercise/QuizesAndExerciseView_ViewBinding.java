/*
 * Wires each bound field of the quiz row holder to its view in the row layout and clears them
 * again on unbind. The constructor looks up every id in the source view and casts it to the
 * field's type. unbind reverses this, and it may run only once per binding.
 */
package com.soldedor.allinone.quizesandexercise;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.CustomChartLabels;
import com.txusballesteros.widgets.FitChart;

public class QuizesAndExerciseView_ViewBinding implements Unbinder{
    private QuizesAndExerciseView target;

    /**
     * findRequiredViewAsType throws if an id is missing from the layout or the view has another
     * type, and it uses the quoted field description in that error. So a layout change that drops
     * or retypes one of these views fails when the binding is created, not later.
     */
    public QuizesAndExerciseView_ViewBinding(QuizesAndExerciseView target, View source) {
        this.target = target;

        target.ccl1 = Utils.findRequiredViewAsType(source, R.id.ccl1, "field 'ccl1'", CustomChartLabels.class);
        target.ccl2 = Utils.findRequiredViewAsType(source, R.id.ccl2, "field 'ccl2'", CustomChartLabels.class);
        target.ccl3 = Utils.findRequiredViewAsType(source, R.id.ccl3, "field 'ccl3'", CustomChartLabels.class);
        target.ccl4 = Utils.findRequiredViewAsType(source, R.id.ccl4, "field 'ccl4'", CustomChartLabels.class);
        target.scores = Utils.findRequiredViewAsType(source, R.id.scores, "field 'scores'", TextView.class);
        target.chapter = Utils.findRequiredViewAsType(source, R.id.chapter, "field 'chapter'", TextView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
        target.fitChart = Utils.findRequiredViewAsType(source, R.id.fitChart, "field 'fitChart'", FitChart.class);
        target.progress_text = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'progress_text'", TextView.class);
        target.mimg = Utils.findRequiredViewAsType(source, R.id.mimg, "field 'mimg'", ImageView.class);
        target.isdone = Utils.findRequiredViewAsType(source, R.id.isdone, "field 'isdone'", ImageView.class);
        target.progress_content = Utils.findRequiredViewAsType(source, R.id.progress_content, "field 'progress_content'", RelativeLayout.class);
        target.imgDownload = Utils.findRequiredViewAsType(source, R.id.imgDownload, "field 'imgDownload'", ImageView.class);
    }

    /**
     * Nulls every field so the holder no longer points at the views after unbinding.
     */
    @Override
    public void unbind() {
        QuizesAndExerciseView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a second unbind hit the check above and throw
        // instead of silently doing nothing.
        this.target = null;

        target.ccl1 = null;
        target.ccl2 = null;
        target.ccl3 = null;
        target.ccl4 = null;
        target.scores = null;
        target.chapter = null;
        target.container = null;
        target.fitChart = null;
        target.progress_text = null;
        target.mimg = null;
        target.isdone = null;
        target.progress_content = null;
        target.imgDownload = null;
    }
}
