/*
 * Connects TeacherProfileActivity to its inflated layout: the constructor finds each view by id,
 * assigns it to the matching activity field, and routes clicks on the close icon to the activity's
 * close method. unbind reverses this by clearing every field and the click listener, and may run
 * only once per binding.
 */
package com.soldedor.profile.teacher;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class TeacherProfileActivity_ViewBinding implements Unbinder {
  private TeacherProfileActivity target;

  private View closeView;

  /**
   * Each required lookup throws if no view with that id exists or it has another type; the quoted
   * text names the field in that error.
   */
  public TeacherProfileActivity_ViewBinding(final TeacherProfileActivity target, View source) {
    this.target = target;

    View view;
    target.mteacher_image = Utils.findRequiredViewAsType(source, R.id.teacher_profile_image, "field 'mteacher_image'", ImageView.class);
    target.mteacher_name = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'mteacher_name'", TextView.class);
    target.teacher_education = Utils.findRequiredViewAsType(source, R.id.teacher_education, "field 'teacher_education'", TextView.class);
    target.teacher_experience = Utils.findRequiredViewAsType(source, R.id.teacher_experience, "field 'teacher_experience'", TextView.class);
    target.teacher_current_school = Utils.findRequiredViewAsType(source, R.id.teacher_current_school, "field 'teacher_current_school'", TextView.class);
    target.teacher_subject = Utils.findRequiredViewAsType(source, R.id.teacher_subject, "field 'teacher_subject'", TextView.class);
    target.teacher_past_school1 = Utils.findRequiredViewAsType(source, R.id.teacher_past_school1, "field 'teacher_past_school1'", TextView.class);
    target.teacher_past_school2 = Utils.findRequiredViewAsType(source, R.id.teacher_past_school2, "field 'teacher_past_school2'", TextView.class);
    target.education_view = Utils.findRequiredViewAsType(source, R.id.education_view, "field 'education_view'", TextView.class);
    target.experience_view = Utils.findRequiredViewAsType(source, R.id.experience_view, "field 'experience_view'", TextView.class);
    target.subjects_view = Utils.findRequiredViewAsType(source, R.id.subjects_view, "field 'subjects_view'", TextView.class);
    target.schools_view = Utils.findRequiredViewAsType(source, R.id.schools_view, "field 'schools_view'", TextView.class);
    // The close view is looked up once and then cast, since it backs both a field and a click
    // handler; closeView keeps it so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'close'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    closeView = view;
    // The debouncing listener drops repeated clicks made in quick succession, so a fast double tap
    // calls close once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.close();
      }
    });
    target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    TeacherProfileActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mteacher_image = null;
    target.mteacher_name = null;
    target.teacher_education = null;
    target.teacher_experience = null;
    target.teacher_current_school = null;
    target.teacher_subject = null;
    target.teacher_past_school1 = null;
    target.teacher_past_school2 = null;
    target.education_view = null;
    target.experience_view = null;
    target.subjects_view = null;
    target.schools_view = null;
    target.close = null;
    target.loading_spinner = null;

    // Removing the listener drops its hold on the activity through the captured target.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
