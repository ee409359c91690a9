/*
 * Holds one subject cell: a name label, a FitChart ring showing passed against total, and a
 * "passed/total" text. The chart animates only the first time a given holder is filled.
 */
package com.soldedor.teacherlanding.homeworkdetail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasstudent.R;
import com.txusballesteros.widgets.FitChart;

public class HwProgressView extends RecyclerView.ViewHolder{
    @BindView(R.id.progress_text)
    TextView progress_text;
    public View root;
    @BindView(R.id.fitChart)
    FitChart fitChart;
    @BindView(R.id.tv_subjectname)
    TextView textView;
    /**
     * Per holder, so a recycled holder shows new values without replaying the animation.
     */
    boolean animated=false;


    public HwProgressView(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
        root=itemView;
    }

    public void setSubjectName(String title) {
        textView.setText(title);
    }


    public void setProgress(float all, float passed) {
        // The maximum is set before the value so the value is drawn against the new scale.
        fitChart.setMaxValue(all);
        fitChart.setValue(passed);
        if (!animated){
            fitChart.animate();
            animated=true;
        }
        // Both numbers are cut to whole numbers, so passed 3.0 and all 10.0 show "3/10".
        progress_text.setText((int) passed+"/"+(int)all);
    }
}
