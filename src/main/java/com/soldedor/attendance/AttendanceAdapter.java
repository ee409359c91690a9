/*
 * Feeds attendance records into a RecyclerView with two row kinds: a normal attendance row and a
 * loading-spinner row. The list passed to the constructor becomes the adapter's items, so the
 * owning screen updates it in place and then calls notifyDataSetChanged. Binding copies each
 * record's two dates, day and attendance code into AttendanceViewHolder and stripes the rows by
 * position.
 */
package com.soldedor.attendance;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;
import com.soldedor.sugarrecord.AttendanceObject;
import com.soldedor.util.customView.ProgressViewHolder;

import java.util.List;

public class AttendanceAdapter extends BaseListAdapter<AttendanceObject> {
    /**
     * View type codes: getItemViewType returns one of them and onCreateViewHolder inflates by
     * them.
     */
    private final int viewTypeItem = 0;
    private final int viewTypeLoading = 1;

    public AttendanceAdapter(List<AttendanceObject> setbooks) {
        // Keeps the caller's list reference rather than a copy, so the caller's later changes
        // appear after a notify call.
        this.items = setbooks;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                     int viewType) {
        if (viewType == viewTypeItem) {
            View Header = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_attendance, parent, false);
            return new AttendanceViewHolder(Header);
        } else if (viewType == viewTypeLoading) {
            View Header = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_loading_item, parent, false);
            return new ProgressViewHolder(Header);
        }
        // Reached only for a view type other than 0 or 1, which getItemViewType never returns.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // A record for which this == comparison with "load" holds gets the progress row; every
        // other record gets an attendance row.
        return items.get(position).getUid() == "load" ? viewTypeLoading : viewTypeItem;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {

        if (holder instanceof AttendanceViewHolder) {
            AttendanceViewHolder viewHolder = (AttendanceViewHolder) holder;
            viewHolder.setDateAd(items.get(position).getAttendancedate());
            viewHolder.setDateBs(items.get(position).getBsdate());
            viewHolder.setDay(items.get(position).getDays());
            viewHolder.setAttendance(items.get(position).getAttendance());


            // Stripes rows by index: position 0 is gray, 1 is gray2, 2 is gray again, and so on.
            if (position % 2 == 0) {
                viewHolder.container.setBackgroundColor(viewHolder.rootView.getContext().getResources().getColor(R.color.gray));
            } else {
                viewHolder.container.setBackgroundColor(viewHolder.rootView.getContext().getResources().getColor(R.color.gray2));
            }

        } else if (holder instanceof ProgressViewHolder) {
            ProgressViewHolder loadingViewHolder = (ProgressViewHolder) holder;
            // The progress row shows no record data; it only needs its bar set to indeterminate.
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }
}
