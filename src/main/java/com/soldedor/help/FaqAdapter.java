/*
 * Binds FAQ entries to a RecyclerView as question-and-answer rows, with a progress spinner row for
 * any entry that uses the loading item type. The adapter has no click handling of its own;
 * expanding an answer is handled inside FaqViewHolder.
 */
package com.soldedor.help;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ProgressViewHolder;

import java.util.List;

public class FaqAdapter extends BaseListAdapter<FaqItem> {
    private final int typeItem = 0;
    private final int typeLoading = 1;

    /**
     * Holds the caller's list directly, so FaqFragment can refill that list in place and call
     * notifyDataSetChanged.
     */
    public FaqAdapter(List<FaqItem> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        if (viewType == typeItem) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_faq, parent, false);
            return new FaqViewHolder(v);
        } else if (viewType == typeLoading) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            return new ProgressViewHolder(v);
        }

        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getItemType() == "load" ? typeLoading : typeItem;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FaqViewHolder) {
            FaqViewHolder faqViewHolder = (FaqViewHolder) holder;
            faqViewHolder.setQuestion(items.get(position).getTitle());
            // Only the title and content are set; the answer's line limit is not reset here, so a
            // recycled holder keeps its last expanded or collapsed state.
            faqViewHolder.setAnswer(items.get(position).getContent());
        } else if (holder instanceof ProgressViewHolder) {
            ProgressViewHolder progress = (ProgressViewHolder) holder;
            // Loading rows carry no data; binding only sets the bar to indeterminate.
            progress.progressBar.setIndeterminate(true);
        }
    }
}
