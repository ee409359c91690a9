/*
 * Holds one row of the performance grid and offers setters for its icon, score and title.
 * ButterKnife fills the three view fields in the constructor, so the setters work as soon as the
 * holder exists.
 */
package com.soldedor.profile.performance.analysis.statistics;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class StatisticsBottomView extends RecyclerView.ViewHolder {
    @BindView(com.soldedor.midasstudent.R.id.progress_image)
    ImageView progress_image;
    @BindView(com.soldedor.midasstudent.R.id.progress_score)
    TextView progress_score;
    @BindView(com.soldedor.midasstudent.R.id.progress_title)
    TextView progress_title;
    /**
     * Hides the inherited itemView field; the constructor sets it to the same view that was passed
     * to super.
     */
    public View itemView;

    public StatisticsBottomView(View itemView){
        super(itemView);
        ButterKnife.bind(this,itemView);
        this.itemView=itemView;
    }

    public void setTitle(String title){
        progress_title.setText(title);
    }

    public void setScore(String value){
        progress_score.setText(value);
    }

    public void setImage(Drawable drawable){
        progress_image.setImageDrawable(drawable);
    }
}
