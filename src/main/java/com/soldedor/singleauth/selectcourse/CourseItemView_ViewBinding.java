/*
 * Looks up img_course and tv_course in the row view by id and expected class, and sets them to
 * null again on unbind.
 */
package com.soldedor.singleauth.selectcourse;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.soldedor.midasstudent.R;

public class CourseItemView_ViewBinding implements Unbinder {
  private CourseItemView target;

  public CourseItemView_ViewBinding(CourseItemView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class. A
    // wrong layout therefore fails when the holder is built, not on first use.
    target.img_course = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.img_course, "field 'img_course'", ImageView.class);
    target.tv_course = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_course, "field 'tv_course'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseItemView target = this.target;
    // A second unbind finds target already null and throws, so the fields are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_course = null;
    target.tv_course = null;
  }
}
