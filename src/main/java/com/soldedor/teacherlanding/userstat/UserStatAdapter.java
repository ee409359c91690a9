/*
 * RecyclerView adapter over ClassUserStat rows: it inflates row_user_stats for each holder and, on
 * bind, passes the class name, the active and total counts, and the derived percentage to a
 * UserStatView.
 */
package com.soldedor.teacherlanding.userstat;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;

import java.util.List;

public class UserStatAdapter extends BaseListAdapter<ClassUserStat> {


    public UserStatAdapter(List<ClassUserStat> data, Activity con) {
        // Stores the caller's list reference itself, so a caller that changes that list in place
        // and calls notifyDataSetChanged gets the new rows shown.
        items = data;
        activity = con;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_user_stats, parent, false);
        return new UserStatView(v);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        // Only UserStatView holders are filled; onCreateViewHolder creates no other kind, so the
        // check always passes here.
        if (h instanceof UserStatView) {
            UserStatView view = (UserStatView) h;
            ClassUserStat data = items.get(position);
            view.setClassName(data.getClassName());
            view.setActiveUsers(data.getActiveUsers());
            view.setTotalUsers(data.getTotalUsers());
            // Raw count strings are passed; the view parses them, so a non-numeric count throws
            // during binding.
            view.updatePercent(data.getActiveUsers(), data.getTotalUsers(),position);
        }
    }

    @Override
    public int getItemCount() {
        // Reads the live size of the shared list, so it reflects the last in-place refill.
        return items.size();
    }
}
