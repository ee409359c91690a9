/*
 * Shows SelectParentActivity's students as rows with checkboxes. Each tick is stored in the row's
 * ListItemModel selected flag, not in the view, so the activity can read the choice back through
 * getItems. The row's role picks the availability flag that controls the checkbox: Parent reads
 * url, Teacher code, Student author, and any other role uses "n". Tapping a row's body only warns
 * about unavailable users.
 */
package com.soldedor.teacherapp.messenger.options.selectparent;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.ListItemModel;
import com.soldedor.util.customView.ProgressViewHolder;
import com.soldedor.util.customView.SnackbarHelper;

import java.util.List;

public class SelectParentAdapter extends BaseListAdapter<ListItemModel> {

    private final int TYPE_USER = 0;

    private final int TYPE_LOADING = 1;

    private final int TYPE_DISABLED = 2;

    /**
     * Used only to find the att_parent view that anchors the error snackbar.
     */
    Activity activity;

    /**
     * Routes the base class's removal hook to removeItem.
     */
    @Override
    public ListItemModel removeAt(int position) {
        return removeItem(position);
    }

    public SelectParentAdapter(Activity con, List<ListItemModel> items) {
        this.items = items;
        activity = con;
    }

    /**
     * Both person types inflate the same select_row layout into ContactViewHolder; a view type
     * outside the three constants returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_USER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.select_row, parent, false);
            return new ContactViewHolder(view);
        } else if (viewType == TYPE_DISABLED) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.select_row, parent, false);
            return new ContactViewHolder(view);
        } else if (viewType == TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_loading_item, parent, false);
            return new ProgressViewHolder(view);
        } else {
            return null;
        }
    }

    /**
     * "load".equals returns false instead of throwing when the name is null; every other row uses
     * TYPE_DISABLED.
     */
    @Override
    public int getItemViewType(int position) {
        return "load".equals(items.get(position).getName()) ? TYPE_LOADING : TYPE_DISABLED;
    }

    /**
     * Returns the live list, not a copy; SelectParentActivity reads each getSelected from it when
     * building the chat.
     */
    @Override
    public List<ListItemModel> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder w, final int position) {
        if (w instanceof ContactViewHolder) {
            final ContactViewHolder holder = (ContactViewHolder) w;
            holder.setName(items.get(position).getItemId());
            holder.setSubname(items.get(position).getTime());
            holder.setImage(items.get(position).getDate());
            if (items.get(position).getEmail().equals("Parent")) {
                holder.setAvailable(items.get(position).getUrl());
            } else if (items.get(position).getEmail().equals("Teacher")) {
                holder.setAvailable(items.get(position).getCode());
            } else if (items.get(position).getEmail().equals("Student")) {
                holder.setAvailable(items.get(position).getAuthor());
            } else {
                holder.setAvailable("n");
            }

            // A row whose selection was never set throws here, and the catch leaves the box
            // unchanged.
            try {
                holder.selectBox.setChecked(items.get(position).getSelected());
            } catch (NullPointerException e) {
            }

            // toggles the selection; an unset selection counts as unchecked
            holder.selectBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The tick is flipped in the model rather than read from the box, so model
                        // and box stay in step only while every change goes through this listener.
                        if (items.get(position).getSelected()) {
                            items.get(position).setSelected(false);

                        } else {
                            items.get(position).setSelected(true);

                        }
                    } catch (NullPointerException e) {
                        items.get(position).setSelected(true);

                    }


                }
            });


            holder.rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Tapping the row body does not tick it. It warns only when none of the code,
                    // url and author flags is "y", whatever the role, whereas setAvailable reads
                    // one flag per role.
                    if (!items.get(position).getCode().toLowerCase().equals("y") && !items.get(position).getUrl().toLowerCase().equals("y") && !items.get(position).getAuthor().toLowerCase().equals("y")) {
                        SnackbarHelper.showErrorSnackbar(activity, activity.findViewById(R.id.att_parent), "This user is not available on Brightboard App.");
                    }
                }
            });

            // Not recycled, so the position captured by both listeners stays with this row's
            // views.
            holder.setIsRecyclable(false);
        } else if (w instanceof ProgressViewHolder) {
            ProgressViewHolder p = (ProgressViewHolder) w;
            p.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return (items == null) ? 0 : items.size();
    }


    /**
     * Removes and returns the item, then rebinds every row so the listeners capture the shifted
     * positions; an index outside the list throws IndexOutOfBoundsException.
     */
    public ListItemModel removeItem(int position) {
        final ListItemModel model = items.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
        return model;
    }
}
