/*
 * Holds one topic row: binds the topic text and container by id, keeps the row view for click
 * handling and sets the regular font on the text.
 */
package com.soldedor.eclass.topic;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.util.FontHelper;

public class EclassTopicViewHolder extends RecyclerView.ViewHolder {

    public View rowView;

    @BindView(com.soldedor.midasstudent.R.id.topic)
    TextView topic;

    @BindView(com.soldedor.midasstudent.R.id.container)
    RelativeLayout container;

    public EclassTopicViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        rowView = itemView;

        // The cast needs the row inflated with an Activity context; any other context throws
        // ClassCastException.
        topic.setTypeface(FontHelper.getRegularTypeface((Activity) rowView.getContext()));
    }

    public void setTopicText(String text) {
        topic.setText(text);
    }
}
