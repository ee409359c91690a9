/*
 * Binds and unbinds the eleven views of SHomeworkViewHolder. The constructor looks each one up by
 * id in the row view and casts it to its field type, failing at once when an id is absent or has
 * another type. unbind clears the target and then every field, so the holder no longer keeps the
 * views. It may be called only once: a second call finds the target already null and throws
 * IllegalStateException.
 */
package com.soldedor.myhomework;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class SHomeworkViewHolder_ViewBinding implements Unbinder {
  private SHomeworkViewHolder target;

  public SHomeworkViewHolder_ViewBinding(SHomeworkViewHolder target, View source) {
    this.target = target;

    // The quoted field names only go into the error message thrown when the lookup fails.
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.objbtn = Utils.findRequiredViewAsType(source, R.id.objbtn, "field 'objbtn'", TextView.class);
    target.dayscount = Utils.findRequiredViewAsType(source, R.id.dayscount, "field 'dayscount'", TextView.class);
    target.daystxt = Utils.findRequiredViewAsType(source, R.id.daystxt, "field 'daystxt'", TextView.class);
    target.assignedby = Utils.findRequiredViewAsType(source, R.id.assignedby, "field 'assignedby'", TextView.class);
    target.assigneddate = Utils.findRequiredViewAsType(source, R.id.assigneddate, "field 'assigneddate'", TextView.class);
    target.hwtitle = Utils.findRequiredViewAsType(source, R.id.hwtitle, "field 'hwtitle'", TextView.class);
    target.hwsub = Utils.findRequiredViewAsType(source, R.id.hwsub, "field 'hwsub'", TextView.class);
    target.subdate = Utils.findRequiredViewAsType(source, R.id.subdate, "field 'subdate'", TextView.class);
    target.dayscontent = Utils.findRequiredViewAsType(source, R.id.dayscontent, "field 'dayscontent'", LinearLayout.class);
    target.teacheimg = Utils.findRequiredViewAsType(source, R.id.teacheimg, "field 'teacheimg'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the view fields can still be
    // cleared through it.
    SHomeworkViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a second unbind hit the guard above.
    this.target = null;

    target.progress_bar = null;
    target.objbtn = null;
    target.dayscount = null;
    target.daystxt = null;
    target.assignedby = null;
    target.assigneddate = null;
    target.hwtitle = null;
    target.hwsub = null;
    target.subdate = null;
    target.dayscontent = null;
    target.teacheimg = null;
  }
}
