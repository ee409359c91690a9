/*
 * Holds the three text views of one search result row, binds them with ButterKnife and gives them
 * a light typeface. SearchAdapter fills the views and attaches its click listener to rootView.
 */
package com.soldedor.eclasslanding.search;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.util.FontHelper;

public class SearchView extends RecyclerView.ViewHolder {
    public View rootView;

    @BindView(com.soldedor.midasstudent.R.id.searchName)
    TextView searchName;
    @BindView(com.soldedor.midasstudent.R.id.className)
    TextView className;
    @BindView(com.soldedor.midasstudent.R.id.tvSubChapName)
    TextView tvSubChapName;


    public SearchView(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The item view's context must be an Activity, or this cast throws ClassCastException.
        searchName.setTypeface(FontHelper.getLightTypeface((Activity)itemView.getContext()));
        className.setTypeface(FontHelper.getLightTypeface((Activity)itemView.getContext()));
        tvSubChapName.setTypeface(FontHelper.getLightTypeface((Activity)itemView.getContext()));

        // Kept so the adapter can attach its click listener to the whole row.
        rootView = itemView;
    }

    public void setSearchName(String title) {
        searchName.setText(title);
    }
    public void setClassName(String className) {
        this.className.setText(className);
    }

}
