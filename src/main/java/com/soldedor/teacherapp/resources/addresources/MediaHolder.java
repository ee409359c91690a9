/*
 * Holds one row of the picked-media list. ButterKnife fills the thumbnail and cancel views from
 * the row view when the holder is built, and loadThumbnail then has Glide draw a local path or URL
 * into the thumbnail.
 */
package com.soldedor.teacherapp.resources.addresources;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.soldedor.midasstudent.R;

/**
 * Row of a picked media file: its thumbnail and a cancel control.
 */
public class MediaHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.cancel)
    public View cancel;

    public MediaHolder(View itemView) {
        super(itemView);
        // Must run before any field is read; until it does, img and cancel are null.
        ButterKnife.bind(this, itemView);
    }

    /**
     * Loads the thumbnail of a local path or a URL.
     */
    public void loadThumbnail(String path) {
        Glide.with(itemView.getContext()).load(path).into(img);
    }
}
