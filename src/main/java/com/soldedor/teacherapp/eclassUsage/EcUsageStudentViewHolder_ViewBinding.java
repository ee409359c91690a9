/*
 * Assigns the student row holder's image and two text fields from the given view by id, and clears
 * them on unbind. Construction fails with the field name if any of the three views is missing or
 * of another type.
 */
package com.soldedor.teacherapp.eclassUsage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class EcUsageStudentViewHolder_ViewBinding implements Unbinder {
  private EcUsageStudentViewHolder target;

  @UiThread
  public EcUsageStudentViewHolder_ViewBinding(EcUsageStudentViewHolder target, View source) {
    this.target = target;

    target.student_image = Utils.findRequiredViewAsType(source, R.id.student_image, "field 'student_image'", ImageView.class);
    target.student_name = Utils.findRequiredViewAsType(source, R.id.student_name, "field 'student_name'", TextView.class);
    target.total_uses = Utils.findRequiredViewAsType(source, R.id.total_uses, "field 'total_uses'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EcUsageStudentViewHolder target = this.target;
    // unbind can run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.student_image = null;
    target.student_name = null;
    target.total_uses = null;
  }
}
