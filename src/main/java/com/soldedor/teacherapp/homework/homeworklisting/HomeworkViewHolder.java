/*
 * Holds the views of one homework row, loads the row's three fonts, and builds the "Label: value"
 * texts. The label part gets the regular font and the value part the light font. Tapping the
 * homework text toggles it between two lines and full length. The adapter uses the public setters
 * and reaches the public buttons directly.
 */
package com.soldedor.teacherapp.homework.homeworklisting;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.midasstudent.R;
import com.soldedor.util.CustomTypefaceSpan;

public class HomeworkViewHolder extends RecyclerView.ViewHolder {
    public View itemView;
    private TextView homeworkText;
    public TextView classNameText;

    private TextView subjectText;
    private TextView submitDateText;
    private TextView teacherText;
    public TextView studentsText;
    public Button downloadButton;
    public Button deleteButton;
    Typeface lightFont;
    Typeface boldFont;
    Typeface regularFont;

    public HomeworkViewHolder(View itemView) {
        super(itemView);

        // The fonts are loaded from assets each time a holder is created, so each row holder has
        // its own copies.
        lightFont = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/OpenSans-Light.ttf");
        boldFont = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/OpenSans-Bold.ttf");
        regularFont = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/OpenSans-Regular.ttf");

        this.itemView = itemView;
        homeworkText = (TextView) itemView.findViewById(R.id.homework);
        classNameText = (TextView) itemView.findViewById(R.id.class_name);
        subjectText = (TextView) itemView.findViewById(R.id.subject);
        submitDateText = (TextView) itemView.findViewById(R.id.submit_date);
        teacherText = (TextView) itemView.findViewById(R.id.teacher);
        studentsText = (TextView) itemView.findViewById(R.id.students);
        downloadButton = (Button) itemView.findViewById(R.id.download_btn);
        deleteButton = (Button) itemView.findViewById(R.id.delete_btn);

        homeworkText.setTypeface(regularFont);

        // Tapping switches between 2 lines and 1000 lines. The value 1000 acts as showing the full
        // text. Any max-lines value other than 2 collapses back to 2.
        homeworkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (homeworkText.getMaxLines() == 2)
                    homeworkText.setMaxLines(1000);
                else
                    homeworkText.setMaxLines(2);

            }
        });
    }

    /**
     * Covers the label with the regular font and the value with the light font. For "Subject: " (9
     * chars) and "Math", the regular font spans 0–9 and the light font spans 9–13. A null value
     * would make label + value end in "null" and then fail on value.length().
     */
    public Spannable buildStyledText(String label, String value){
        Spannable text = new SpannableString(label + value);
        text.setSpan(new CustomTypefaceSpan("sans-serif", regularFont), 0, label.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new CustomTypefaceSpan("sans-serif", lightFont), label.length(), label.length()+value.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return text;
    }

    public void setHomeworkText(CharSequence homeworkText) {
        this.homeworkText.setText(homeworkText);
    }

    public void setSubject(String subjectText) {
        this.subjectText.setText(buildStyledText("Subject: ", subjectText));
    }

    public void setSubmitDate(String submitDateText) {
        this.submitDateText.setText(buildStyledText("Submittion Date: ", submitDateText));
    }

    public void setTeacher(String teacherText) {
        this.teacherText.setText(buildStyledText("Teacher: ", teacherText));
    }

    public void setClassName(String classNameText) {
        this.classNameText.setText(buildStyledText("Class: ", classNameText));
    }
}
