/*
 * RecyclerView view holder for a header row: it binds the tv_header text view through ButterKnife
 * and exposes a setter for its title.
 */
package com.soldedor.teacherlanding.homeworklanding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class HomeworkHeader extends RecyclerView.ViewHolder {


    @BindView(com.soldedor.midasstudent.R.id.tv_header)
    TextView tv_header;
    public View itemView;

    public HomeworkHeader(View itemView) {

        super(itemView);
        // ButterKnife fills tv_header here; setHeaderText would fail on a null field without this
        // call.
        ButterKnife.bind(this, itemView);
        this.itemView = itemView;
    }

    public void setHeaderText(String title) {

        tv_header.setText(title);
    }
}
