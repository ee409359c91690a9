/*
 * Screen showing a student's profile header and rating figures. initViews fills the picture, name,
 * grade and school from stored preferences, then decodes a RatingSummary from the JSON in the
 * "object" intent extra and copies five of its values into text views. The header comes from the
 * "child…" keys when the "isparent" flag is set, and from the user's own keys otherwise.
 */
package com.soldedor.creation;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.RoundedTransform;
import com.squareup.picasso.Picasso;

public class StudentRatingProfile extends BaseActivity {

    @BindView(R.id.student_profile_image)
    ImageView student_profile_image;
    @BindView(R.id.student_name)
    TextView student_name;
    @BindView(R.id.grade)
    TextView grade;
    @BindView(R.id.school)
    TextView school;
    @BindView(R.id.averagerating)
    TextView averagerating;
    @BindView(R.id.totalrating)
    TextView totalrating;
    @BindView(R.id.class_rating)
    TextView class_rating;
    @BindView(R.id.school_rating)
    TextView school_rating;
    @BindView(R.id.all_rating)
    TextView all_rating;
    /**
     * Assigned only in initViews and holds the decoded "object" extra.
     */
    RatingSummary ratingSummary;

    @Override
    public int getLayoutId() {
        return R.layout.activity_student_rating_profile;
    }

    @Override
    public Activity getActivityContext() {
        return StudentRatingProfile.this;
    }

    @Override
    public void initViews() {
        setupToolbar("Student Profile", null, true);
        if (getBooleanPref("isparent")) {
            // An empty stored image path is replaced with the dummy "1", so Picasso gets a
            // non-empty path and shows the default_user placeholder instead of a picture.
            String profile = getStringPref("childimage").trim().isEmpty() ? "1" : getStringPref("childimage");
            Picasso.get().load(profile)
                    .transform(new RoundedTransform(50, 4))
                    .resize(500, 500).centerCrop().placeholder(R.drawable.default_user).into(student_profile_image);
            student_name.setText(getStringPref("childname"));
            grade.setText("Grade: " + getStringPref("childclassname"));
            school.setText(getStringPref("childorg"));
        } else {
            String profile = getStringPref("userImage");
            // Unlike the parent branch, this one also treats a null preference as empty.
            profile = (profile == null || profile.isEmpty()) ? "1" : profile;

            Picasso.get().load(profile)
                    .transform(new RoundedTransform(50, 4))
                    .resize(100, 100).centerCrop().placeholder(R.drawable.default_user).into(student_profile_image);
            student_name.setText(getStringPref("fullName"));
            grade.setText("Grade: " + getStringPref("className"));
            school.setText(getStringPref("orgName"));
        }
        try {
            // If the "object" extra is missing, Gson returns null and the first getter throws
            // NullPointerException. The catch takes it, and all five rating views keep their
            // layout text.
            ratingSummary = AppController.fromActivity(this).getGson().fromJson(getIntent().getStringExtra("object"), RatingSummary.class);
            this.averagerating.setText(ratingSummary.getAverageRating());
            this.totalrating.setText(ratingSummary.getTotalRating());
            this.class_rating.setText(ratingSummary.getClassPosition());
            this.school_rating.setText(ratingSummary.getSchoolPosition());
            this.all_rating.setText(ratingSummary.getAllPosition());
        } catch (NullPointerException e) {

        }

    }

    /**
     * Tied to the R.id.close view by the binding class, not by an id given here.
     */
    @OnClick
    void close() {
        finish();
    }
}
