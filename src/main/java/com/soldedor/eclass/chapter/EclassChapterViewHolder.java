/*
 * Holds one chapter row's views, bound by ButterKnife in the constructor. It offers setters for
 * the title, the progress bar with its percent text, and the lock icon. The constructor casts the
 * row's context to Activity for the font lookup, so rows must be inflated with an Activity
 * context.
 */
package com.soldedor.eclass.chapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasstudent.R;
import com.soldedor.util.FontHelper;

public class EclassChapterViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.chapter)
    TextView chapter;
    @BindView(R.id.desc)
    public TextView desc;

    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.progress_txt)
    TextView progress_txt;
    @BindView(R.id.container)
    public LinearLayout container;
    @BindView(R.id.lock_icon)
    ImageView lock_icon;

    /**
     * Holds the same view that the superclass constructor receives.
     */
    public View itemView;


    public EclassChapterViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.itemView = itemView;
        chapter.setTypeface(FontHelper.getRegularTypeface((Activity) this.itemView.getContext()));
    }

    public void setChapterTitle(String Title) {
        chapter.setText(Title);
    }

    /**
     * The text keeps the float's decimals while the bar takes the truncated int; for example, 42.7
     * shows 42.7% and sets the bar to 42.
     */
    public void setProgress(float value) {
        progress_txt.setText(value + "%");
        progress_bar.setProgress((int) value);
    }

    public void setSecondaryProgress(float value) {
        progress_bar.setSecondaryProgress((int) value);
    }

    /**
     * setProgress does not restore the visibility of either view.
     */
    public void hideProgress() {
        progress_txt.setVisibility(View.GONE);
        progress_bar.setVisibility(View.GONE);
    }

    public void showLockIcon() {
        lock_icon.setVisibility(View.VISIBLE);
    }

    public void hideLockIcon() {
        lock_icon.setVisibility(View.GONE);
    }
}
