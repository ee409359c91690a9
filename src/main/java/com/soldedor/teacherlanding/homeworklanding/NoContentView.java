/*
 * View holder for a placeholder row whose single text view shows a message passed to setContent;
 * ButterKnife binds that view in the constructor.
 */
package com.soldedor.teacherlanding.homeworklanding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class NoContentView extends RecyclerView.ViewHolder {

    @BindView(com.soldedor.midasstudent.R.id.tv_no_content)
    TextView no_content;

    View itemView;

    public NoContentView(View itemView) {

        super(itemView);
        ButterKnife.bind(this, itemView);
        this.itemView = itemView;
    }

    public void setContent(String name) {


        no_content.setText(name);
    }

}
