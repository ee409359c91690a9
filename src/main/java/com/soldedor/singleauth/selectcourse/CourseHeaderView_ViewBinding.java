/*
 * Fills the header holder's tv_headers field from the row view and clears it on unbind.
 * ButterKnife.bind in CourseHeaderView reaches this class by its name.
 */
package com.soldedor.singleauth.selectcourse;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.soldedor.midasstudent.R;

public class CourseHeaderView_ViewBinding implements Unbinder {
  private CourseHeaderView target;

  public CourseHeaderView_ViewBinding(CourseHeaderView target, View source) {
    this.target = target;

    // Throws at bind time if the row layout has no TextView with this id.
    target.tv_headers = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_headers, "field 'tv_headers'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseHeaderView target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_headers = null;
  }
}
