/*
 * Holds one progress row: a category label, a percentage label and a progress bar. bindProgress
 * rounds the value to two decimals for the label and rounds it up to a whole number for the bar.
 */
package com.soldedor.profile.performance.analysis.statistics;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class StatisticsProgressView extends RecyclerView.ViewHolder {
    @BindView(com.soldedor.midasstudent.R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(com.soldedor.midasstudent.R.id.tv_category)
    TextView tv_category;
    @BindView(com.soldedor.midasstudent.R.id.tv_progress)
    TextView tv_progress;
    /**
     * Hides the inherited itemView; after construction both refer to the same row view.
     */
    public View itemView;

    public StatisticsProgressView(View itemView){
        super(itemView);
        ButterKnife.bind(this,itemView);
        this.itemView=itemView;
    }

    public void setCategory(String category){
        tv_category.setText(category);
    }

    /**
     * The value is cast to float, scaled by 100, rounded and scaled back, which keeps two
     * decimals. For example, 45.678 becomes 4567.8, then 4568, then 45.68, shown as "45.68%", with
     * the bar set to ceil(45.68) = 46.
     */
    public void bindProgress(double progress, float max) {
        double temp = (float) progress;
        temp *=100;
        temp= Math.round(temp);
        temp /=100;
        tv_progress.setText(""+temp+"%");
        progressBar.setProgress((int) Math.ceil(temp));
    }
}
