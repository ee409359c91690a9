/*
 * Lists practice entries as numbered rows and opens the matching mockup question when a row is
 * tapped. Each row is inflated from row_practice into a PracticeListView and filled from the
 * PracticeItem at its position. Its click handler starts MockupQuestionActivity with that item's
 * master id.
 */
package com.soldedor.eclasslanding.chaptertab.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.eclasslanding.chaptertab.activity.MockupQuestionActivity;
import com.soldedor.eclasslanding.chaptertab.model.PracticeItem;
import com.soldedor.midasstudent.R;
import com.soldedor.practiceexam.list.PracticeListView;

import java.util.List;

public class ChapterPracticeAdapter extends BaseListAdapter<PracticeItem> {

    public ChapterPracticeAdapter(List<PracticeItem> items) {
        // The caller's list itself becomes items; it is not copied.
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_practice, parent, false);
        return new PracticeListView(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PracticeListView viewHolder = (PracticeListView) holder;
        // Every row shows "All" for chapters and an empty practiced time. The index is 1-based, so
        // position 0 shows 1.
        viewHolder.setChapters("All");
        viewHolder.setCreatedDate(items.get(position).getCreatedDate());
        viewHolder.setCreatedTime(items.get(position).getCreatedTime());
        viewHolder.setFullMark(items.get(position).getFullMark());
        viewHolder.setPracticedTime("");
        viewHolder.setIndex(String.valueOf(position + 1));
        // The position is captured when the row is bound, and a click opens the item at that
        // index.
        viewHolder.rowView.setOnClickListener(v -> { openMockupQuestion(viewHolder, position, v);});
    }

    private void openMockupQuestion(PracticeListView viewHolder, int position, View v) {
        Intent intent = new Intent(viewHolder.rowView.getContext(), MockupQuestionActivity.class);
        // The "masterid" extra makes MockupQuestionActivity load by master id instead of by
        // subject id.
        intent.putExtra("masterid", items.get(position).getMasterId());
        viewHolder.rowView.getContext().startActivity(intent);
    }

}
