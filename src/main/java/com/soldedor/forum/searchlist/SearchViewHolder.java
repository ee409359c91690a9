/*
 * Holds one search history row. The root view provides the click target and the context for
 * colours, and the query text, date text and container layout are bound from that root by
 * ButterKnife. The two setters put the given strings into the two text views.
 */
package com.soldedor.forum.searchlist;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasstudent.R;

public class SearchViewHolder extends RecyclerView.ViewHolder {

    View rootView;
    @BindView(R.id.search_string)
    TextView search_string;
    @BindView(R.id.post_date)
    TextView post_date;
    @BindView(R.id.container)
    RelativeLayout container;


    public SearchViewHolder(View v) {
        super(v);
        rootView = v;
        // Binding happens in the constructor so the fields are ready before onBindViewHolder calls
        // the setters.
        ButterKnife.bind(this, rootView);
    }

    public void setSearchString(String s) {
        search_string.setText(s);
    }

    public void setPostDate(String s) {
        post_date.setText(s);
    }

}
