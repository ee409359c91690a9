/*
 * Holds the date, title and description views of one calendar event row, bound by ButterKnife. The
 * item view's context must be an Activity, because the typeface calls cast it to one.
 */
package com.soldedor.event;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.util.FontHelper;

public class CalanderEventViewHolder extends RecyclerView.ViewHolder {
    public View rootView;
    @BindView(com.soldedor.midasstudent.R.id.date)
    TextView date;
    @BindView(com.soldedor.midasstudent.R.id.event_title)
    TextView event_title;
    @BindView(com.soldedor.midasstudent.R.id.event_desc)
    TextView event_desc;

    public CalanderEventViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        rootView = itemView;
        // The date and title use the regular typeface, the description the light one.
        date.setTypeface(FontHelper.getRegularTypeface((Activity) itemView.getContext()));
        event_title.setTypeface(FontHelper.getRegularTypeface((Activity) itemView.getContext()));
        event_desc.setTypeface(FontHelper.getLightTypeface((Activity) itemView.getContext()));
    }

    public void setTitle(CharSequence title) {
        event_title.setText(title);
    }

    public void setDate(CharSequence title) {
        date.setText(title);
    }

    /**
     * desc must not be null, because equals is called on it.
     */
    public void setDescription(String desc) {
        // Both branches set visibility because rows are reused: a row that hid an empty
        // description must show the view again for the next event.
        if (!desc.equals("")) {
            event_desc.setText(desc);
            event_desc.setVisibility(View.VISIBLE);
        } else
            event_desc.setVisibility(View.GONE);
    }

}
