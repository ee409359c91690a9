/*
 * Holds the views of one animated-video row and offers setters for its title, lock icon, play
 * button and download progress; ButterKnife binds the fields in the constructor.
 */
package com.soldedor.allinone.animatedvideosfragment;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasstudent.R;
import com.soldedor.util.FontHelper;
import com.soldedor.util.customView.LoaderDialog;

public class AnimatedVideoView extends RecyclerView.ViewHolder {
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.progress_txt)
    TextView progress_txt;
    @BindView(R.id.lock_icon)
    ImageView lock_icon;
    @BindView(R.id.play_btn)
    ImageView play_btn;
    @BindView(R.id.download_btn)
    ImageView download_btn;
    @BindView(R.id.container)
    public CardView container;
    @BindView(R.id.chapter)
    TextView chapter;
    public View itemView;
    int status = 0, index = 0;
    /**
     * Set true by showPlayButton and false by hidePlayButton, so it follows whether the play
     * button is shown.
     */
    private Boolean playing=false;
    LoaderDialog downloadProgress;
    AnimatedVideoView(View view) {
        super(view);
        ButterKnife.bind(this, view);
        this.itemView=view;
        // Casts the row's context to Activity for the font lookup, so the row must be inflated
        // with an Activity context.
        chapter.setTypeface(FontHelper.getRegularTypeface((Activity) itemView.getContext()));
    }

    public void setChapterTitle(String text) {
        chapter.setText(text);
    }

    public void setProgress(float progress) {
        // Example: 42.567 shows "42.57%" while the bar gets 42, since the int cast truncates.
        progress_txt.setText(String.format("%.2f", progress) + "%");
        progress_bar.setProgress((int) progress);
    }

    public void hideLockIcon() {
        lock_icon.setVisibility(View.GONE);
    }

    void showPlayButton() {
        play_btn.setVisibility(View.VISIBLE);
        playing=true;
    }

    void hidePlayButton() {
        playing=false;
        play_btn.setVisibility(View.GONE);
    }

    public void setSecondaryProgress(float progress) {
        // Truncated the same way, and read back as an int through getSecondaryProgress.
        progress_bar.setSecondaryProgress((int) progress);
    }

    int getSecondaryProgress() {
        return progress_bar.getSecondaryProgress();
    }
}
