/*
 * Shows a date separator row and prints "Today" when the item's date text equals today's date
 * formatted with the default locale's DateFormat date style.
 */
package com.soldedor.teacherapp.messenger.chat;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.midasstudent.R;

import java.text.DateFormat;
import java.util.Calendar;

public class DateViewHolder extends RecyclerView.ViewHolder {
    private TextView dateTitle;
    public View itemView;

    public DateViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        dateTitle = itemView.findViewById(R.id.date_title);
    }

    public void setDate(String text) {
        Calendar now = Calendar.getInstance();
        // The match is exact string equality, so stored dates must use this same DateFormat style
        // and locale or "Today" never appears.
        String currDate = DateFormat.getDateInstance().format(now.getTime()).toString();
        if (text.equals(currDate)) {
            dateTitle.setText("Today");
        } else {
            dateTitle.setText(text);
        }
    }


}
