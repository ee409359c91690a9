/*
 * Represents one row of the chapter download list: a title, a lock icon, a progress bar with
 * primary and secondary progress, a percent label and two buttons. ButterKnife binds the views in
 * the constructor, and the title font is set after that; callers then update the row through these
 * setters.
 */
package com.soldedor.download.chapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasstudent.R;
import com.soldedor.util.FontHelper;
import com.soldedor.util.customView.LoaderDialog;

public class DownloadViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.chapter)
    TextView chapter;
    @BindView(R.id.lock_icon)
    ImageView lock_icon;
    @BindView(R.id.container)
    public RelativeLayout container;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.progress_txt)
    TextView progress_txt;
    @BindView(R.id.list_btn)
    ImageView list_btn;
    @BindView(R.id.download_btn)
    ImageView download_btn;
    LoaderDialog loadingDialog;
    int savedState=0;
    int savedFlag=0;
    /**
     * Public field with the same value as ViewHolder's own itemView, which it hides by name.
     */
    public View itemView;

    public DownloadViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.itemView = itemView;
        // Casts the row's context to Activity, so the row must be inflated with an Activity
        // context.
        chapter.setTypeface(FontHelper.getRegularTypeface((Activity) this.itemView.getContext()));
    }

    public void setChapterTitle(String title) {
        chapter.setText(title);
    }

    /**
     * The label keeps the float and the bar takes it truncated; 42.5 shows "42.5%" and fills 42.
     */
    public void setProgress(float percent) {
        progress_txt.setText(percent+"%");
        progress_bar.setProgress((int) percent);
    }

    public void setSecondaryProgress(float percent) {
        progress_bar.setSecondaryProgress((int) percent);
    }


    public int getSecondaryProgress(){
        return progress_bar.getSecondaryProgress();
    }

    /**
     * Hides both buttons; showDownloadButton shows only the download one.
     */
    public void hideButtons() {
        list_btn.setVisibility(View.GONE);
        download_btn.setVisibility(View.GONE);
    }

    public void showDownloadButton() {
        list_btn.setVisibility(View.GONE);
        download_btn.setVisibility(View.VISIBLE);
    }

    public void showLockIcon() {
        lock_icon.setVisibility(View.VISIBLE);
    }

    public void hideLockIcon() {
        lock_icon.setVisibility(View.GONE);
    }
}
