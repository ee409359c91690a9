/*
 * Connects a TeacherHwView to its inflated row by looking up each id in the source view. It stores
 * each view, cast to the declared widget type, in the holder's package-visible fields. It runs
 * once while the holder is constructed, before any setter can touch those fields.
 */
package com.soldedor.myhomework.teacher.homeworklanding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class TeacherHwView_ViewBinding implements Unbinder {
  /**
   * Held only so that unbind has something to release.
   */
  private TeacherHwView target;

  public TeacherHwView_ViewBinding(TeacherHwView target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field from the description string when the id is
    // missing or the view has a different type. A layout change therefore shows up when the row is
    // created rather than on first use.
    target.hwtitle = Utils.findRequiredViewAsType(source, R.id.hwtitle, "field 'hwtitle'", TextView.class);
    target.studentcount = Utils.findRequiredViewAsType(source, R.id.studentcount, "field 'studentcount'", TextView.class);
    target.subtxt = Utils.findRequiredViewAsType(source, R.id.subtxt, "field 'subtxt'", TextView.class);
    target.hwsubject = Utils.findRequiredViewAsType(source, R.id.hwsubject, "field 'hwsubject'", TextView.class);
    target.objtxt = Utils.findRequiredViewAsType(source, R.id.objtxt, "field 'objtxt'", TextView.class);
    target.daystxt = Utils.findRequiredViewAsType(source, R.id.daystxt, "field 'daystxt'", TextView.class);
    target.submitdate = Utils.findRequiredViewAsType(source, R.id.submitdate, "field 'submitdate'", TextView.class);
    target.assigneddate = Utils.findRequiredViewAsType(source, R.id.assigneddate, "field 'assigneddate'", TextView.class);
    target.dayscount = Utils.findRequiredViewAsType(source, R.id.dayscount, "field 'dayscount'", TextView.class);
    target.objbtn = Utils.findRequiredViewAsType(source, R.id.objbtn, "field 'objbtn'", RelativeLayout.class);
    target.assigendcnt = Utils.findRequiredViewAsType(source, R.id.assigendcnt, "field 'assigendcnt'", LinearLayout.class);
    target.btncnt = Utils.findRequiredViewAsType(source, R.id.btncnt, "field 'btncnt'", LinearLayout.class);
    target.qcontent = Utils.findRequiredViewAsType(source, R.id.qcontent, "field 'qcontent'", LinearLayout.class);
    target.dayscontent = Utils.findRequiredViewAsType(source, R.id.dayscontent, "field 'dayscontent'", LinearLayout.class);
    target.oprogress_bar = Utils.findRequiredViewAsType(source, R.id.oprogress_bar, "field 'oprogress_bar'", ProgressBar.class);
    target.sprogress_bar = Utils.findRequiredViewAsType(source, R.id.sprogress_bar, "field 'sprogress_bar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // Only the reference to the holder is dropped; the view fields already assigned on it stay
    // set.
    this.target = null;
  }

}
