/*
 * Connects TLandingActivity to its layout: each view found by id is cast and stored into the
 * activity's fields. The messenger and notification views get click listeners that call the
 * activity's messenger and openNotification methods. The superclass constructor runs first so the
 * base activity's own views are bound before these. The two clickable views are also kept in
 * fields here.
 */
package com.soldedor.teacherlanding.tlanding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class TLandingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TLandingActivity target;

  private View messengerView;

  private View notificationView;

  public TLandingActivity_ViewBinding(final TLandingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup needs the id to exist with the named type; the quoted field name is the label
    // used in the error when the view is missing or has the wrong type.
    target.fragment_box = Utils.findRequiredViewAsType(source, R.id.fragment_box, "field 'fragment_box'", RelativeLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.teacher_tabs, "field 'tabs'", TabLayout.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.nav_icon = Utils.findRequiredViewAsType(source, R.id.img_nav, "field 'nav_icon'", ImageView.class);
    target.school = Utils.findRequiredViewAsType(source, R.id.school, "field 'school'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.school_logo = Utils.findRequiredViewAsType(source, R.id.img_school_logo, "field 'school_logo'", ImageView.class);
    // The header and avatar images are not bound here; setupNavigation looks them up from the
    // drawer header instead.
    view = Utils.findRequiredView(source, R.id.messenger, "method 'messenger'");
    messengerView = view;
    // A debouncing listener drops rapid repeat taps, so a quick double tap opens the messenger
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.messenger();
      }
    });
    view = Utils.findRequiredView(source, R.id.notification, "method 'openNotification'");
    notificationView = view;
    // Same pattern as above: a debounced tap on the notification view calls openNotification on
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.openNotification();
      }
    });
  }
}
