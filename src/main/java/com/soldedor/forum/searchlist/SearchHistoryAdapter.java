/*
 * Turns search history items into row_search_history rows showing the query and its date, with
 * backgrounds alternating by position. Tapping a row opens ForumSearch with that query. The items
 * and activity fields are inherited from BaseListAdapter and set in the constructor.
 */
package com.soldedor.forum.searchlist;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.forum.ForumSearch;
import com.soldedor.midasstudent.R;

import java.util.List;

public class SearchHistoryAdapter extends BaseListAdapter<SearchHistoryItem> {

    public SearchHistoryAdapter(List<SearchHistoryItem> items, Activity activity) {
        // The caller's list object itself is stored, so the caller's changes appear here after it
        // notifies the adapter.
        this.items = items;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_search_history, parent, false);
        return new SearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SearchViewHolder searchViewHolder = (SearchViewHolder) holder;

        searchViewHolder.setSearchString(items.get(position).getSearchQuery());
        searchViewHolder.setPostDate(items.get(position).getDatePosted());

        // Even positions get gray and odd positions gray2, so rows 0 and 2 are gray and row 1 is
        // gray2.
        if (position % 2 == 0) {
            searchViewHolder.container.setBackgroundColor(searchViewHolder.rootView.getContext().getResources().getColor(R.color.gray));
        } else {
            searchViewHolder.container.setBackgroundColor(searchViewHolder.rootView.getContext().getResources().getColor(R.color.gray2));
        }
        // Opens ForumSearch with the same extras as SearchkeyActivity.search(). The hosting screen
        // is not finished, so Back returns to the list.
        searchViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, ForumSearch.class)
                        .putExtra("searchkey", items.get(position).getSearchQuery())
                        .putExtra("searchkeyvisible", "true")
                        .putExtra("allowpost", "false"));

            }
        });
    }

}
