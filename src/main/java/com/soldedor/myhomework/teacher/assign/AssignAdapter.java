/*
 * Feeds a RecyclerView with student rows and a trailing loading row, choosing the layout from each
 * item's type string. Each student row shows a name, a picture and a checkbox whose state is
 * written back into the item. Every toggle recounts the selected items across the whole list and
 * pushes that count to the activity's static button label.
 */
package com.soldedor.myhomework.teacher.assign;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ProgressViewHolder;

import java.util.List;

public class AssignAdapter extends BaseListAdapter<AssignStudentItem> {
    Activity activity;
    /**
     * These are the only two codes getItemViewType returns, so the null return at the end of
     * onCreateViewHolder is not reached.
     */
    private final int itemViewType = 0;
    private final int loadingViewType = 2;

    public AssignAdapter(Activity activity, List<AssignStudentItem> students) {
        this.activity = activity;
        items = students;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == itemViewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_assign_hw, parent, false);
            return new AssignView(view);
        } else if (viewType == loadingViewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_loading_item, parent, false);
            return new ProgressViewHolder(view);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // An item whose type is "load" is the placeholder row the activity adds while a page is
        // fetched. Any other type, including the blank default, is a student row.
        switch (items.get(position).getType()) {
            case "load":
                return loadingViewType;
            default:
                return itemViewType;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof AssignView) {
            final AssignView view = (AssignView) holder;
            view.setStudentName(items.get(position).getFirstName() + " " + items.get(position).getLastName());
            view.loadImage(items.get(position).getImageUrl());
            // The old listener is cleared before setChecked, so restoring the stored state does
            // not fire it and write into another item or recount.
            view.selected.setOnCheckedChangeListener(null);
            view.selected.setChecked(items.get(position).isSelected());
            view.selected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    items.get(position).setSelected(isChecked);
                    // Counts over all items instead of adding or subtracting one, so the label
                    // stays right whatever the earlier state was. Loading rows always count as
                    // unselected.
                    int selectedCount = 0;
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).isSelected()) {
                            selectedCount++;
                        }
                    }
                    AssignStudentActivity.updateButtonCount(selectedCount);
                }
            });
            view.rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickedView) {
                    // Tapping anywhere on the row flips the checkbox, which then runs the
                    // checked-change listener above.
                    view.selected.setChecked(!view.selected.isChecked());
                }
            });
            // Keeps this holder out of the recycling pool, so each bound row keeps its own view
            // and listeners.
            view.setIsRecyclable(false);
        } else if (holder instanceof ProgressViewHolder) {
            ProgressViewHolder viewHolder = (ProgressViewHolder) holder;
            viewHolder.progressBar.setIndeterminate(true);
        }
    }
}
