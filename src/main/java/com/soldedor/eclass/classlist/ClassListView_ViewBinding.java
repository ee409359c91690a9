/*
 * Binds the row holder's three views by id from the given root view and clears them on unbind.
 * unbind works only once: it drops the target reference first, so a second call throws
 * IllegalStateException, and then it sets each view field to null.
 */
package com.soldedor.eclass.classlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class ClassListView_ViewBinding implements Unbinder {
  private ClassListView target;

  public ClassListView_ViewBinding(ClassListView target, View source) {
    this.target = target;

    target.imgcnt = Utils.findRequiredViewAsType(source, R.id.imgcnt, "field 'imgcnt'", RelativeLayout.class);
    target.mname = Utils.findRequiredViewAsType(source, R.id.mname, "field 'mname'", TextView.class);
    target.img_course = Utils.findRequiredViewAsType(source, R.id.img_course, "field 'img_course'", ImageView.class);
  }

  @Override
  public void unbind() {
    ClassListView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgcnt = null;
    target.mname = null;
    target.img_course = null;
  }
}
