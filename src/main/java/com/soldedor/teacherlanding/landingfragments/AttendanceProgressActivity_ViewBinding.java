/*
 * Binds AttendanceProgressActivity's views: after the base binding runs, the constructor finds
 * rv_attendance in the source view and stores it in the activity's field.
 */
package com.soldedor.teacherlanding.landingfragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class AttendanceProgressActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AttendanceProgressActivity target;

  public AttendanceProgressActivity_ViewBinding(AttendanceProgressActivity target, View source) {
    super(target, source);
    this.target = target;

    // findRequiredViewAsType throws if the layout has no view with this id or it is not a
    // RecyclerView.
    target.rv_attendance = Utils.findRequiredViewAsType(source, R.id.rv_attendance, "field 'rv_attendance'", RecyclerView.class);
  }
}
