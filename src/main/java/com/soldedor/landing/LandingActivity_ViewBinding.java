/*
 * Fills the view fields of LandingActivity from its inflated layout and attaches click listeners
 * that call its handler methods. Both downfill and tv_who call changeClass, and remind_later gets
 * only a listener for hideLocationSetter, with no field. Every lookup is required, so a missing id
 * or wrong view type stops binding with an exception naming the field and method. Each view that
 * gets a listener is also kept in a private field of this binding.
 */
package com.soldedor.landing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class LandingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LandingActivity target;

  /**
   * One field per view that received a click listener, held apart from the target's own fields so
   * that remind_later, which the activity has no field for, is kept too.
   */
  private View viewCvLocation;

  private View viewSchoolIcon;

  private View viewDownfill;

  private View viewNotificationContainer;

  private View viewTvWho;

  private View viewMainImg;

  private View viewProgressIcon;

  private View viewRemindLater;

  public LandingActivity_ViewBinding(final LandingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description string names both the field and the method, so a failed lookup says which
    // binding needed the view.
    view = Utils.findRequiredView(source, R.id.cv_location, "field 'cv_location' and method 'showLocationSetter'");
    target.cv_location = Utils.castView(view, R.id.cv_location, "field 'cv_location'", CardView.class);
    viewCvLocation = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so rapid taps run the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showLocationSetter();
      }
    });
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    view = Utils.findRequiredView(source, R.id.school_icon, "field 'school_icon' and method 'school_icon'");
    target.school_icon = Utils.castView(view, R.id.school_icon, "field 'school_icon'", ImageView.class);
    viewSchoolIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.school_icon();
      }
    });
    // downfill and tv_who below share changeClass, so tapping either runs the same handler.
    view = Utils.findRequiredView(source, R.id.downfill, "field 'downfill' and method 'changeClass'");
    target.downfill = Utils.castView(view, R.id.downfill, "field 'downfill'", ImageView.class);
    viewDownfill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeClass();
      }
    });
    // The id is notification_container but the field is notification, and the view must be an
    // ImageView or the cast fails.
    view = Utils.findRequiredView(source, R.id.notification_container, "field 'notification' and method 'notification_container'");
    target.notification = Utils.castView(view, R.id.notification_container, "field 'notification'", ImageView.class);
    viewNotificationContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.notification_container();
      }
    });
    target.midas_logo = Utils.findRequiredViewAsType(source, R.id.midas_logo, "field 'midas_logo'", ImageView.class);
    // The id tv_who fills the field named who.
    view = Utils.findRequiredView(source, R.id.tv_who, "field 'who' and method 'changeClass'");
    target.who = Utils.castView(view, R.id.tv_who, "field 'who'", TextView.class);
    viewTvWho = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeClass();
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.slogan = Utils.findRequiredViewAsType(source, R.id.slogan, "field 'slogan'", TextView.class);
    // The id rv_new_listings fills the field mlistView.
    target.mlistView = Utils.findRequiredViewAsType(source, R.id.rv_new_listings, "field 'mlistView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.main_img, "field 'main_img' and method 'profileOpen'");
    target.main_img = Utils.castView(view, R.id.main_img, "field 'main_img'", ImageView.class);
    viewMainImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.profileOpen();
      }
    });
    view = Utils.findRequiredView(source, R.id.progress_icon, "field 'progress_icon' and method 'progress_icon'");
    target.progress_icon = Utils.castView(view, R.id.progress_icon, "field 'progress_icon'", ImageView.class);
    viewProgressIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.progress_icon();
      }
    });
    target.nav_icon = Utils.findRequiredViewAsType(source, R.id.nav_icon, "field 'nav_icon'", ImageView.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.notification_view = Utils.findRequiredViewAsType(source, R.id.notification_view, "field 'notification_view'", TextView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", TextView.class);
    // Only a listener is attached here; the activity gets no field for this view.
    view = Utils.findRequiredView(source, R.id.remind_later, "method 'hideLocationSetter'");
    viewRemindLater = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hideLocationSetter();
      }
    });
  }
}
