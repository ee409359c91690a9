/*
 * RecyclerView adapter that shows each string of items as HTML in a KeypointView row. It is built
 * over the fragment's own list, so the fragment changes that list and calls notifyDataSetChanged
 * instead of handing over new data.
 */
package com.soldedor.eclass.keypoint;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;

import java.util.ArrayList;
import java.util.List;

public class KeyPointAdapter extends BaseListAdapter<String> {
    private final int TYPE_KEYPOINT = 0;
    private final int TYPE_OTHER = 1;
    ArrayList<RecyclerView.ViewHolder> holders = new ArrayList<>();

    KeyPointsFragment fragment;

    public KeyPointAdapter(List<String> data, KeyPointsFragment fragment) {
        this.fragment = fragment;
        this.items = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_KEYPOINT:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_keypoint, parent, false);
                return new KeypointView(view);
        }
        // Reached only for a view type other than TYPE_KEYPOINT, which getItemViewType never
        // returns.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_KEYPOINT;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every bind appends the holder, so a holder that is bound again appears in the list more
        // than once.
        holders.add(holder);
        if (holder instanceof KeypointView) {
            ((KeypointView) holder).setQuestionHtml(items.get(position));
        }
    }
}
