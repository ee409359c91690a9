/*
 * Row holder for a marksheet subject cell, with a FitChart ring, a subject title and a progress
 * label. The setters fill these views from the caller's values: setProgressText writes
 * "progress/total", so ("40","32") shows "32/40". setChart sets the ring's maximum and then its
 * value.
 */
package com.soldedor.teacherlanding.marksheetlanding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasstudent.R;
import com.txusballesteros.widgets.FitChart;

public class MarksheetView extends RecyclerView.ViewHolder {

    public View rootView;

    @BindView(R.id.fitChart)
    FitChart fitChart;

    @BindView(R.id.tv_subjectname)
    TextView textView;

    @BindView(R.id.progress_text)
    TextView progress_text;

    public MarksheetView(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The row view is kept public so that code outside the holder can reach it directly.
        this.rootView=itemView;

    }


    public void setTitle(String title) {

        textView.setText(title);
    }

    public void setProgressText(String total, String progress){

        progress_text.setText(progress+"/"+total);
    }



    public void setChart(float total, float progress){
        fitChart.setMaxValue(total);
        fitChart.setValue(progress);
    }

}
