/*
 * Adapter that shows each string of its list in a DumyView inflated from row_mathjax. The list
 * reference itself is kept in the base class's items field, so a caller who changes that list must
 * notify the adapter.
 */
package com.soldedor.dummy;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;

import java.util.List;

public class MathListAdapter extends BaseListAdapter<String>{

    public MathListAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater;

        inflater = LayoutInflater.from(parent.getContext());
        // The parent is passed only for layout params; RecyclerView attaches the row itself, hence
        // false.
        View view = inflater.inflate(R.layout.row_mathjax, parent, false);
        return new DumyView(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates DumyView.
        DumyView view = (DumyView) holder;
        view.setFormula(items.get(position));
    }
}
