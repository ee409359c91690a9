/*
 * Feeds a RecyclerView from a list of MarkItem rows. getItemViewType picks either a mark row or a
 * loading row for each position. onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills a mark row with alternating shading and its subject, theory and practical
 * marks. The adapter keeps the list it was given, so later changes to that list appear after the
 * usual notify calls.
 */
package com.soldedor.marks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ProgressViewHolder;

import java.util.List;

public class MarksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These two values must match the 0 and 1 returned by getItemViewType, since
     * onCreateViewHolder compares against them.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private List<MarkItem> items;

    public MarksAdapter(List<MarkItem> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than the two handled here.
        RecyclerView.ViewHolder vh = null;
        if (viewType == VIEW_TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_marks, parent, false);
            vh = new MarksListViewHolder(v);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            vh = new ProgressViewHolder(v);
        }
        return vh;
    }

    @Override
    public int getItemViewType(int position) {
        // The uid is compared with == against the "load" literal, so only that same String
        // instance gives loading type 1; any other uid, including null, gives mark row type 0.
        return items.get(position).getUid() == "load" ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MarksListViewHolder) {
            MarksListViewHolder marksListViewHolder = (MarksListViewHolder) holder;
            // Holders are recycled, so the background is set on every bind: even positions get
            // gray and odd ones gray2, e.g. position 3 is gray2.
            if (position % 2 == 0)
                marksListViewHolder.container.setBackgroundColor(marksListViewHolder.rootView.getContext().getResources().getColor(R.color
                        .gray));
            else
                marksListViewHolder.container.setBackgroundColor(marksListViewHolder.rootView.getContext().getResources().getColor(R.color
                        .gray2));
            // The theory mark is shown through setTotalMark and the practical mark through
            // setPassMark.
            marksListViewHolder.setSub(items.get(position).getSubjectName());
            marksListViewHolder.setTotalMark(items.get(position).getTheoryMark());
            marksListViewHolder.setPassMark(items.get(position).getPracticalMark());

        } else if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return items == null ? 0 : items.size();
    }

}
