/*
 * Binds a list of ListItemModel rows into a RecyclerView, inflating either a person row or a
 * loading spinner depending on the view type, and opens a chat when a person is tapped. The list
 * is the caller's own list object, not a copy. Each row's role string, returned by getEmail,
 * chooses which availability flag the row shows and which flag the tap checks. A tap on an
 * available person starts ChatActivity with a title, a mobile number and a channel key from
 * AppUtils.buildTypedKey. A tap on an unavailable person shows an error snackbar on the activity's
 * att_parent view.
 */
package com.soldedor.teacherapp.messenger.options;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.ListItemModel;
import com.soldedor.teacherapp.messenger.chat.ChatActivity;
import com.soldedor.teacherapp.studentteacher.fragment.StudentViewHolder;
import com.soldedor.util.AppUtils;
import com.soldedor.util.customView.ProgressViewHolder;
import com.soldedor.util.customView.SnackbarHelper;

import java.util.List;

public class MessengerOptionsAdapter extends BaseListAdapter<ListItemModel> {

    private final int TYPE_USER = 0;

    private final int TYPE_LOADING = 1;

    private final int TYPE_DISABLED = 2;

    /**
     * Used only to find the att_parent view that anchors the error snackbars.
     */
    Activity activity;

    /**
     * Routes the base class's removal hook to removeItem, so both paths change the list and notify
     * the view in the same way.
     */
    @Override
    public ListItemModel removeAt(int position) {
        return removeItem(position);
    }

    /**
     * Only the reference is stored, so changes the caller later makes to the list appear after the
     * next notify call.
     */
    public MessengerOptionsAdapter(Activity con, List<ListItemModel> items) {
        this.items = items;
        activity = con;
    }

    /**
     * Both person types use StudentViewHolder and differ only in the inflated layout; a view type
     * outside the three constants returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_USER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.student_row, parent, false);
            return new StudentViewHolder(view);
        } else if (viewType == TYPE_DISABLED) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.disabled_user_row, parent, false);
            return new StudentViewHolder(view);
        } else if (viewType == TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_loading_item, parent, false);
            return new ProgressViewHolder(view);
        } else {
            return null;
        }
    }

    /**
     * Compares getName() with == against the literal "load" to pick TYPE_LOADING; every other row
     * gets TYPE_DISABLED and therefore the disabled_user_row layout.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).getName() == "load" ? TYPE_LOADING : TYPE_DISABLED;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder w, final int position) {
        if (w instanceof StudentViewHolder) {
            final StudentViewHolder holder = (StudentViewHolder) w;
            holder.setName(items.get(position).getItemId());
            holder.setSubname(items.get(position).getTime());
            holder.loadImage(items.get(position).getDate());
            // The role picks the flag passed to highlightRow: Parent reads the url flag, Teacher
            // the code flag and Student the author flag, and any other role passes "n".
            if (items.get(position).getEmail().equals("Parent")) {
                holder.highlightRow(items.get(position).getUrl());
            } else if (items.get(position).getEmail().equals("Teacher")) {
                holder.highlightRow(items.get(position).getCode());
            } else if (items.get(position).getEmail().equals("Student")) {
                holder.highlightRow(items.get(position).getAuthor());
            } else {
                holder.highlightRow("n");
            }
            // The listener reads items.get(position) when the click happens, so it acts on
            // whatever item sits at the bound position at that moment.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String channel = "";
                    if (items.get(position).getEmail().equals("Parent")) {
                        // A Parent is reachable when either the code or the url flag equals "y",
                        // ignoring case. For example, code "Y" with url "n" still opens the chat,
                        // although the row highlight above reads only the url flag.
                        if (items.get(position).getCode().toLowerCase().equals("y") || items.get(position).getUrl().toLowerCase().equals("y")) {
                            Intent i = new Intent(v.getContext(), ChatActivity.class);
                            i.putExtra("mobile", items.get(position).getThumbnail());
                            i.putExtra("title", "Parent of " + items.get(position).getItemId() + " - " + items.get(position).getPhone() + " (" + items.get(position).getSubtitle() + ")");
                            // Parent channels are keyed on the owner id with prefix "P". Teacher
                            // channels use the name with "T" and Student channels the note with
                            // "S", and all three pass "00" as the last part.
                            channel = AppUtils.buildTypedKey(v.getContext(), "P", items.get(position).getOwner(), "00");
                            i.putExtra("channel", channel);
                            v.getContext().startActivity(i);
                        } else {
                            SnackbarHelper.showErrorSnackbar(activity, activity.findViewById(R.id.att_parent), "This user is not available on Brightboard App.");
                        }
                    } else if (items.get(position).getEmail().equals("Teacher")) {
                        // Teacher availability depends only on the code flag.
                        if (items.get(position).getCode().toLowerCase().equals("y")) {
                            Intent i = new Intent(v.getContext(), ChatActivity.class);
                            i.putExtra("title", items.get(position).getItemId());
                            i.putExtra("mobile", items.get(position).getImageUrl());
                            channel = AppUtils.buildTypedKey(v.getContext(), "T", items.get(position).getName(), "00");
                            i.putExtra("channel", channel);
                            v.getContext().startActivity(i);
                        } else {
                            SnackbarHelper.showErrorSnackbar(activity, activity.findViewById(R.id.att_parent), "This user is not available on Brightboard App.");
                        }
                    } else if (items.get(position).getEmail().equals("Student")) {
                        // Student availability depends only on the author flag, and the title adds
                        // the phone and subtitle fields in brackets.
                        if (items.get(position).getAuthor().toLowerCase().equals("y")) {
                            Intent i = new Intent(v.getContext(), ChatActivity.class);
                            i.putExtra("mobile", items.get(position).getImageUrl());
                            i.putExtra("title", items.get(position).getItemId() + " - Student of " + items.get(position).getPhone() + " (" + items.get(position).getSubtitle() + ")");
                            channel = AppUtils.buildTypedKey(v.getContext(), "S", items.get(position).getNote(), "00");
                            i.putExtra("channel", channel);
                            v.getContext().startActivity(i);
                        } else {
                            SnackbarHelper.showErrorSnackbar(activity, activity.findViewById(R.id.att_parent), "This user is not available on Brightboard App.");
                        }
                    }
                }
            });
            // Stops this holder from being recycled, so the listener bound with this position
            // stays with this row's views.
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
     * Removes and returns the item. notifyItemRemoved animates the removal, then
     * notifyDataSetChanged rebinds every row so each click listener picks up its shifted position.
     * An index outside the list throws IndexOutOfBoundsException from List.remove.
     */
    public ListItemModel removeItem(int position) {
        final ListItemModel model = items.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
        return model;
    }
}
