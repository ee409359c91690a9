/*
 * Binds the row's number, name and checkbox by id and throws if the row layout lacks one of them
 * or it has another type. unbind nulls all three and throws if called again, since the first call
 * clears the target.
 */
package com.soldedor.teacherapp.myschool.subjectlist;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class SubjectListView_ViewBinding implements Unbinder {
  private SubjectListView target;

  public SubjectListView_ViewBinding(SubjectListView target, View source) {
    this.target = target;

    target.mname = Utils.findRequiredViewAsType(source, R.id.mname, "field 'mname'", TextView.class);
    target.mno = Utils.findRequiredViewAsType(source, R.id.mno, "field 'mno'", TextView.class);
    target.check_subject = Utils.findRequiredViewAsType(source, R.id.check_subject, "field 'check_subject'", CheckBox.class);
  }

  @Override
  public void unbind() {
    SubjectListView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mname = null;
    target.mno = null;
    target.check_subject = null;
  }
}
