/*
 * Binds the six row views of a HomeworkViewHolder by id through ButterKnife's required lookup,
 * which fails when a view is missing or has another type. unbind clears the holder's view fields
 * and this binding's own target so the views can be released.
 */
package com.soldedor.homework;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class HomeworkViewHolder_ViewBinding implements Unbinder {
  private HomeworkViewHolder target;

  public HomeworkViewHolder_ViewBinding(HomeworkViewHolder target, View source) {
    this.target = target;

    target.homework = Utils.findRequiredViewAsType(source, R.id.homework, "field 'homework'", TextView.class);
    target.subject = Utils.findRequiredViewAsType(source, R.id.subject, "field 'subject'", TextView.class);
    target.submit_date= Utils.findRequiredViewAsType(source, R.id.submit_date, "field 'submit_date'", TextView.class);
    target.teacher = Utils.findRequiredViewAsType(source, R.id.teacher, "field 'teacher'", TextView.class);
    target.download_btn = Utils.findRequiredViewAsType(source, R.id.download_btn, "field 'download_btn'", ImageView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeworkViewHolder target = this.target;
    // Unbinding twice throws because the first call nulls target. The local copy keeps the holder
    // reachable while its fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homework = null;
    target.subject = null;
    target.submit_date = null;
    target.teacher = null;
    target.download_btn = null;
    target.status = null;
  }
}
