package com.soldedor.myhomework.teacher.homeworkreport;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

/**
 * Assigns the holder's six bound views from the row's view tree by resource id; each string labels
 * the field its lookup fills.
 */
public class StudentHwView_ViewBinding implements Unbinder {
  private StudentHwView target;

  public StudentHwView_ViewBinding(StudentHwView target, View source) {
    this.target = target;

    target.student_image = Utils.a(source, R.id.student_image, "field 'student_image'", ImageView.class);
    target.score = Utils.a(source, R.id.score, "field 'score'", TextView.class);
    target.sdate = Utils.a(source, R.id.sdate, "field 'sdate'", TextView.class);
    target.odate = Utils.a(source, R.id.odate, "field 'odate'", TextView.class);
    target.student_name = Utils.a(source, R.id.student_name, "field 'student_name'", TextView.class);
    target.redo = Utils.a(source, R.id.redo, "field 'redo'", LinearLayout.class);
  }
}
