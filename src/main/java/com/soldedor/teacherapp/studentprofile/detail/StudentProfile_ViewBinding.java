/*
 * Binds the student detail fragment's thirteen views by ID onto its fields, and unbind clears them
 * again so the fragment does not keep destroyed views.
 */
package com.soldedor.teacherapp.studentprofile.detail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.IconView;

public class StudentProfile_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  private StudentProfile target;

  public StudentProfile_ViewBinding(StudentProfile target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the ID is absent or the view has
    // another type, so the layout must contain every one of these IDs.
    target.studentname = Utils.findRequiredViewAsType(source, R.id.studentname, "field 'studentname'", IconView.class);
    target.roll = Utils.findRequiredViewAsType(source, R.id.roll, "field 'roll'", IconView.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", IconView.class);
    target.dob = Utils.findRequiredViewAsType(source, R.id.dob, "field 'dob'", IconView.class);
    target.guardianname = Utils.findRequiredViewAsType(source, R.id.guardianname, "field 'guardianname'", IconView.class);
    target.guardianmobile = Utils.findRequiredViewAsType(source, R.id.guardianmobile, "field 'guardianmobile'", IconView.class);
    target.user_image = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'user_image'", ImageView.class);
    target.edit_image = Utils.findRequiredViewAsType(source, R.id.edit_image, "field 'edit_image'", ImageView.class);
    // The field edit is bound to the view with ID edit_all, the only field here whose name differs
    // from its ID.
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit_all, "field 'edit'", Button.class);
    target.student_name_txt = Utils.findRequiredViewAsType(source, R.id.student_name_txt, "field 'student_name_txt'", TextView.class);
    target.profile_container = Utils.findRequiredViewAsType(source, R.id.profile_container, "field 'profile_container'", LinearLayout.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
    target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    StudentProfile target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is reset to null, in the same order it was bound.
    target.studentname = null;
    target.roll = null;
    target.gender = null;
    target.dob = null;
    target.guardianname = null;
    target.guardianmobile = null;
    target.user_image = null;
    target.edit_image = null;
    target.edit = null;
    target.student_name_txt = null;
    target.profile_container = null;
    target.error_msg = null;
    target.loading_spinner = null;
  }
}
