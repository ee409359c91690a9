/*
 * Lists billing months as tappable rows and turns a tap into a selection result for the hosting
 * activity. Each row shows the month name in the year text view. Tapping a row saves that month's
 * name and id to string preferences, returns RESULT_OK with the tapped position under "pos", and
 * finishes the activity.
 */
package com.soldedor.teacherlanding.teacherbilling.filters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;

import java.util.ArrayList;

public class MonthAdapter extends BaseListAdapter<BillingMonth> {

    /**
     * activity and items are fields inherited from BaseListAdapter; the given list is stored as
     * is.
     */
    public MonthAdapter(Activity activity, ArrayList<BillingMonth> items) {
        this.activity = activity;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_ayear, parent, false);
        return new MonthView(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        MonthView v = (MonthView) holder;

        v.setYear(items.get(position).getMonthName());

        v.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both preferences are written before finish, so the screen that receives the
                // result can read the chosen month from them. position is the value captured when
                // this row was bound.
                writeStringPref(activity, "billingmonth", items.get(position).getMonthName());

                writeStringPref(activity, "billingmonthid", items.get(position).getMonthId());


                Intent intent = new Intent();
                intent.putExtra("pos", position);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();

            }
        });

    }

    @Override
    public int getItemCount() {

        // The count comes from BaseListAdapter, not from items directly.
        return super.getItemCount();
    }

    public class MonthView extends RecyclerView.ViewHolder {


        @BindView(R.id.date_title)
        TextView year;

        public MonthView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setYear(String year) {


            this.year.setText(year);
        }

    }


}
