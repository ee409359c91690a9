/*
 * Holds the views of one student row and fills them. The constructor loads three OpenSans
 * typefaces from assets and finds the name, roll-number, photo and rating views. setRollNo uses
 * buildStyledText to show a regular-weight label followed by a light-weight value. loadImage
 * fetches the photo through Picasso as a rounded, centre-cropped square, or falls back to a
 * default picture.
 */
package com.soldedor.teacherapp.homework.homeworkstudent;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.midasstudent.R;
import com.soldedor.util.CustomTypefaceSpan;
import com.soldedor.util.HwBtn;
import com.soldedor.util.RoundedTransform;
import com.squareup.picasso.Picasso;

public class HomeworkStudentViewHolder extends RecyclerView.ViewHolder {

    private TextView subjectView;
    private TextView nameView;
    private ImageView imageView;
    /**
     * These three typefaces are read from assets again for every holder the list creates.
     */
    Typeface lightFont;
    Typeface boldFont;
    Typeface regularFont;
    public View itemView;
    /**
     * Public so the adapter can reach the individual rating buttons and set their click listeners.
     */
    public HwBtn attendanceButton;
    public String tag = "";

    public HomeworkStudentViewHolder(View itemView) {
        super(itemView);
        lightFont = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/OpenSans-Light.ttf");
        boldFont = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/OpenSans-Bold.ttf");
        regularFont = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/OpenSans-Regular.ttf");

        this.itemView = itemView;
        subjectView = (TextView) itemView.findViewById(R.id.msubname);
        nameView = (TextView) itemView.findViewById(R.id.mname);
        imageView = (ImageView) itemView.findViewById(R.id.mimage);
        attendanceButton = (HwBtn) itemView.findViewById(R.id.att_btn);

        nameView.setTypeface(regularFont);
        subjectView.setTypeface(lightFont);
    }

    /**
     * Joins the two strings and spans each part with its own typeface. For example, "Roll No.: "
     * (10 characters) plus "12" gives the regular font over 0–10 and the light font over 10–12.
     */
    public Spannable buildStyledText(String regularStr, String lightStr) {
        Spannable spannable = new SpannableString(regularStr + lightStr);
        spannable.setSpan(
                new CustomTypefaceSpan("sans-serif", regularFont),
                0, regularStr.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new CustomTypefaceSpan("sans-serif", lightFont),
                regularStr.length(), regularStr.length() + lightStr.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public void setName(CharSequence name) {
        nameView.setText(name);
    }

    public void setRollNo(String subname) {
        // An empty roll number hides the line completely with GONE, so no bare label is left
        // behind.
        if (!subname.equals("")) {
            Spannable styledText = buildStyledText("Roll No.: ", subname);
            subjectView.setText(styledText);
            subjectView.setVisibility(View.VISIBLE);
        } else {
            subjectView.setVisibility(View.GONE);
        }
    }

    public void loadImage(String url) {

        // A null URL skips loading and shows the default photo instead.
        if (url != null) {
            // Photos are cut to 500×500 and shown with rounded corners; the default picture is
            // shown while the download is pending.
            Picasso.get()
                    .load(url)
                    .transform(new RoundedTransform(50, 4))
                    .resize(500, 500)
                    .centerCrop()
                    .placeholder(R.drawable.default_user)
                    .into(imageView);
        } else {
            // Holders are recycled, so running into() with a null path cancels any download still
            // pending for this ImageView. A late photo from an earlier row then cannot replace the
            // default picture set next.
            Picasso.get().load((String) null).into(imageView);
            imageView.setImageResource(R.drawable.default_user);
        }
    }

}
