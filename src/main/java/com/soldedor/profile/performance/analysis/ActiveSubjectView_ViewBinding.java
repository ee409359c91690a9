/*
 * Looks up tv_course and img_course in a row view for an ActiveSubjectView, and clears them again
 * on unbind. Each lookup throws if the view is missing or is not the expected type.
 */
package com.soldedor.profile.performance.analysis;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class ActiveSubjectView_ViewBinding implements Unbinder {
  private ActiveSubjectView target;

  public ActiveSubjectView_ViewBinding(ActiveSubjectView target, View source) {
    this.target = target;

    target.tv_course = Utils.findRequiredViewAsType(source, R.id.tv_course, "field 'tv_course'", TextView.class);
    target.img_course = Utils.findRequiredViewAsType(source, R.id.img_course, "field 'img_course'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActiveSubjectView target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_course = null;
    target.img_course = null;
  }
}
