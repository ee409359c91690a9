/*
 * Wires StudentRatingProfile to its layout. After the base binding runs, each of the nine
 * annotated fields is found in source by id and cast to its type. The close view then gets a click
 * listener that calls the activity's close.
 */
package com.soldedor.creation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class StudentRatingProfile_ViewBinding extends BaseActivity_ViewBinding {
    private StudentRatingProfile target;

    private View closeView;

    public StudentRatingProfile_ViewBinding(final StudentRatingProfile target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws when the id is missing from the inflated layout or the view has
        // another type, so each of these nine ids must exist in activity_student_rating_profile.
        target.student_profile_image = Utils.findRequiredViewAsType(source, R.id.student_profile_image, "field 'student_profile_image'", ImageView.class);
        target.student_name = Utils.findRequiredViewAsType(source, R.id.student_name, "field 'student_name'", TextView.class);
        target.grade = Utils.findRequiredViewAsType(source, R.id.grade, "field 'grade'", TextView.class);
        target.school = Utils.findRequiredViewAsType(source, R.id.school, "field 'school'", TextView.class);
        target.averagerating = Utils.findRequiredViewAsType(source, R.id.averagerating, "field 'averagerating'", TextView.class);
        target.totalrating = Utils.findRequiredViewAsType(source, R.id.totalrating, "field 'totalrating'", TextView.class);
        target.class_rating = Utils.findRequiredViewAsType(source, R.id.class_rating, "field 'class_rating'", TextView.class);
        target.school_rating = Utils.findRequiredViewAsType(source, R.id.school_rating, "field 'school_rating'", TextView.class);
        target.all_rating = Utils.findRequiredViewAsType(source, R.id.all_rating, "field 'all_rating'", TextView.class);
        // The message names the method, so a missing close view is reported against method
        // 'close', not against a field.
        this.closeView = Utils.findRequiredView(source, R.id.close, "method 'close'");
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled, so a quick double tap calls close only once.
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.close();
            }
        });
    }
}
