/*
 * Turns StudentUsage rows into RecyclerView rows showing the student's image, name and total, and
 * on tap opens EcUsageDetailActivity with the whole row. The list is held by reference from the
 * caller, so each bind reads the caller's current contents. Unlike the class list, these rows have
 * no stripes and open on every tap.
 */
package com.soldedor.teacherapp.eclassUsage;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.AppController;
import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;

import java.util.List;

public class StudentUsageAdapter extends BaseListAdapter<StudentUsage> {
    public StudentUsageAdapter(Activity activity, List<StudentUsage> items) {
        this.activity = activity;
        this.items = items;

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_ecusage_student,
                parent, false);

        return new EcUsageStudentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position){

        EcUsageStudentViewHolder viewHolder = (EcUsageStudentViewHolder) holder;
        // The image value is passed exactly as the response gave it.
        viewHolder.setStudentImage(items.get(position).getStudentImage());
        viewHolder.setStudentName(items.get(position).getStudentName());
        // The prefix is added here, so the holder receives finished text; a null total would read
        // "Total Uses: null".
        viewHolder.setTotalUses("Total Uses: "+items.get(position).getTotal());


        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // StudentUsage implements neither Parcelable nor Serializable, so the row travels
                // as a JSON string under "use_details", written by the app's shared Gson. The
                // receiver must parse it with the same field keys.
                activity.startActivity(new Intent(activity, EcUsageDetailActivity.class)
                        .putExtra("use_details",AppController.fromActivity(activity)
                                .getGson()
                                .toJson(items.get(position), StudentUsage.class)));

            }
        });
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

}
