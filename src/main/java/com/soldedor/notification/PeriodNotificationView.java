/*
 * Holds a RecyclerView header row that turns a day count, given as text, into a label and an icon.
 * ButterKnife binds the two views and the label gets the regular typeface; bind is then called for
 * each header.
 */
package com.soldedor.notification;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasstudent.R;
import com.soldedor.util.FontHelper;

public class PeriodNotificationView extends RecyclerView.ViewHolder {


    @BindView(R.id.tv_period)
    TextView period;

    @BindView(R.id.img_status)
    ImageView img_status;

    /**
     * This public field shadows RecyclerView.ViewHolder's itemView and holds the same view.
     */
    public View itemView;

    public PeriodNotificationView(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        this.itemView = itemView;

        period.setTypeface(FontHelper.getRegularTypeface((Activity) itemView.getContext()));

    }

    /**
     * Examples: "0" gives "Recent" with ic_today_notify, "1" gives "1 day ago", and "3" gives "3
     * days ago", the last two with ic_history. Any other text takes the plural branch. name must
     * be a String for the first two checks to match, since equals on other CharSequence types does
     * not compare content.
     */
    public void bind(CharSequence name) {
        if (name.equals("0")) {
            period.setText("Recent");
            img_status.setImageResource(R.drawable.ic_today_notify);
        } else if (name.equals("1")){
            period.setText(name +" day ago");
            img_status.setImageResource(R.drawable.ic_history);
        }else {
            period.setText(name +" days ago");
            img_status.setImageResource(R.drawable.ic_history);
        }
    }

}
