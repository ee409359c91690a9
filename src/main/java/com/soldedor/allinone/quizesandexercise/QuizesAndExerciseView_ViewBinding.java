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

/**
 * Fills each QuizesAndExerciseView field from source by view id. The quoted names match that
 * class's field names and must change with them.
 */
public class QuizesAndExerciseView_ViewBinding implements Unbinder{
    private QuizesAndExerciseView target;

    public QuizesAndExerciseView_ViewBinding(QuizesAndExerciseView target, View source) {
        this.target = target;

        // All thirteen fields are set here, once, so the holder's fields are only valid after this
        // constructor returns.
        target.ccl1 = Utils.a(source, R.id.ccl1, "field 'ccl1'", CustomChartLabels.class);
        target.ccl2 = Utils.a(source, R.id.ccl2, "field 'ccl2'", CustomChartLabels.class);
        target.ccl3 = Utils.a(source, R.id.ccl3, "field 'ccl3'", CustomChartLabels.class);
        target.ccl4 = Utils.a(source, R.id.ccl4, "field 'ccl4'", CustomChartLabels.class);
        target.scores = Utils.a(source, R.id.scores, "field 'scores'", TextView.class);
        target.chapter = Utils.a(source, R.id.chapter, "field 'chapter'", TextView.class);
        target.container = Utils.a(source, R.id.container, "field 'container'", RelativeLayout.class);
        target.fitChart = Utils.a(source, R.id.fitChart, "field 'fitChart'", FitChart.class);
        target.progress_text = Utils.a(source, R.id.progress_text, "field 'progress_text'", TextView.class);
        target.mimg = Utils.a(source, R.id.mimg, "field 'mimg'", ImageView.class);
        target.isdone = Utils.a(source, R.id.isdone, "field 'isdone'", ImageView.class);
        target.progress_content = Utils.a(source, R.id.progress_content, "field 'progress_content'", RelativeLayout.class);
        target.imgDownload = Utils.a(source, R.id.imgDownload, "field 'imgDownload'", ImageView.class);
    }
}
