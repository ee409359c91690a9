/*
 * Binds the attendance list and error text to the fragment's fields by ID, and clears them again
 * on unbind.
 */
package com.soldedor.teacherapp.studentprofile.attendance;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class StudentAttendance_ViewBinding implements Unbinder {
  private StudentAttendance target;

  public StudentAttendance_ViewBinding(StudentAttendance target, View source) {
    this.target = target;

    target.attListView = Utils.findRequiredViewAsType(source, R.id.attListView, "field 'attListView'", RecyclerView.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
  }

  @Override
  public void unbind() {
    StudentAttendance target = this.target;
    // unbind may run only once; a second call throws because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding on to destroyed views.
    target.attListView = null;
    target.error_msg = null;
  }
}
