/*
 * Adapter that turns a list of ExamSubject items into rows, using a subject row or a loading row
 * depending on each item's type. The list comes in through the constructor and is used as is, so
 * the caller's later changes show up after a notify call.
 */
package com.soldedor.teacherapp.examRoutine.examlisting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ProgressViewHolder;

import java.util.List;
import java.util.Objects;

public class ExamSubjectAdapter extends BaseListAdapter<ExamSubject> {

    /**
     * These two values are the only ones getItemViewType returns, and onCreateViewHolder matches
     * on them.
     */
    private final int VIEW_TYPE_SUBJECT = 0;
    private final int VIEW_TYPE_LOADING = 1;

    /**
     * Removes and returns the item at position, which must be a valid index or List.remove throws;
     * it sends both a single-item notice and a full refresh.
     */
    public ExamSubject removeItem(int position) {
        final ExamSubject model = items.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
        return model;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the two constants returns null; getItemViewType never produces
        // one.
        RecyclerView.ViewHolder holder = null;

        if (viewType == VIEW_TYPE_SUBJECT) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.exam_subject_row, parent, false);
            holder = new ExamSubjectViewHolder(itemView);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.layout_loading_item, parent, false);
            holder = new ProgressViewHolder(itemView);
        }
        return holder;
    }

    public ExamSubjectAdapter(List<ExamSubject> list) {
        // Stores the caller's list reference, so the caller and the adapter see one list.
        this.items = list;
    }

    @Override
    public int getItemViewType(int position) {
        // Objects.equals treats a null type as not "load", so such items get a subject row.
        return Objects.equals(items.get(position).getType(), "load") ? VIEW_TYPE_LOADING : VIEW_TYPE_SUBJECT;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ExamSubjectViewHolder) {
            ExamSubjectViewHolder itemHolder = (ExamSubjectViewHolder) holder;
            itemHolder.setSubject(items.get(position).getSubjectName());
            // Shows the exam time, then four spaces, then the exam date.
            itemHolder.setDateTime(items.get(position).getExamTime() + "    " + items.get(position).getExamDate());
        } else if (holder instanceof ProgressViewHolder) {
            ProgressViewHolder loadingHolder = (ProgressViewHolder) holder;
            loadingHolder.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }
}
