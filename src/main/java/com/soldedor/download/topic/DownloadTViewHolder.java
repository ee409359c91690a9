/*
 * Holds one topic row of the download list, with its child views bound by ButterKnife in the
 * constructor. Setters update the title, the primary progress as both text and bar, the secondary
 * buffer progress, and the lock and play icons. The playable flag follows the play button's
 * visibility, being set true when it is shown and false when it is hidden.
 */
package com.soldedor.download.topic;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.util.FontHelper;
import com.soldedor.util.customView.LoaderDialog;

public class DownloadTViewHolder extends RecyclerView.ViewHolder {


    @BindView(com.soldedor.midasstudent.R.id.container)
    public RelativeLayout container;

    @BindView(com.soldedor.midasstudent.R.id.progress_bar)
    ProgressBar progress_bar;

    @BindView(com.soldedor.midasstudent.R.id.progress_txt)
    TextView progress_txt;

    @BindView(com.soldedor.midasstudent.R.id.chapter)
    TextView chapter;

    @BindView(com.soldedor.midasstudent.R.id.lock_icon)
    ImageView lock_icon;

    @BindView(com.soldedor.midasstudent.R.id.play_btn)
    ImageView play_btn;

    @BindView(com.soldedor.midasstudent.R.id.download_btn)
    ImageView download_btn;

    public View rootView;

    int position = 0;
    LoaderDialog dialog;
    int progressValue = 0;
    Boolean playable = false;

    public DownloadTViewHolder(View itemView) {
        super(itemView);
        // Binding must come before the typeface call, which uses the bound chapter view.
        ButterKnife.bind(this, itemView);
        rootView = itemView;
        // Needs the row's context to be an Activity, or the cast throws.
        chapter.setTypeface(FontHelper.getRegularTypeface((Activity) rootView.getContext()));

    }

    public void setTitle(String title){
        chapter.setText(title);
    }
    /**
     * The text keeps the float as given, while the bar gets it truncated; e.g. 42.5 shows "42.5%"
     * and fills the bar to 42.
     */
    public void setProgress(float value){
        progress_txt.setText(value + "%");
        progress_bar.setProgress((int) value);
    }

    public void hideLockIcon() {
        lock_icon.setVisibility(View.GONE);
    }

    public void showPlayButton() {
        play_btn.setVisibility(View.VISIBLE);
        playable = true;
    }

    public void hidePlayButton() {
        playable = false;
        play_btn.setVisibility(View.GONE);
    }

    public void setBufferProgress(float progress) {
        progress_bar.setSecondaryProgress((int) progress);
    }

    /**
     * Returns the secondary progress, which setBufferProgress already truncated to an int.
     */
    public  int getBufferProgress() {
        return progress_bar.getSecondaryProgress();
    }
}
