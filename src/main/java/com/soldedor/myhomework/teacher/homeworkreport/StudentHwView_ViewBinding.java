/*
 * Binds a student row holder's six views by id from the row view and later clears them. The
 * constructor fills the holder's fields and unbind sets each back to null. unbind may run only
 * once per binding object.
 */
package com.soldedor.myhomework.teacher.homeworkreport;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class StudentHwView_ViewBinding implements Unbinder {
  private StudentHwView target;

  public StudentHwView_ViewBinding(StudentHwView target, View source) {
    this.target = target;

    // Throws if a required id is absent or the view is not the stated class, naming the field in
    // the message.
    target.student_image = Utils.findRequiredViewAsType(source, R.id.student_image, "field 'student_image'", ImageView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.sdate = Utils.findRequiredViewAsType(source, R.id.sdate, "field 'sdate'", TextView.class);
    target.odate = Utils.findRequiredViewAsType(source, R.id.odate, "field 'odate'", TextView.class);
    target.student_name = Utils.findRequiredViewAsType(source, R.id.student_name, "field 'student_name'", TextView.class);
    target.redo = Utils.findRequiredViewAsType(source, R.id.redo, "field 'redo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StudentHwView target = this.target;
    // A second call finds the target already null and throws, so the fields are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the holder reference before clearing fields is what makes the guard above trip on
    // any later call.
    this.target = null;

    target.student_image = null;
    target.score = null;
    target.sdate = null;
    target.odate = null;
    target.student_name = null;
    target.redo = null;
  }
}
