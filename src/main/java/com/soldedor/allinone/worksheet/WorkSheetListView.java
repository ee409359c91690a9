/*
 * Row holder that binds four text views from the item layout by calling ButterKnife.bind in its
 * constructor. The constructor is protected, so only the same package or subclasses create
 * holders.
 */
package com.soldedor.allinone.worksheet;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasstudent.R;

public class WorkSheetListView extends RecyclerView.ViewHolder {
    @BindView(R.id.mnoq)
    TextView mnoq;

    @BindView(R.id.mdate)
    TextView mdate;

    @BindView(R.id.mtime)
    TextView mtime;

    @BindView(R.id.sn)
    TextView sn;

    protected WorkSheetListView(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
