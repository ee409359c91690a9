/*
 * Full-size profile view driven by the intent extras "image", "name", "grade" and "school". It
 * loads the picture rounded and centre-cropped at 500x500, then fills the name, grade and school
 * text views.
 */
package com.soldedor.creation;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.RoundedTransform;
import com.squareup.picasso.Picasso;

public class ViewProfileImage extends BaseActivity {

    @BindView(R.id.student_profile_image)
    ImageView student_profile_image;
    @BindView(R.id.student_name)
    TextView student_name;
    @BindView(R.id.grade)
    TextView grade;
    @BindView(R.id.school)
    TextView school;

    @Override
    public int getLayoutId() {
        return R.layout.view_profile_image;
    }

    @Override
    public Activity getActivityContext() {
        return ViewProfileImage.this;
    }

    @Override
    public void initViews() {
        setupToolbar("Student Profile", null, true);
        String profile = getIntent().getStringExtra("image");
        getIntent().getStringExtra("name");
        getIntent().getStringExtra("grade");
        getIntent().getStringExtra("school");
        // Picasso rejects an empty path, so a dummy one lets the placeholder show
        profile = (profile == null || profile.isEmpty()) ? "1" : profile;
        Picasso.get().load(profile)
                .transform(new RoundedTransform(50, 4))
                .resize(500, 500).centerCrop().placeholder(R.drawable.default_user).into(student_profile_image);
        student_name.setText(getIntent().getStringExtra("name"));
        // A grade equal to "parent", in any letter case, is shown as it is; any other value gets
        // the "Grade: " prefix. For example, "PARENT" stays "PARENT" and "5" becomes "Grade: 5".
        // If the extra is absent, toLowerCase throws and the catch writes "Grade: " followed by
        // "null", from string concatenation.
        try {
            if (!getIntent().getStringExtra("grade").toLowerCase().equals("parent") && !getIntent().getStringExtra("grade").toLowerCase().equals("parent")) {
                grade.setText("Grade: " + getIntent().getStringExtra("grade"));
            } else {
                grade.setText(getIntent().getStringExtra("grade"));
            }
        } catch (Exception e) {
            grade.setText("Grade: " + getIntent().getStringExtra("grade"));

        }
        school.setText(getIntent().getStringExtra("school"));
    }

    /**
     * Reached through the listener the binding class puts on the close view.
     */
    @OnClick
    void close() {
        finish();
    }
}
