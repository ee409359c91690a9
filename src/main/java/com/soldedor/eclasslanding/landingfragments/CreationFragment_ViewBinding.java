/*
 * Binds CreationFragment's view fields from an inflated layout, routes clicks on six views to the
 * fragment's handler methods, and undoes all of it in unbind. The constructor looks up each id
 * with Butter Knife's required-view helpers, which throw when a view is missing or has the wrong
 * type. The clickable views are also kept in private fields, so unbind can remove their listeners.
 * unbind works once: a second call throws because target is already null.
 */
package com.soldedor.eclasslanding.landingfragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class CreationFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which nulls it as the marker that the bindings are cleared.
   */
  private CreationFragment target;

  /**
   * This field and the other view fields hold the clickable views, only so that unbind can detach
   * their listeners.
   */
  private View viewUpdate;

  private View viewAllBtn;

  private View viewAllSchool;

  private View viewAllClass;

  private View viewMeBtn;

  private View viewBackdrop;

  public CreationFragment_ViewBinding(CreationFragment target, View source) {
    this.target = target;

    target.iv_heart = Utils.findRequiredViewAsType(source, R.id.iv_heart, "field 'iv_heart'", ImageView.class);
    target.mlistView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", LinearLayout.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
    // Reused for each clickable view: it is first found as a plain View, then cast and stored, and
    // then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.update, "field 'update' and method 'notifychange'");
    target.update = Utils.castView(view, R.id.update, "field 'update'", TextView.class);
    viewUpdate = view;
    // The debouncing listener from Butter Knife ignores quick repeat clicks, using one flag shared
    // by all views bound this way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.notifychange();
      }
    });
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipyRefreshLayout.class);
    target.linear_layout_bottom_sheet = Utils.findRequiredViewAsType(source, R.id.linear_layout_bottom_sheet, "field 'linear_layout_bottom_sheet'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.all_btn, "field 'all_btn' and method 'all_btn'");
    target.all_btn = Utils.castView(view, R.id.all_btn, "field 'all_btn'", RadioButton.class);
    viewAllBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.all_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.all_school, "field 'all_school' and method 'all_school'");
    target.all_school = Utils.castView(view, R.id.all_school, "field 'all_school'", RadioButton.class);
    viewAllSchool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.all_school();
      }
    });
    view = Utils.findRequiredView(source, R.id.all_class, "field 'all_class' and method 'all_class'");
    target.all_class = Utils.castView(view, R.id.all_class, "field 'all_class'", RadioButton.class);
    viewAllClass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.all_class();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_btn, "field 'me_btn' and method 'me_btn'");
    target.me_btn = Utils.castView(view, R.id.me_btn, "field 'me_btn'", RadioButton.class);
    viewMeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.me_btn();
      }
    });
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", RadioGroup.class);
    // Stored without a cast because the fragment field is typed as a plain View.
    view = Utils.findRequiredView(source, R.id.backdrop, "field 'backdrop' and method 'backdrop'");
    target.backdrop = view;
    viewBackdrop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backdrop();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is set to null, and that null
    // makes any later unbind call throw.
    CreationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_heart = null;
    target.mlistView = null;
    target.app_bar = null;
    target.error_msg = null;
    target.update = null;
    target.reload = null;
    target.linear_layout_bottom_sheet = null;
    target.all_btn = null;
    target.all_school = null;
    target.all_class = null;
    target.me_btn = null;
    target.group = null;
    target.backdrop = null;

    // The anonymous listeners capture the fragment, so removing them stops these views from
    // holding it after unbind.
    viewUpdate.setOnClickListener(null);
    viewUpdate = null;
    viewAllBtn.setOnClickListener(null);
    viewAllBtn = null;
    viewAllSchool.setOnClickListener(null);
    viewAllSchool = null;
    viewAllClass.setOnClickListener(null);
    viewAllClass = null;
    viewMeBtn.setOnClickListener(null);
    viewMeBtn = null;
    viewBackdrop.setOnClickListener(null);
    viewBackdrop = null;
  }
}
