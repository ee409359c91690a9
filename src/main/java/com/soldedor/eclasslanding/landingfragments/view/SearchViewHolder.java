/*
 * Holds the search-bar row of the landing list and exposes its root view, so the adapter can
 * attach the click that opens the search screen.
 */
package com.soldedor.eclasslanding.landingfragments.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class SearchViewHolder extends RecyclerView.ViewHolder {

    public View view;


    public SearchViewHolder(View view){
        super(view);
        ButterKnife.bind(this, view);
        this.view = view;
    }
}
