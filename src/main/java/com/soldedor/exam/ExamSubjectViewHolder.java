/*
 * Holds one subject row's two text views, binds them with ButterKnife and gives both the regular
 * typeface. The setters write the text.
 */
package com.soldedor.exam;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasstudent.R;
import com.soldedor.util.FontHelper;

public class ExamSubjectViewHolder extends RecyclerView.ViewHolder {
    public View itemView;
    @BindView(R.id.timedate)
    TextView timedate;
    @BindView(R.id.subject)
    TextView subject;

    public ExamSubjectViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        // This public field is assigned the same view that was passed to super.
        this.itemView = view;
        // Casts the row's context to Activity, so the row must be inflated from an Activity
        // context.
        timedate.setTypeface(FontHelper.getRegularTypeface((Activity) itemView.getContext()));
        subject.setTypeface(FontHelper.getRegularTypeface((Activity) itemView.getContext()));
    }

    public void setTimeDate(CharSequence msg) {
        timedate.setText(msg);
    }

    public void setSubject(CharSequence msg) {
        subject.setText(msg);
    }

}
