/*
 * A titled, horizontally scrolling row of videos, backed by a VideoListAdapter. Inflating the
 * layout into this LinearLayout yields the list and title views. The adapter works over a single
 * ArrayList that this view creates and keeps. setList refills that same list object in place and
 * notifies the adapter, so both always share it.
 */
package com.soldedor.liveclass.videos;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.eclass.video.videolist.VideoItem;
import com.soldedor.midasstudent.R;

import java.util.ArrayList;

public class HorizontalList extends LinearLayout {

    View rootView;
    RecyclerView recyclerView;
    TextView titleView;
    VideoListAdapter adapter;
    ArrayList<VideoItem> items = null;
    Context context;

    public HorizontalList(Context context) {
        super(context);
        this.context = context;
        initViews(context);
    }

    public HorizontalList(Context context,
                          AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context);
    }

    /**
     * The context passed to either constructor must be an Activity, or the cast used to build the
     * adapter fails with ClassCastException.
     */
    private void initViews(Context context) {
        rootView = inflate(context, R.layout.view_horizontallist, this);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.mlist);
        titleView = (TextView) rootView.findViewById(R.id.listtitle);
        items = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        adapter = new VideoListAdapter((Activity) this.context, items);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * The caller's list is copied rather than kept, so later changes to the argument don't reach
     * the adapter; passing an empty list clears the row.
     */
    public void setList(ArrayList<VideoItem> items) {
        this.items.clear();
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    public void hideTitle() {
        titleView.setVisibility(GONE);
    }
}
