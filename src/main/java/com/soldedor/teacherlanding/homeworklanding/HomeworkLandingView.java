/*
 * View holder for a subject cell: it shows a status icon with a tint, a subject name and a ring
 * chart with a value/max caption.
 */
package com.soldedor.teacherlanding.homeworklanding;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.txusballesteros.widgets.FitChart;

public class HomeworkLandingView extends RecyclerView.ViewHolder {


    @BindView(com.soldedor.midasstudent.R.id.fitChart)
    FitChart fitChart;

    @BindView(com.soldedor.midasstudent.R.id.img_status)
    ImageView img_status;

    @BindView(com.soldedor.midasstudent.R.id.progress_text)
    TextView progress_text;

    @BindView(com.soldedor.midasstudent.R.id.tv_subjectname)
    TextView textView;

    /**
     * Kept per holder, so a recycled holder animates only on its first bind.
     */
    boolean hasAnimated = false;

    public View itemView;

    public HomeworkLandingView(View itemView) {

        super(itemView);
        ButterKnife.bind(this, itemView);
        this.itemView = itemView;
    }

    public void setStatusIcon(int ic) {
        img_status.setImageResource(ic);
    }

    public void setStatusTint(int color) {

        // color is a resource id resolved against the item's context; SRC_IN keeps the icon's
        // shape and paints it in that color.
        img_status.setColorFilter(ContextCompat.getColor(itemView.getContext(), color), PorterDuff.Mode.SRC_IN);
    }

    public void setSubjectName(String subjectName) {

        textView.setText(subjectName);
    }

    public void setProgress(float max, float value) {
            fitChart.setMaxValue(max);

        fitChart.setValue(value);

        if (!hasAnimated) {
            fitChart.animate();
            hasAnimated = true;
        }
        // Casting truncates; max 30 and value 12.7 show "12/30".
        progress_text.setText((int) value + "/" + (int) max);
    }
}
