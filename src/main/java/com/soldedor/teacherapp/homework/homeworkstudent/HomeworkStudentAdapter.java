/*
 * Shows a list of students, each with a name, a roll number, a photo and a four-level rating
 * control, plus a spinner row shown while more rows load. getItemViewType picks the layout,
 * onCreateViewHolder inflates it and onBindViewHolder fills it from the shared items list. A
 * rating click writes a one-letter code back into the same list entry and then refreshes the whole
 * list. The rebind then shows the new selection. Users whose management preference is "y" cannot
 * change ratings.
 */
package com.soldedor.teacherapp.homework.homeworkstudent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.ListItemModel;
import com.soldedor.util.PrefKeys;
import com.soldedor.util.customView.ProgressViewHolder;

import java.util.ArrayList;

public class HomeworkStudentAdapter extends BaseListAdapter<ListItemModel> {
    /**
     * Holds whichever student holder was bound most recently; it is overwritten on every bind.
     */
    HomeworkStudentViewHolder boundHolder;

    /**
     * The two view-type values below must match what getItemViewType returns, because
     * onCreateViewHolder switches on them.
     */
    private final int viewTypeItem = 0;
    private final int viewTypeLoading = 1;

    public HomeworkStudentAdapter(ArrayList<ListItemModel> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == viewTypeItem) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.hwstudent_row, parent, false);
            return new HomeworkStudentViewHolder(v);
        } else if (viewType == viewTypeLoading) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent,
                    false);
            return new ProgressViewHolder(v);
        }
        // Only the two values from getItemViewType reach this method, so this fallback is not
        // expected to run.
        return null;

    }

    @Override
    public int getItemViewType(int position) {
        // A row whose name is the "load" marker gets the spinner layout; every other row gets the
        // student layout.
        return items.get(position).getName() == "load" ? viewTypeLoading : viewTypeItem;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HomeworkStudentViewHolder) {
            boundHolder = (HomeworkStudentViewHolder) holder;
            // The ListItemModel fields are reused here: the item id holds the shown name, time
            // holds the roll number, date holds the photo URL and description holds the rating
            // code.
            boundHolder.setName((CharSequence) items.get(position).getItemId());
            boundHolder.setRollNo(items.get(position).getTime());
            boundHolder.loadImage(items.get(position).getDate());
            boundHolder.attendanceButton.setSelected(items.get(position).getDescription());

            // Each listener keeps the position it was bound at. The ratings map to "n", "a", "g"
            // and "e" for poor, average, good and excellent. notifyDataSetChanged rebinds every
            // row, so setSelected redraws the chosen button.
            boundHolder.attendanceButton.poorButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String isManagement = readStringPref(view.getContext(), PrefKeys.isManagementKey);
                    // The check lowercases the preference first, so "Y" and "y" both block
                    // editing.
                    if (!isManagement.toLowerCase().equals("y")) {
                        ListItemModel item = items.get(position);
                        item.setDescription("n");
                        items.set(position, item);
                        notifyDataSetChanged();
                    }
                }
            });
            boundHolder.attendanceButton.averageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String isManagement = readStringPref(view.getContext(), PrefKeys.isManagementKey);
                    if (!isManagement.toLowerCase().equals("y")) {
                        ListItemModel item = items.get(position);
                        item.setDescription("a");
                        items.set(position, item);
                        notifyDataSetChanged();
                    }
                }
            });
            boundHolder.attendanceButton.goodButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String isManagement = readStringPref(view.getContext(), PrefKeys.isManagementKey);
                    if (!isManagement.toLowerCase().equals("y")) {
                        ListItemModel item = items.get(position);
                        item.setDescription("g");
                        items.set(position, item);
                        notifyDataSetChanged();
                    }
                }
            });
            boundHolder.attendanceButton.excellentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String isManagement = readStringPref(view.getContext(), PrefKeys.isManagementKey);
                    if (!isManagement.toLowerCase().equals("y")) {
                        ListItemModel item = items.get(position);
                        item.setDescription("e");
                        items.set(position, item);
                        notifyDataSetChanged();
                    }
                }
            });

        } else if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public ListItemModel removeItem(int position) {
        // Notifying the single removal and then the full data set makes every row rebind. Rows
        // below the removed one then get listeners tied to their new positions.
        final ListItemModel item = items.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
        return item;
    }



}
