/*
 * Shows the items of a progress report as rows of row_barchart, each with an icon chosen by type
 * code, a title and a value string. The untyped RecyclerView callbacks only forward to
 * createHolder and bindHolder, which work with MyViewHolder. The list passed in is kept by
 * reference, so the owner can refill it in place and then call notifyDataSetChanged.
 */
package com.soldedor.profile.performance.secondTab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasstudent.R;
import com.soldedor.profile.performance.secondTab.chart.ProgressItem;

import java.util.List;

public class BarChartAdapter extends RecyclerView.Adapter {
    List<ProgressItem> items;
    Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is the only source of holders for this adapter.
        bindHolder((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Keeps the caller's list itself, not a copy; BarChartFragment refills that same list and then
     * notifies.
     */
    public BarChartAdapter(List<ProgressItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public MyViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_barchart,  parent, false);
        return new MyViewHolder(view);
    }

    public void bindHolder(MyViewHolder holder, int position) {
        ProgressItem item = items.get(position);
        // KR and PE map to the same icon. An unmatched code leaves the image untouched, so a
        // recycled holder keeps the previous row's icon; a null code throws NullPointerException.
        switch (items.get(position).getType()){
            case "KR":
                holder.progress_img.setImageResource(R.drawable.icon_new_onlinetut);

                break;
            case "T":
                holder.progress_img.setImageResource(R.drawable.animated);
                break;
            case "QE":
                holder.progress_img.setImageResource(R.drawable.icon_new_qna);
                break;
            case "HH":
                holder.progress_img.setImageResource(R.drawable.quesans);
                break;
            case "PE":
                holder.progress_img.setImageResource(R.drawable.icon_new_onlinetut);
                break;
            case "LT":
                holder.progress_img.setImageResource(R.drawable.learn_time);
                break;

        }
        holder.progress_title.setText(item.getTitle());
        // The value is shown exactly as the report delivers it, with no unit or formatting added
        // here.
        holder.timespent.setText(item.getValue());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Inner class, so each holder also references the enclosing adapter; ButterKnife fills its
     * three views in the constructor.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.progress_title)
        TextView progress_title;
        @BindView(R.id.tv_timespent)
        TextView timespent;
        @BindView(R.id.progress_image)
        ImageView progress_img;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
