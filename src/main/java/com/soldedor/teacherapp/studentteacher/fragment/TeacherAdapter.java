/*
 * Shows teacher records in a RecyclerView using the same row layout and holder as the student
 * list, with any record whose uid is "load" shown as a progress row. Each teacher row shows name,
 * class name as subtitle, and photo, and has no click action. Counting and removal work the same
 * way as in the student adapter.
 */
package com.soldedor.teacherapp.studentteacher.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;
import com.soldedor.sugarrecord.TeachersObject;
import com.soldedor.util.customView.ProgressViewHolder;

import java.util.List;

public class TeacherAdapter extends BaseListAdapter<TeachersObject> {
    private final int viewTypeItem = 0, viewTypeLoading = 1;


    public TeacherAdapter(List<TeachersObject> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == viewTypeItem) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.student_row, parent, false);
            holder = new StudentViewHolder(view);
        } else if (viewType == viewTypeLoading) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            holder = new ProgressViewHolder(view);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The literal-first equals keeps a null uid from throwing; such a record is treated as a
        // teacher row.
        return "load".equals(items.get(position).getUid()) ? viewTypeLoading : viewTypeItem;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof StudentViewHolder) {

            StudentViewHolder studentViewHolder = (StudentViewHolder) holder;

            studentViewHolder.setName(items.get(position).getName());
            // The class name is passed as is, so an empty one hides the subtitle and a null one
            // throws inside setSubname.
            studentViewHolder.setSubname(items.get(position).getClass_name());
            studentViewHolder.loadImage(items.get(position).getImage());
            // Keeps this holder out of RecyclerView's reuse pool.
            studentViewHolder.setIsRecyclable(false);

        }else if (holder instanceof ProgressViewHolder) {
            ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
            progressViewHolder.progressBar.setIndeterminate(true);
        }
    }


    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return items == null ? 0 : items.size();
    }


    public TeachersObject removeItem(int position) {
        final TeachersObject model = items.remove(position);
        notifyItemRemoved(position);
        // Both the single removal and a full refresh are signalled after the item leaves the list.
        notifyDataSetChanged();
        return model;
    }
}
