/*
 * ViewHolder for one practice exam row. Each setter prefixes a label and passes it through
 * buildLabel, which draws the label in the regular typeface and the value in the light one.
 * rowView is the whole row; the adapter attaches the click listener to it.
 */
package com.soldedor.practiceexam.list;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasstudent.R;
import com.soldedor.util.CustomTypefaceSpan;
import com.soldedor.util.FontHelper;

public class PracticeListView extends RecyclerView.ViewHolder {


    @BindView(R.id.mname)
    TextView mname;
    @BindView(R.id.mmark)
    TextView mmark;
    @BindView(R.id.mdate)
    TextView mdate;
    @BindView(R.id.mtime)
    TextView mtime;
    public View rowView;
    @BindView(R.id.sn)
    TextView sn;
    @BindView(R.id.atime)
    TextView atime;

    public PracticeListView(View v) {
        super(v);
        ButterKnife.bind(this, v);
        rowView = v;
    }

    public void setChapters(String code) {
        mname.setText(buildLabel("No. of Chapters: ", code));
    }
    /**
     * Values of 4 characters or fewer hide the row entirely; e.g. a 4-character value hides it and
     * a 5-character one shows it.
     */
    public void setPracticedTime(String code) {
        if(code.length()>4){
            atime.setVisibility(View.VISIBLE);
            atime.setText(buildLabel("Practiced on : ", code));
        }else{
            atime.setVisibility(View.GONE);
        }

    }
    public void setFullMark(String code) {
        mmark.setText(buildLabel("Full Mark: ", code));
    }
    public void setCreatedDate(String code) {
        mdate.setText(buildLabel("Created Date: ", code));
    }
    public void setCreatedTime(String code) {
        mtime.setText(buildLabel("Created Time: ", code));
    }
    public void setIndex(String code) {
        sn.setText(code);
    }

    /**
     * For first "Full Mark: " (11 chars) and second "50", regular type covers 0–11 and light
     * covers 11–13. The row's context must be an Activity for the casts to succeed.
     */
    public Spannable buildLabel(String first, String second) {
        Spannable spannable = new SpannableString(first + second);
        spannable.setSpan(
                new CustomTypefaceSpan("sans-serif", FontHelper.getRegularTypeface((Activity) rowView.getContext())),
                0, first.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannable.setSpan(
                new CustomTypefaceSpan("sans-serif", FontHelper.getLightTypeface((Activity) rowView.getContext())),
                first.length(), first.length() + second.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

}
