/*
 * Turns the ClassUsage rows into striped RecyclerView rows and, on tap, opens the per-class
 * student report. The report's date range comes from the static fields of EclassUsageActivity. The
 * list is the same instance the activity refills before calling notifyDataSetChanged, so
 * getItemCount always reflects its current contents.
 */
package com.soldedor.teacherapp.eclassUsage;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;

import java.util.List;

public class ClassUsageAdapter extends BaseListAdapter<ClassUsage> {
    public ClassUsageAdapter(Activity activity, List<ClassUsage> items) {
        this.activity = activity;
        this.items = items;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_ecusage_class,
                parent, false);

        return new EcUsageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position){

        EcUsageViewHolder viewHolder = (EcUsageViewHolder) holder;
        // Set on every bind because recycled views keep their old colour; e.g. positions 0 and 2
        // are white and position 1 is gray.
        viewHolder.itemView.setBackgroundResource(position%2==0 ? android.R.color.white:R.color.gray);

        viewHolder.setActiveUse(items.get(position).getActive());
        viewHolder.setClassName(items.get(position).getClassName());
        viewHolder.setEclassUse(items.get(position).getEclassUser());
        viewHolder.setTotalUse(items.get(position).getTotal());

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an active count that is exactly "0" after trimming shows the toast; any
                // other text, such as "3" or "00", opens the student screen.
                if(!items.get(position).getActive().trim().equals("0")) {
                    // The class id comes from this row, but the start and end dates are read from
                    // the static fields when the row is tapped, not when it was bound.
                    activity.startActivity(new Intent(activity, EcUsageStudentActivity.class)
                            .putExtra("classid", items.get(position).getClassId())
                            .putExtra("startdate", EclassUsageActivity.startDate)
                            .putExtra("enddate", EclassUsageActivity.endDate));
                }else{
                    Toast.makeText(activity, "No Active users available", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

}
