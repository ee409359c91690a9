/*
 * Shows schools in a RecyclerView where each row is either a school or a loading spinner, chosen
 * per item from its kind. Tapping a school row opens the screen named by the hosting
 * SchoolListActivity. It passes on the tapped school plus sign-up details read from that
 * activity's static fields.
 */
package com.soldedor.auth.teachersignup.newsingup.school;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.auth.teachersignup.newsingup.NewSignUpMobileActivity;
import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ProgressViewHolder;

import java.util.List;

public class SchoolListAdapter extends BaseListAdapter<SchoolItem> {

    /**
     * View type ids. getItemViewType only ever returns these two, so the null fallback at the end
     * of onCreateViewHolder is not reached.
     */
    private final int TYPE_ITEM = 0;
    private final int TYPE_LOADING = 1;

    public SchoolListAdapter(List<SchoolItem> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_location_search, parent, false);
            return new SchoolViewHolder(view);
        } else if (viewType == TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            return new ProgressViewHolder(view);
        }

        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // The kind is compared by reference with the literal "load", so a placeholder built as new
        // SchoolItem("load") matches; any other kind gives a school row.
        return this.items.get(position).getKind() == "load" ? TYPE_LOADING : TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof SchoolViewHolder) {
            SchoolViewHolder holder = (SchoolViewHolder) viewHolder;
            // An empty address shows the bare name; otherwise the row reads, for example, "Central
            // High (Main St)".
            if(items.get(position).getAddress().isEmpty())
                holder.bindName(items.get(position).getName());
            else
                holder.bindName(items.get(position).getName() + " (" + items.get(position).getAddress() + ")");
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The context is cast to SchoolListActivity, so this adapter only works when
                    // attached inside that activity; there, a tap on any other host throws
                    // ClassCastException. School fields come from the tapped item, and the rest is
                    // copied from that activity's static fields under the same keys
                    // AddSchoolActivity passes on.
                    Intent j = new Intent(v.getContext(), ((SchoolListActivity) v.getContext()).schoolConfirmScreen());
                    j.putExtra("orgid", items.get(position).getId());
                    j.putExtra("orgname", items.get(position).getName());
                    j.putExtra("orgaddress", items.get(position).getAddress());
                    j.putExtra("childOrgDistrictId", SchoolListActivity.childOrgDistrictId);
                    j.putExtra("districtname", SchoolListActivity.districtName);
                    j.putExtra("cndn", SchoolListActivity.cndn);
                    j.putExtra("mobile", SchoolListActivity.mobile);
                    j.putExtra("support", SchoolListActivity.supportContact);
                    j.putExtra("password", SchoolListActivity.password);
                    j.putExtra("fname", SchoolListActivity.firstName);
                    j.putExtra("lname", SchoolListActivity.lastName);
                    j.putExtra("email", SchoolListActivity.email);
                    v.getContext().startActivity(j);
                }
            });

        } else if (viewHolder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) viewHolder).progressBar.setIndeterminate(true);
        }
    }
}
