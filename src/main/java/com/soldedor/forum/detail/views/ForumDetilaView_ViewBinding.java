/*
 * Binds each field of ForumDetilaView to the view with the matching id inside the item layout, and
 * unbind releases them. The constructor assigns twenty fields in one pass, each by id and expected
 * class. unbind sets the same twenty fields back to null and drops its reference to the holder, so
 * the binding cannot be cleared twice.
 */
package com.soldedor.forum.detail.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class ForumDetilaView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private ForumDetilaView target;

  public ForumDetilaView_ViewBinding(ForumDetilaView target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or holds a view of another class, so the item
    // layout must contain every one of these views with the listed type. The quoted string names
    // the field in that error.
    target.mmsg = Utils.findRequiredViewAsType(source, R.id.mmsg, "field 'mmsg'", TextView.class);
    target.mname = Utils.findRequiredViewAsType(source, R.id.mname, "field 'mname'", TextView.class);
    target.msubname = Utils.findRequiredViewAsType(source, R.id.msubname, "field 'msubname'", TextView.class);
    target.mclass = Utils.findRequiredViewAsType(source, R.id.mclass, "field 'mclass'", TextView.class);
    target.like_txt = Utils.findRequiredViewAsType(source, R.id.like_txt, "field 'like_txt'", TextView.class);
    target.view_txt = Utils.findRequiredViewAsType(source, R.id.view_txt, "field 'view_txt'", TextView.class);
    target.answertxt = Utils.findRequiredViewAsType(source, R.id.answertxt, "field 'answertxt'", TextView.class);
    target.mdate = Utils.findRequiredViewAsType(source, R.id.mdate, "field 'mdate'", TextView.class);
    target.people_text = Utils.findRequiredViewAsType(source, R.id.people_text, "field 'people_text'", TextView.class);
    target.star_text = Utils.findRequiredViewAsType(source, R.id.star_text, "field 'star_text'", TextView.class);
    target.ratethis = Utils.findRequiredViewAsType(source, R.id.ratethis, "field 'ratethis'", TextView.class);
    target.timmer = Utils.findRequiredViewAsType(source, R.id.timmer, "field 'timmer'", TextView.class);
    target.mimage = Utils.findRequiredViewAsType(source, R.id.mimage, "field 'mimage'", ImageView.class);
    // loading_spinner must be a ProgressBar and the image fields ImageViews, which matches how
    // ForumDetilaView shows, hides and tints them.
    target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
    target.msg_image = Utils.findRequiredViewAsType(source, R.id.msg_image, "field 'msg_image'", ImageView.class);
    target.btnimg = Utils.findRequiredViewAsType(source, R.id.btnimg, "field 'btnimg'", ImageView.class);
    target.star_icon = Utils.findRequiredViewAsType(source, R.id.star_icon, "field 'star_icon'", ImageView.class);
    target.speak = Utils.findRequiredViewAsType(source, R.id.speak, "field 'speak'", ImageView.class);
    target.questioncontent = Utils.findRequiredViewAsType(source, R.id.questioncontent, "field 'questioncontent'", LinearLayout.class);
    target.answercontent = Utils.findRequiredViewAsType(source, R.id.answercontent, "field 'answercontent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ForumDetilaView target = this.target;
    // Unbinding twice throws IllegalStateException rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to its views; after this, any holder
    // setter that touches a view throws NullPointerException.
    target.mmsg = null;
    target.mname = null;
    target.msubname = null;
    target.mclass = null;
    target.like_txt = null;
    target.view_txt = null;
    target.answertxt = null;
    target.mdate = null;
    target.people_text = null;
    target.star_text = null;
    target.ratethis = null;
    target.timmer = null;
    target.mimage = null;
    target.loading_spinner = null;
    target.msg_image = null;
    target.btnimg = null;
    target.star_icon = null;
    target.speak = null;
    target.questioncontent = null;
    target.answercontent = null;
  }
}
