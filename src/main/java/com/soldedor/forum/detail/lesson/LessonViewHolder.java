/*
 * Holds one lesson row's views, bound by ButterKnife, together with the state LessonAdapter keeps
 * on the tapped row during a download. That state is the loader dialog, the current download id,
 * the index of the file being fetched and the bind-time progress percent.
 */
package com.soldedor.forum.detail.lesson;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasstudent.R;
import com.soldedor.util.FontHelper;
import com.soldedor.util.customView.LoaderDialog;

public class LessonViewHolder extends RecyclerView.ViewHolder {

    public View rootView;
    /**
     * Download id of the file in flight, reset to 0 when the user confirms a download.
     */
    int downloadState = 0;
    int downloadCount = 0;
    Boolean playable = false;
    int progress=0;
    LoaderDialog loaderDialog;

    @BindView(R.id.chapter)
    TextView chapter;
    @BindView(R.id.download_ic)
    ImageView download_ic;
    @BindView(R.id.lock_icon)
    ImageView lock_icon;
    @BindView(R.id.play_btn)
    ImageView play_btn;
    @BindView(R.id.download_btn)
    ImageView download_btn;

    public LessonViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.rootView = itemView;
        // The row's context must be an Activity for this cast.
        chapter.setTypeface(FontHelper.getTypeface((Activity) rootView.getContext()));
    }


    public void setChapterTitle(String chapterTitle) {
        chapter.setText(chapterTitle);
    }
    public void showPlayButton(){
        play_btn.setVisibility(View.VISIBLE);
        download_ic.setVisibility(View.GONE);
        playable = true;
    }

    public void setProgress(float _progress) {
        // Truncates toward zero: 99.9 becomes 99.
        progress = (int)_progress;
    }
    public int getProgress(){
        return progress;
    }
}
