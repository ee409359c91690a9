/*
 * Holds one pack row: bindName puts a name into the bound TextView, and the root view is kept in
 * the public `view` field.
 */
package com.soldedor.landing.purchase;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class PackViewHolder extends RecyclerView.ViewHolder {

    @BindView(com.soldedor.midasstudent.R.id.pack)
    TextView mname;

    public View view;

    public PackViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        this.view = view;

    }

    public void bindName(String name) {
        mname.setText(name);
    }


}
