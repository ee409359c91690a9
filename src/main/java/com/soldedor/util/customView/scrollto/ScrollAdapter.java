/*
 * Shows each MonthItem's label in an inflated row_ayear row and passes that item's month number to
 * the listener when the row is tapped. Each ScrollsView holder gets its TextView from ButterKnife.
 * The activity and item list are stored in fields inherited from BaseListAdapter, whose item count
 * is used unchanged.
 */
package com.soldedor.util.customView.scrollto;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;

import java.util.List;

public class ScrollAdapter extends BaseListAdapter<MonthItem> {

    /**
     * Receives the month number of each tapped row.
     */
    MonthSelectListener listener;

    public ScrollAdapter(Activity activity, List<MonthItem> dataList, MonthSelectListener listener) {
        this.activity = activity;
        this.items = dataList;
        this.listener=listener;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_ayear, parent, false);
        return new ScrollsView(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        super.onBindViewHolder(holder1, position);
        ScrollsView holder = (ScrollsView) holder1;

        holder.setYear(items.get(position).getLabel());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This passes getMonth(), not the position: for item (3, "March") at position 0
                // the listener receives 3. The position is captured when the row is bound.
                listener.onItemSelected(items.get(position).getMonth());
            }
        });


    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    public class ScrollsView extends RecyclerView.ViewHolder {

        @BindView(R.id.date_title)
        TextView year;

        public ScrollsView(View view) {
            super(view);
            // Binding fills year here, before onBindViewHolder calls setYear.
            ButterKnife.bind(this, view);

        }

        public void setYear(String name) {
            year.setText(name);
        }

    }
}
