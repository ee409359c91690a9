/*
 * Binds a list of schools into rows, shows a spinner row for a placeholder tagged "load", and ends
 * the host activity with the picked school as its result. The district id in that result comes
 * from AddSchoolListActivity's static selectedDistrictId, not from the school, so that field must
 * be set before a row is tapped.
 */
package com.soldedor.profile.addchild;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.auth.school.SchoolItem;
import com.soldedor.auth.teachersignup.newsingup.school.SchoolViewHolder;
import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ProgressViewHolder;

import java.util.ArrayList;

/**
 * Schools of the chosen district, with a loading row for the "load" placeholder. Tapping a school
 * returns it (orgid, orgname, orgaddress) and its district to the caller with RESULT_OK.
 */
public class SchoolListAdapter extends BaseListAdapter<SchoolItem> {

    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_LOADING = 1;

    public SchoolListAdapter(ArrayList<SchoolItem> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        // Calling equals on the literal means a school with a null tag is shown as an ordinary
        // row.
        return "load".equals(items.get(position).getTag()) ? TYPE_LOADING : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOADING) {
            return new ProgressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false));
        }
        return new SchoolViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_location_search, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Spinner rows have nothing to bind or click.
        if (!(viewHolder instanceof SchoolViewHolder)) return;
        SchoolViewHolder holder = (SchoolViewHolder) viewHolder;
        SchoolItem school = items.get(position);
        holder.bindName(school.getOrganizationName());
        holder.rootView.setOnClickListener(v -> {
            Intent data = new Intent();
            data.putExtra("orgid", school.getOrganizationId());
            data.putExtra("orgname", school.getOrganizationName());
            data.putExtra("orgaddress", school.getAddress());
            // The id is read at tap time, so it reflects selectedDistrictId at that moment, while
            // the district name comes from the tapped school.
            data.putExtra("childOrgDistrictId", AddSchoolListActivity.selectedDistrictId);
            data.putExtra("districtname", school.getDistrictName());
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
