/*
 * Binds the eleven fields of ForumStudentView to views in the item layout by id and type, and
 * unbind clears them. Each lookup fails at once with an exception naming the field when a view is
 * missing or has another class. The target reference is set to null on unbind, so a second unbind
 * throws.
 */
package com.soldedor.forum.detail.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class ForumStudentView_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private ForumStudentView target;

  public ForumStudentView_ViewBinding(ForumStudentView target, View source) {
    this.target = target;

    target.mmsg = Utils.findRequiredViewAsType(source, R.id.mmsg, "field 'mmsg'", TextView.class);
    target.mname = Utils.findRequiredViewAsType(source, R.id.mname, "field 'mname'", TextView.class);
    target.msubname = Utils.findRequiredViewAsType(source, R.id.msubname, "field 'msubname'", TextView.class);
    target.mclass = Utils.findRequiredViewAsType(source, R.id.mclass, "field 'mclass'", TextView.class);
    target.mdate = Utils.findRequiredViewAsType(source, R.id.mdate, "field 'mdate'", TextView.class);
    target.mimage = Utils.findRequiredViewAsType(source, R.id.mimage, "field 'mimage'", ImageView.class);
    target.like_txt = Utils.findRequiredViewAsType(source, R.id.like_txt, "field 'like_txt'", TextView.class);
    target.like_icon = Utils.findRequiredViewAsType(source, R.id.like_icon, "field 'like_icon'", ImageView.class);
    // like must be a LinearLayout and hide_btn an ImageView in the layout, or binding fails as
    // soon as the holder is created.
    target.like = Utils.findRequiredViewAsType(source, R.id.like, "field 'like'", LinearLayout.class);
    target.hide_btn = Utils.findRequiredViewAsType(source, R.id.hide_btn, "field 'hide_btn'", ImageView.class);
    target.speak = Utils.findRequiredViewAsType(source, R.id.speak, "field 'speak'", ImageView.class);
  }

  @Override
  public void unbind() {
    ForumStudentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every holder setter that touches a view throws NullPointerException, so unbind
    // must come after the holder's last use.
    target.mmsg = null;
    target.mname = null;
    target.msubname = null;
    target.mclass = null;
    target.mdate = null;
    target.mimage = null;
    target.like_txt = null;
    target.like_icon = null;
    target.like = null;
    target.hide_btn = null;
    target.speak = null;
  }
}
