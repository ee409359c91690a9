/*
 * Adapts VideoViewHolder for reference lists by forwarding thumbnail, name and subname calls to
 * the video row's own loadImage, setMname and setMsubname.
 */
package com.soldedor.eclass.reference.list;

import android.view.View;

import com.soldedor.eclass.video.videolist.VideoViewHolder;

/**
 * Row of a reference or video list on row_teacher_online: the video row's views under the names
 * the reference lists use.
 */
public class ReferenceViewholder extends VideoViewHolder {

    public ReferenceViewholder(View itemView) {
        super(itemView);
    }

    public void loadThumbnail(String url) {
        loadImage(url);
    }

    public void setName(String name) {
        setMname(name);
    }

    public void setSubname(String subname) {
        setMsubname(subname);
    }
}
