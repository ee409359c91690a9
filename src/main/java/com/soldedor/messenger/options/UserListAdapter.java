/*
 * Renders UserItem rows over a list it shares with the caller. getItemViewType picks a layout for
 * each item, and onCreateViewHolder inflates a user row or a loading row to match.
 * onBindViewHolder fills user rows and wires a tap that either opens ChatActivity for that user or
 * shows a snackbar when appUser is not "y".
 */
package com.soldedor.messenger.options;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.messenger.chat.ChatActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.AppUtils;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.customView.ProgressViewHolder;
import com.soldedor.util.customView.SnackbarHelper;

import java.util.List;

public class UserListAdapter extends BaseListAdapter<UserItem> {
    private final int TYPE_STUDENT = 0;
    private final int TYPE_LOADING = 1;
    private final int TYPE_DISABLED = 2;
    Activity activity24;

    public UserListAdapter(Activity activity, List<UserItem> list) {
        super();
        // The caller's list is stored by reference, so the caller's adds, removes and clears show
        // up here after a notify call.
        items = list;
        activity24 = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_STUDENT) {
            View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_student, parent, false);
            return new UserViewHolder(rowView);
        } else if (viewType == TYPE_DISABLED) {
            View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_disabled_user, parent, false);
            return new UserViewHolder(rowView);
        } else if (viewType == TYPE_LOADING) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            return new ProgressViewHolder(v);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // The type is compared by reference with the literal "load", and every other item,
        // including those parsed from JSON, gets TYPE_DISABLED. So TYPE_STUDENT is not returned
        // here, and user rows use row_disabled_user.
        if (items.get(position).getType() == "load") {
            return TYPE_LOADING;
        } else {
            return TYPE_DISABLED;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder1, int position) {
        if (holder1 instanceof UserViewHolder) {
            final UserViewHolder holder = (UserViewHolder) holder1;
            holder.setName(items.get(position).getName());
            holder.setSubject(items.get(position).getSubjectClass());
            holder.loadImage(items.get(position).getImage());
            holder.setRowColor(items.get(position).getAppUser());

            holder.rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured at bind time but read at click time, so the tap acts on
                    // whatever item sits at that index when it is clicked.
                    if (items.get(position).getAppUser().toLowerCase().equals("y")) {
                        Intent intent = new Intent(v.getContext(), ChatActivity.class);
                        intent.putExtra("mobile", items.get(position).getMobileNo());
                        intent.putExtra("title", items.get(position).getName());
                        // The role letter in the channel key is "P" when the "isparent" pref is
                        // true, else "S".
                        if (SharedPrefs.getBoolean2(holder.rowView.getContext(), "isparent", Boolean.valueOf(false))) {
                            intent.putExtra("channel", AppUtils.buildUserKey(v.getContext(), "P", items.get(position).getUserId(), "00"));
                        } else {
                            intent.putExtra("channel", AppUtils.buildUserKey(v.getContext(), "S", items.get(position).getUserId(), "00"));
                        }
                        v.getContext().startActivity(intent);
                    } else {
                        // The hosting activity's layout must contain att_parent for the snackbar.
                        SnackbarHelper.showErrorSnackbar(activity24, activity24.findViewById(R.id.att_parent), "This user is not available on Sample App.");
                    }
                }
            });

            // Holders that can't be recycled keep each row's listener and captured position.
            // RecyclerView creates fresh holders instead of rebinding old ones.
            holder.setIsRecyclable(false);
        } else if (holder1 instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder1).progressBar.setIndeterminate(true);

        }

    }

}
