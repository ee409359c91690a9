/*
 * Holds the views of one homework row, bound by ButterKnife, and formats each field after passing
 * it through AppUtils.nonNullString. The subject, submit-date and teacher lines are built by
 * buildStyledText, with a regular-typeface first part and a light-typeface second part.
 */
package com.soldedor.homework;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasstudent.R;
import com.soldedor.util.AppUtils;
import com.soldedor.util.CustomTypefaceSpan;
import com.soldedor.util.FontHelper;

public class HomeworkViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.homework)
    TextView homework;

    @BindView(R.id.subject)
    TextView subject;

    @BindView(R.id.submit_date)
    TextView submit_date;

    @BindView(R.id.teacher)
    TextView teacher;

    @BindView(R.id.status)
    TextView status;

    @BindView(R.id.download_btn)
    ImageView download_btn;

    View view;

    public HomeworkViewHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
        view = v;

        // Casting the context to Activity requires the row to be inflated with an Activity
        // context; buildStyledText relies on the same cast.
        homework.setTypeface(FontHelper.getRegularTypeface((Activity) view.getContext()));

        // Tapping the text toggles between a collapsed (5 lines) and expanded view
        homework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Above Jelly Bean a tap toggles the height; on Jelly Bean and older a tap only
                // expands.
                if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN){
                    // Any maximum other than 5, including the layout's initial value, collapses
                    // the text to 5 lines on the tap.
                    if(homework.getMaxLines()==5)
                        homework.setMaxLines(1000);
                    else
                        homework.setMaxLines(5);
                }
                else
                    homework.setMaxLines(1000);
            }
        });
    }

    /**
     * Example: text1 "Teacher: " (9 characters) and text2 "ABC" give the regular typeface on 0 to
     * 9 and the light typeface on 9 to 12.
     */
    public Spannable buildStyledText(String text1, String text2){
        Spannable wordToSpan = new SpannableString(text1+text2);
        wordToSpan.setSpan(new CustomTypefaceSpan("sans-serif", FontHelper.getRegularTypeface((Activity) view.getContext())), 0, text1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordToSpan.setSpan(new CustomTypefaceSpan("sans-serif", FontHelper.getLightTypeface((Activity) view.getContext())), text1.length(), text1.length()+text2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return wordToSpan;
    }

    public void setHomework(String text){
        homework.setText(AppUtils.nonNullString(text));
    }

    public void setSubject(String name, String classname){
        subject.setText(buildStyledText(AppUtils.nonNullString(name), " ("+AppUtils.nonNullString(classname)+")"));
    }

    public void setStatus(String text){
        status.setText(AppUtils.nonNullString(text));
    }

    public void setSubmitDate(String text){
        submit_date.setText(buildStyledText("Submittion Date: ", AppUtils.nonNullString(text)));
    }

    public void setTeacher(String text){
        teacher.setText(buildStyledText("Teacher: ", AppUtils.nonNullString(text)));
    }

}
