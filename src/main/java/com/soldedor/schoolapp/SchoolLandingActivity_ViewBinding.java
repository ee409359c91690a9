/*
 * Connects SchoolLandingActivity to its layout: each bound field is looked up by id and cast to
 * its declared type, and clicks on the chat icon, main image, child card and notification view are
 * sent to the activity's annotated methods through debouncing listeners. Views that carry a
 * listener are also kept in fields of this class.
 */
package com.soldedor.schoolapp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

/**
 * Extends the base binding, so the base class binds its own views before the fields below.
 */
public class SchoolLandingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SchoolLandingActivity target;

  /**
   * Holds the chat icon view that received the click listener; the same pattern applies to the
   * three view fields below.
   */
  private View viewImgChat;

  private View viewMainImg;

  private View viewStudentdetail;

  private View viewNotification;

  /**
   * Butterknife's required lookups throw with the given description when an id is missing or has
   * the wrong type, so a layout without one of these views fails here.
   */
  public SchoolLandingActivity_ViewBinding(final SchoolLandingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tabs = Utils.findRequiredViewAsType(source, R.id.teacher_tabs, "field 'tabs'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.img_chat, "field 'img_chat' and method 'openMessenger'");
    target.img_chat = Utils.castView(view, R.id.img_chat, "field 'img_chat'", ImageView.class);
    viewImgChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMessenger();
      }
    });
    target.childimg = Utils.findRequiredViewAsType(source, R.id.childimg, "field 'childimg'", ImageView.class);
    target.select_child = Utils.findRequiredViewAsType(source, R.id.select_child, "field 'select_child'", TextView.class);
    target.child_class = Utils.findRequiredViewAsType(source, R.id.child_class, "field 'child_class'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_img, "field 'main_img' and method 'profileOpen'");
    target.main_img = Utils.castView(view, R.id.main_img, "field 'main_img'", ImageView.class);
    viewMainImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.profileOpen();
      }
    });
    target.nav_icon = Utils.findRequiredViewAsType(source, R.id.nav_icon, "field 'nav_icon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.studentdetail, "field 'studentdetail' and method 'studentdetail'");
    target.studentdetail = Utils.castView(view, R.id.studentdetail, "field 'studentdetail'", CardView.class);
    viewStudentdetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.studentdetail();
      }
    });
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    // The notification view is bound only for its click handler, so no activity field is assigned
    // and only this class keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.notification, "method 'notification'");
    viewNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notification();
      }
    });
  }
}
