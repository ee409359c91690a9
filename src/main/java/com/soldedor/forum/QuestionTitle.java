/*
 * Row holder that binds a single header TextView and sets its text through setTitle.
 */
package com.soldedor.forum;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasstudent.R;

public class QuestionTitle extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_header)
    TextView tv_header;
    public View rootView;

    public QuestionTitle(View v) {
        super(v);
        ButterKnife.bind(this, v);
        rootView = v;

    }

    public void setTitle(String text) {
        tv_header.setText(text);

    }
}
