/*
 * Holds the views of one marks row and fills them. All three text views get the light typeface
 * when the holder is built, and the two mark setters show N/A in place of an empty value.
 */
package com.soldedor.marks;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.util.FontHelper;

public class MarksListViewHolder extends RecyclerView.ViewHolder {

    public View rootView;
    @BindView(com.soldedor.midasstudent.R.id.container)
    LinearLayout container;
    @BindView(com.soldedor.midasstudent.R.id.sub)
    TextView sub;
    @BindView(com.soldedor.midasstudent.R.id.tmark)
    TextView tmark;
    @BindView(com.soldedor.midasstudent.R.id.pmark)
    TextView pmark;

    public MarksListViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.rootView = itemView;
        // The row's context must be an Activity for these casts to succeed.
        sub.setTypeface(FontHelper.getLightTypeface((Activity) rootView.getContext()));
        pmark.setTypeface(FontHelper.getLightTypeface((Activity) rootView.getContext()));
        tmark.setTypeface(FontHelper.getLightTypeface((Activity) rootView.getContext()));
    }

    public void setSub(CharSequence name) {
        sub.setText(name);
    }

    public void setTotalMark(CharSequence number) {
        // For example, "75" is shown as given, while "" shows N/A; the pass mark setter below
        // follows the same rule.
        if (!number.equals("")) {
            tmark.setText(number);
        } else {
            tmark.setText("N/A");
        }
    }

    public void setPassMark(CharSequence number) {
        if (!number.equals("")) {
            pmark.setText(number);
        } else {
            pmark.setText("N/A");
        }
    }
}
