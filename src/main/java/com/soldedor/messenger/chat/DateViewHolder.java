/*
 * Binds a date separator row, showing "Today" when the given string equals the current date
 * formatted by the default-locale medium DateFormat.
 */
package com.soldedor.messenger.chat;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.midasstudent.R;

import java.text.DateFormat;
import java.util.Calendar;

public class DateViewHolder extends RecyclerView.ViewHolder {
    public View rootView;
    private TextView dateTitle;

    public DateViewHolder(View view) {
        super(view);
        rootView = view;

        dateTitle = (TextView) view.findViewById(R.id.date_title);

    }
    public void setDate(String title) {
        Calendar cal = Calendar.getInstance();

        // A match needs that exact format and locale; any other string is shown as given.
        if (title.equals(DateFormat.getDateInstance().format(cal.getTime()).toString())) {
            dateTitle.setText("Today");
        } else {
            dateTitle.setText(title);
        }


    }
}
