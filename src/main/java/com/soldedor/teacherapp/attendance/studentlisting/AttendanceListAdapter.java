/*
 * Backs the take-attendance list. Each ListItemModel in the shared items list is drawn either as a
 * student row with mark buttons or as a loading row, chosen by its name. A button tap writes "y",
 * "n" or "l" into that item's description and redraws the list, so the model list itself holds the
 * current marks. The list given to the constructor is the fragment's students list, so these
 * writes and the fragment's page merges act on the same objects that buildAttendanceJson later
 * reads.
 */
package com.soldedor.teacherapp.attendance.studentlisting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.ListItemModel;
import com.soldedor.util.customView.ProgressViewHolder;

import java.util.ArrayList;

public class AttendanceListAdapter extends BaseListAdapter {

    /**
     * View types returned by getItemViewType and matched in onCreateViewHolder to pick the row or
     * the loading layout.
     */
    private final int TYPE_ITEM = 0;
    private final int TYPE_LOADING = 1;

    /**
     * Overwritten on every bind, so it only ever refers to the most recently bound student row.
     */
    StudentListingViewHolder currentHolder;

    public AttendanceListAdapter(ArrayList<ListItemModel> ap_ArrayList) {
        this.items = ap_ArrayList;
    }


    @Override
    public Object removeItem(int position) {
        // Returns the typed model from removeItem2 through the base adapter's signature.
        return removeItem2(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        RecyclerView.ViewHolder viewHolder = null;

        if (i == TYPE_ITEM) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.take_attendance_row, parent, false);
            viewHolder = new StudentListingViewHolder(itemView);
        } else if (i == TYPE_LOADING) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            viewHolder = new ProgressViewHolder(itemView);
        }

        return viewHolder;
    }

    /**
     * Picks the layout for a position by comparing the item's name with the "load" literal.
     */
    @Override
    public int getItemViewType(int position) {
        ListItemModel listItemModel = (ListItemModel) items.get(position);

        return ((listItemModel.getName() == "load") ? TYPE_LOADING : TYPE_ITEM);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof StudentListingViewHolder) {
            currentHolder = (StudentListingViewHolder) holder;

            // The visible name, roll number, photo and selected mark come from getItemId, getTime,
            // getDate and getDescription. The getDescription value is also what
            // buildAttendanceJson upper-cases and sends as Status.
            currentHolder.setName((CharSequence) ((ListItemModel) items.get(position)).getItemId());
            currentHolder.setRollNo(((ListItemModel) items.get(position)).getTime());
            currentHolder.loadPhoto(((ListItemModel) items.get(position)).getDate());

            currentHolder.attendanceButton.setSelected(((ListItemModel) items.get(position)).getDescription());
            // Each listener captures the position it was bound at and re-reads the item there on
            // click. After setting the mark, notifyDataSetChanged rebinds every row, so the button
            // selection redraws from the new description.
            currentHolder.attendanceButton.positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ListItemModel listItemModel = (ListItemModel) items.get(position);
                    listItemModel.setDescription("y");
                    // The same object is stored back; the mark was already changed on that
                    // instance by setDescription.
                    items.set(position, listItemModel);
                    notifyDataSetChanged();
                }
            });
            currentHolder.attendanceButton.negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ListItemModel listItemModel = (ListItemModel) items.get(position);
                    listItemModel.setDescription("n");
                    items.set(position, listItemModel);
                    notifyDataSetChanged();
                }
            });
            currentHolder.attendanceButton.lateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ListItemModel listItemModel = (ListItemModel) items.get(position);
                    listItemModel.setDescription("l");
                    items.set(position, listItemModel);
                    notifyDataSetChanged();
                }
            });

        } else if (holder instanceof ProgressViewHolder) {
            ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
            // The loading row shows an endless spinner and has no data to bind.
            progressViewHolder.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (items == null) ? 0 : items.size();
    }

    public ListItemModel removeItem2(int position) {
        // Both notifications are sent. The full change rebinds every row, which refreshes the
        // positions captured by the button listeners after the shift.
        ListItemModel lim = (ListItemModel) items.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
        return lim;
    }

}
