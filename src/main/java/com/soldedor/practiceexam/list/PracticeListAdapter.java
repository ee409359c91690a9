/*
 * Adapts a list of PracticeListItem into RecyclerView rows. Entries whose type is "load" get a
 * progress row; the rest are bound into PracticeListView. Tapping a row opens
 * PracticeExamWebActivity for that exam's practiceexammasterid. The mode string changes only the
 * launch extras.
 */
package com.soldedor.practiceexam.list;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;
import com.soldedor.practiceexam.PracticeExamWebActivity;
import com.soldedor.util.customView.ProgressViewHolder;

import java.util.List;

public class PracticeListAdapter extends BaseListAdapter<PracticeListItem> {
    private final int viewTypeItem = 0;
    private final int viewTypeLoading = 1;
    private String mode;

    /**
     * The list is kept by reference, so the owner's changes show after it calls
     * notifyDataSetChanged.
     */
    public PracticeListAdapter(List<PracticeListItem> items,String mode) {
        this.items = items;
        this.mode=mode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        android.view.View view;
        if (viewType == viewTypeItem) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_practice, parent, false);
            return new PracticeListView(view);
        } else if (viewType == viewTypeLoading) {
            view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            return new ProgressViewHolder(view);
        }
        // getItemViewType returns only 0 or 1, so this null is reached only by an unknown view
        // type.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        String t = items.get(position).getType();
        return (t == "load") ? viewTypeLoading : viewTypeItem;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof PracticeListView) {
            final PracticeListView view = (PracticeListView) holder;
            view.setChapters(items.get(position).getNumberOfChapters());
            view.setCreatedDate(items.get(position).getDate());
            view.setCreatedTime(items.get(position).getTime());
            view.setFullMark(items.get(position).getFullMark());
            view.setPracticedTime(items.get(position).getAnswerViewedTime());
            // Serial numbers are 1-based: position 0 shows "1".
            view.setIndex(String.valueOf(position + 1));
            // The position captured at bind time is used later to look up the exam id on click.
            view.rowView.setOnClickListener((View v) -> openPracticeExam(view, position, v));
        } else if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    private void openPracticeExam(PracticeListView view, int position, View v) {

        Intent intent = new Intent(view.rowView.getContext(), PracticeExamWebActivity.class);
        // Only "WS" mode adds "noq" = "10"; the list activity passes "Practice", so its launches
        // carry just the exam id and empty "ids" and "mark".
        if(mode.equals("WS")){
            intent.putExtra("noq", "10");
        }
        intent.putExtra("ids", "");
        intent.putExtra("mark", "");
        intent.putExtra("practiceexammasterid", items.get(position).getPracticeExamMasterId());
        view.rowView.getContext().startActivity(intent);
    }
}
