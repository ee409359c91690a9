/*
 * Shows a list of file name strings as numbered rows, each with a delete button. The adapter
 * stores the caller's list itself, so a delete also removes the entry from the list the caller
 * holds. After a removal, the rows that follow are rebound so their numbers and remembered
 * positions stay in step with the list.
 */
package com.soldedor.teacherlanding.tlanding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ProgressViewHolder;

import java.util.List;

public class TeacherFileAdapter extends BaseListAdapter<String> {

    /**
     * Assigns the list reference, not a copy; later changes made by the caller show up after the
     * next notify.
     */
    public TeacherFileAdapter(List<String> fileList, Activity activity) {
        this.items = fileList;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.row_teacherfilelist, parent, false);
        return new FileListView(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof FileListView) {
            final FileListView fileListView = (FileListView) holder;
            fileListView.setMname(items.get(position));
            // Numbers start at 1, so position 0 shows "1.".
            fileListView.setMno("" + (position + 1) + ".");
            fileListView.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time. Example: with four files, deleting
                    // row 1 leaves three, then rows 1 and 2 rebind as "2." and "3." with their new
                    // positions.
                    items.remove(position);
                    notifyItemRemoved(position);
                    // Rebind the following rows so their numbering and positions are refreshed
                    for (int i = position; i < items.size(); i++) {
                        notifyItemChanged(i);
                    }
                }
            });
        } else if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }
}
