/*
 * Recycler row holder that wraps one HorizontalList, bound by ButterKnife in the constructor, and
 * forwards the list and title calls to it.
 */
package com.soldedor.liveclass.videos;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.eclass.video.videolist.VideoItem;

import java.util.ArrayList;

public class HorizontalView extends RecyclerView.ViewHolder {

    public View rootView;
    @BindView(com.soldedor.midasstudent.R.id.lstvideos)
    HorizontalList lstvideos;

    public HorizontalView(View itemView) {
        super(itemView);
        // Binding has to come first, since it is what sets lstvideos for the forwarding methods.
        ButterKnife.bind(this, itemView);
        this.rootView = itemView;
    }

    public void setList(ArrayList<VideoItem> items) {
        lstvideos.setList(items);
    }

    public void hideTitle() {
        lstvideos.hideTitle();
    }
}
