/*
 * Feeds a list of performance items into rows of row_progress_item, each shown through a
 * StatisticsBottomView holder. For each row it writes the score and title, then picks an icon from
 * the item's type code.
 */
package com.soldedor.profile.performance.analysis.statistics;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;
import com.soldedor.profile.performance.analysis.PerformanceItem;

import java.util.List;

public class StatisticsBottomAdapter extends BaseListAdapter<PerformanceItem> {
    /**
     * items and activity are fields inherited from BaseListAdapter; the list is kept by reference,
     * so later changes to it appear after notifyDataSetChanged.
     */
    public StatisticsBottomAdapter(Activity activity,List<PerformanceItem> items){
        this.items=items;
        this.activity=activity;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_progress_item,  parent, false);
        return new StatisticsBottomView(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates StatisticsBottomView holders.
        StatisticsBottomView view = (StatisticsBottomView)holder;
        view.setScore(items.get(position).getScore());
        view.setTitle(items.get(position).getTitle());
        // QEC and QES share one icon. Any other code skips setImage, so a recycled row keeps the
        // drawable it last showed; a null type throws NullPointerException from the string switch.
        switch (items.get(position).getType()){
            case "QEC":
                view.setImage(ContextCompat.getDrawable(activity,R.drawable.icon_new_qna));
                break;
            case "QES":
                view.setImage(ContextCompat.getDrawable(activity,R.drawable.icon_new_qna));
                break;
            case "PE":
                view.setImage(ContextCompat.getDrawable(activity,R.drawable.icon_new_exam));
                break;
            case "QA":
                view.setImage(ContextCompat.getDrawable(activity,R.drawable.quesans));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
