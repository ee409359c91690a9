/*
 * Binds every @BindView field of ForumAnswerActivity in one constructor. The base activity binding
 * runs first. Then each text view, image view, progress bar, layout, error view, pager and tab
 * strip is looked up by id in the source view and cast to its declared type. A view that is
 * missing from the layout or of a different type makes the lookup throw, so the layout and the
 * field types must stay in step.
 */
package com.soldedor.forum.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class ForumAnswerActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Keeps the activity whose fields this binding filled.
   */
  private ForumAnswerActivity target;

  public ForumAnswerActivity_ViewBinding(ForumAnswerActivity target, View source) {
    // Lets the base binding run first, before this class assigns its own fields.
    super(target, source);

    this.target = target;

    // The string names the field in the failure message when the view is not found or has the
    // wrong type.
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
    target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
    target.msg_image = Utils.findRequiredViewAsType(source, R.id.msg_image, "field 'msg_image'", ImageView.class);
    target.btnimg = Utils.findRequiredViewAsType(source, R.id.btnimg, "field 'btnimg'", ImageView.class);
    target.star_icon = Utils.findRequiredViewAsType(source, R.id.star_icon, "field 'star_icon'", ImageView.class);
    target.bookmarked_icon = Utils.findRequiredViewAsType(source, R.id.bookmarked_icon, "field 'bookmarked_icon'", ImageView.class);
    target.speak = Utils.findRequiredViewAsType(source, R.id.speak, "field 'speak'", ImageView.class);
    target.questioncnt = Utils.findRequiredViewAsType(source, R.id.questioncnt, "field 'questioncnt'", LinearLayout.class);
    target.questioncontent = Utils.findRequiredViewAsType(source, R.id.questioncontent, "field 'questioncontent'", LinearLayout.class);
    target.answercontent = Utils.findRequiredViewAsType(source, R.id.answercontent, "field 'answercontent'", LinearLayout.class);
    // error_msg is cast to the custom ErrorView, so the layout must use that view under this id.
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
    // viewpager and tablayout are bound here so initViews can hide them before any data loads.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
  }
}
