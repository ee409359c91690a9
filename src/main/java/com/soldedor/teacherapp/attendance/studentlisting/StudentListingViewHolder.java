/*
 * Binds one student row in a RecyclerView list. The constructor finds the name, roll-number, photo
 * and attendance-button views and sets their fonts, and the setters fill them for each row. The
 * roll-number line is one string styled with two typefaces, and the photo is loaded asynchronously
 * through Picasso.
 */
package com.soldedor.teacherapp.attendance.studentlisting;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.midasstudent.R;
import com.soldedor.util.AttendanceButton;
import com.soldedor.util.CustomTypefaceSpan;
import com.soldedor.util.RoundedTransform;
import com.squareup.picasso.Picasso;

public class StudentListingViewHolder extends RecyclerView.ViewHolder {

    private TextView subNameText;
    private TextView nameText;

    private ImageView photoImage;
    public AttendanceButton attendanceButton;
    public View rootView;

    public String studentId = "";

    /**
     * Loaded from the font assets once per holder in the constructor, then reused by
     * buildStyledText on every bind.
     */
    Typeface lightTypeface, boldTypeface, regularTypeface;

    public StudentListingViewHolder(View view) {
        super(view);

        lightTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/OpenSans-Light.ttf");
        boldTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/OpenSans-Bold.ttf");
        regularTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/OpenSans-Regular.ttf");

        rootView = view;
        subNameText = view.findViewById(R.id.msubname);
        nameText = view.findViewById(R.id.mname);

        photoImage = view.findViewById(R.id.mimage);

        attendanceButton = view.findViewById(R.id.att_btn);

        nameText.setTypeface(regularTypeface);
        subNameText.setTypeface(lightTypeface);
    }

    /**
     * Joins the two strings, puts regularTypeface on the first part and lightTypeface on the rest.
     * For "Roll No.: " (10 chars) and "12", the spans cover 0–10 and 10–12; both are exclusive at
     * their ends, so text inserted at a boundary takes neither style.
     */
    public Spannable buildStyledText(String boldText, String regularText) {
        Spannable spannable = new SpannableString(boldText + regularText);
        spannable.setSpan(new CustomTypefaceSpan("sans-serif", regularTypeface), 0, boldText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new CustomTypefaceSpan("sans-serif", lightTypeface), boldText.length(), boldText.length() + regularText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    public void setName(CharSequence name) {
        nameText.setText(name);
    }

    public void setRollNo(String rollNo) {
        // An empty roll number hides the line with GONE, so it takes no space in the row, instead
        // of showing the label alone.
        if (!rollNo.equals("")) {
            subNameText.setText(buildStyledText("Roll No.: ", rollNo));
            subNameText.setVisibility(View.VISIBLE);
        } else {
            subNameText.setVisibility(View.GONE);
        }
    }

    public void loadPhoto(String path) {
        // A null path skips the request; otherwise Picasso shows the default user drawable while
        // loading, then resizes to 500 by 500, center-crops and applies the rounded transform.
        if (path != null) {
            Picasso.get().load(path).transform(new RoundedTransform(50, 4)).resize(500, 500).centerCrop().placeholder(R.drawable.default_user).into(photoImage);
        }
    }
}
