/*
 * Shows a paged list of student records in a RecyclerView, where any record whose uid is "load"
 * becomes a progress row instead of a student row. getItemViewType picks the view type from that
 * marker, onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills
 * in name, roll and photo or starts the spinner. Tapping a student row opens the profile screen
 * with that student's image, id, name and roll as extras. The list is the one passed in by the
 * owner, so changes made there show once the adapter is notified.
 */
package com.soldedor.teacherapp.studentteacher.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;
import com.soldedor.sugarrecord.StudentObject;
import com.soldedor.teacherapp.studentprofile.StudentProfileActivity;
import com.soldedor.util.customView.ProgressViewHolder;

import java.util.List;

public class StudentAdapter extends BaseListAdapter<StudentObject> {
    /**
     * Codes returned by getItemViewType and read back in onCreateViewHolder; the two must stay
     * distinct.
     */
    private final int viewTypeItem = 0, viewTypeLoading = 1;

    public StudentAdapter(List<StudentObject> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A view type other than these two codes leaves the holder null.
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
        // Calling equals on the literal keeps a null uid from throwing; such a record is shown as
        // a normal student row.
        return "load".equals(items.get(position).getUid()) ? viewTypeLoading : viewTypeItem;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof StudentViewHolder) {
            final StudentViewHolder studentViewHolder = (StudentViewHolder) holder;

            studentViewHolder.setName(items.get(position).getName());
            // The "Roll No.: " prefix makes the text non-empty, so setSubname always shows the
            // subtitle here, even for a blank roll.
            studentViewHolder.setSubname("Roll No.: " + items.get(position).getRoll());
            studentViewHolder.loadImage(items.get(position).getImage());

            // Each click reads the item at the position captured when this row was bound.
            studentViewHolder.rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), StudentProfileActivity.class);
                    intent.putExtra("simage", items.get(position).getImage());
                    intent.putExtra("student_id", items.get(position).getStudent_id());
                    intent.putExtra("sname", items.get(position).getName());
                    intent.putExtra("sroll", items.get(position).getRoll());
                    view.getContext().startActivity(intent);

                }
            });
            // Keeps this holder out of RecyclerView's reuse pool, so each bound student row keeps
            // its own holder.
            studentViewHolder.setIsRecyclable(false);

        } else if (holder instanceof ProgressViewHolder) {
            ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
            progressViewHolder.progressBar.setIndeterminate(true);
        }
    }


    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return items == null ? 0 : items.size();
    }

    /**
     * Example: removing index 2 from five items returns that item, leaves four, and sends both a
     * single-removal notice and a full refresh.
     */
    public StudentObject removeItem(int position) {
        final StudentObject model = items.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
        return model;
    }

}
