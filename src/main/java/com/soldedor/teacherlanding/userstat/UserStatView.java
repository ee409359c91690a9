/*
 * Grid row holder showing one class's usage: it writes the class name, the active and total
 * counts, and a percentage bar computed from the two count strings. The bar animates from zero the
 * first time this holder is filled.
 */
package com.soldedor.teacherlanding.userstat;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class UserStatView extends RecyclerView.ViewHolder {

    @BindView(com.soldedor.midasstudent.R.id.tv_percent)
    TextView tv_percent;
    @BindView(com.soldedor.midasstudent.R.id.tv_class)
    TextView tv_class;
    @BindView(com.soldedor.midasstudent.R.id.tv_active)
    TextView tv_active;
    @BindView(com.soldedor.midasstudent.R.id.tv_total)
    TextView tv_total;
    @BindView(com.soldedor.midasstudent.R.id.progress)
    ProgressBar progress;
    View itemView;
    /**
     * Set after the first animation and never reset, so a recycled holder bound to a different row
     * shows its new value without animating.
     */
    boolean animated = false;

    public UserStatView(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.itemView = itemView;
    }

    public void setClassName(String classname) {
        tv_class.setText(classname);
    }

    public void setActiveUsers(String active) {
        // Appends a label, so "12" is shown as "12 Active".
        tv_active.setText(active + " Active");
    }

    public void setTotalUsers(String total) {
        tv_total.setText(total + " Total");
    }

    public void updatePercent(String active, String max, int pos) {
        // Example: active "12" with max "48" gives 12 / 48 * 100 = 25; with "0" and "0" the result
        // is NaN, which casts to 0.
        float sum = Float.parseFloat(active) / Float.parseFloat(max) * 100;
        progress.setMax(100);
        // A computed 0 still sets progress to 1, so a sliver of the bar is visible, while the text
        // still reads "0%".
        if ((int) sum == 0) {
            progress.setProgress(1);
        } else {
            progress.setProgress((int) sum);
        }
        // Percent text is truncated, not rounded: 33.9 shows as "33%".
        tv_percent.setText(((int) sum) + "%");
        // The animator drives the bar's "progress" property from 0 to the truncated percentage
        // over 1000 ms.
        ObjectAnimator animation = ObjectAnimator.ofInt(progress, "progress", 0, (int) sum); // animate from 0 up to the computed percentage
        animation.setDuration(1000); //in milliseconds
        animation.setInterpolator(new DecelerateInterpolator());
        if (!animated) {
            animation.start();
            animated = true;
        }
    }
}
