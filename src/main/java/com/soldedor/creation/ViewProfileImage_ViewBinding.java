/*
 * Binds ViewProfileImage. It runs the base binding, then finds four views in source by id with a
 * type check, and hooks the close view to the activity's close.
 */
package com.soldedor.creation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class ViewProfileImage_ViewBinding extends BaseActivity_ViewBinding {
    private ViewProfileImage target;

    private View closeView;

    public ViewProfileImage_ViewBinding(final ViewProfileImage target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws if the id is missing from view_profile_image or the view is of
        // another class.
        target.student_profile_image = Utils.findRequiredViewAsType(source, R.id.student_profile_image, "field 'student_profile_image'", ImageView.class);
        target.student_name = Utils.findRequiredViewAsType(source, R.id.student_name, "field 'student_name'", TextView.class);
        target.grade = Utils.findRequiredViewAsType(source, R.id.grade, "field 'grade'", TextView.class);
        target.school = Utils.findRequiredViewAsType(source, R.id.school, "field 'school'", TextView.class);
        this.closeView = Utils.findRequiredView(source, R.id.close, "method 'close'");
        // The debouncing listener drops a click that arrives while an earlier one is still
        // pending, so close runs once per burst of taps.
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.close();
            }
        });
    }
}
