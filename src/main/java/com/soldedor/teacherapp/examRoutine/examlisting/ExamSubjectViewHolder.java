/*
 * Holds the subject and date-time text views of one exam row and sets a font loaded from the app's
 * assets on both.
 */
package com.soldedor.teacherapp.examRoutine.examlisting;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.midasstudent.R;

public class ExamSubjectViewHolder extends RecyclerView.ViewHolder {

    private TextView subjectView, dateTimeView;
    /**
     * Set to the same view passed to super.
     */
    public View itemView;

    public ExamSubjectViewHolder(View itemView) {
        super(itemView);
        // Fonts are loaded from assets each time a holder is built; a missing font file makes
        // createFromAsset throw.
        final Typeface light = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/OpenSans-Light.ttf");
        final Typeface bold = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/OpenSans-Bold.ttf");
        final Typeface normal = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/OpenSans-Regular.ttf");
        this.itemView = itemView;
        dateTimeView = (TextView) itemView.findViewById(R.id.timedate);
        subjectView = (TextView) itemView.findViewById(R.id.subject);
        dateTimeView.setTypeface(normal);
        subjectView.setTypeface(normal);
    }

    /**
     * The adapter passes the time and date already joined into one string.
     */
    public void setDateTime(CharSequence 時間) {
        dateTimeView.setText(時間);
    }

    public void setSubject(CharSequence 科目) {
        subjectView.setText(科目);
    }
}
