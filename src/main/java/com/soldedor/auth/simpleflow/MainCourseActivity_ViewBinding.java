/*
 * Binds MainCourseActivity's six views by id after the base class binds its own. There are no
 * click handlers, since refresh comes from the swipe listener set in initViews. Every lookup is
 * required and typed, so a missing view, or one of another class, fails at binding time rather
 * than on first use.
 */
package com.soldedor.auth.simpleflow;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class MainCourseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainCourseActivity target;

  public MainCourseActivity_ViewBinding(MainCourseActivity target, View source) {
    super(target, source);

    this.target = target;

    target.swiper = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swiper'", SwipeRefreshLayout.class);
    target.slogan = Utils.findRequiredViewAsType(source, R.id.slogan, "field 'slogan'", TextView.class);
    target.midas_logo = Utils.findRequiredViewAsType(source, R.id.midas_logo, "field 'midas_logo'", ImageView.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
    target.pd = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'pd'", ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'recyclerView'", RecyclerView.class);
  }
}
