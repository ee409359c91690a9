/*
 * Renders ExamSubject items as rows, each with "time    date" on one line and the subject name on
 * another, or as a progress row. getItemViewType picks the view type, onCreateViewHolder inflates
 * the matching layout and onBindViewHolder fills it. The adapter keeps the caller's list, so the
 * fragment changes that list in place and then calls notifyDataSetChanged.
 */
package com.soldedor.exam;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ProgressViewHolder;

import java.util.List;

public class ExamSubjectAdapter extends BaseListAdapter<ExamSubject> {
    private final int viewTypeItem = 0, viewTypeLoading = 1;

    public ExamSubjectAdapter(List<ExamSubject> data) {
        // Holds the given list itself, so later changes to it show after a notify.
        items = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        if (viewType == viewTypeItem) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_exam_subject, parent, false);
            viewHolder = new ExamSubjectViewHolder(view);
        } else if (viewType == viewTypeLoading) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            viewHolder = new ProgressViewHolder(view);
        } else {
            // getItemViewType produces only the two known types, so this branch gives null only
            // for other values.
            return null;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // An item whose type is the same reference as the literal "load" gets the loading layout.
        // Every other item, including one with the default empty type, gets the subject row.
        return items.get(position).getType() == "load" ? viewTypeLoading : viewTypeItem;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
        if (holder instanceof ExamSubjectViewHolder) {
            ExamSubjectViewHolder exholder = (ExamSubjectViewHolder) holder;
            // Joins time and date with four spaces, so "10:00" and "Monday" become "10:00
            // Monday".
            exholder.setTimeDate(items.get(position).getExamTime()+
                            "    " +
                            items.get(position).getExamDate()
            );
            exholder.setSubject(items.get(position).getSubjectName());
        } else if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }
}
