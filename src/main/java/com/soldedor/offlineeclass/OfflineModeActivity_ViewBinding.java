/*
 * Connects OfflineModeActivity's view fields to the inflated layout and routes taps on the
 * offline, online and back views to startprocess, online and goback. The constructor looks up each
 * required view and casts it to its field's type. It keeps the three clickable views so that
 * unbind can detach their listeners after nulling every field.
 */
package com.soldedor.offlineeclass;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class OfflineModeActivity_ViewBinding implements Unbinder {
  private OfflineModeActivity target;

  private View offlineView;

  private View onlineView;

  private View gobackView;

  public OfflineModeActivity_ViewBinding(final OfflineModeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.offline, "field 'offline' and method 'startprocess'");
    target.offline = Utils.castView(view, R.id.offline, "field 'offline'", LinearLayout.class);
    offlineView = view;
    // The debouncing listener drops taps that arrive in quick succession, so a double tap does not
    // start two permission and download flows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startprocess();
      }
    });
    view = Utils.findRequiredView(source, R.id.online, "field 'online' and method 'online'");
    target.online = Utils.castView(view, R.id.online, "field 'online'", LinearLayout.class);
    onlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.online();
      }
    });
    // These three text views only receive fonts, so no listener is attached to them.
    target.guidetitle = Utils.findRequiredViewAsType(source, R.id.guidetitle, "field 'guidetitle'", TextView.class);
    target.downloadtitle = Utils.findRequiredViewAsType(source, R.id.downloadtitle, "field 'downloadtitle'", TextView.class);
    target.playonline = Utils.findRequiredViewAsType(source, R.id.playonline, "field 'playonline'", TextView.class);
    view = Utils.findRequiredView(source, R.id.goback, "field 'goback' and method 'goback'");
    target.goback = Utils.castView(view, R.id.goback, "field 'goback'", ImageView.class);
    gobackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goback();
      }
    });
  }

  @Override
  public void unbind() {
    OfflineModeActivity target = this.target;
    // A second call to unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.offline = null;
    target.online = null;
    target.guidetitle = null;
    target.downloadtitle = null;
    target.playonline = null;
    target.goback = null;

    // Removing the listeners stops the views from holding the activity through the anonymous click
    // handlers.
    offlineView.setOnClickListener(null);
    offlineView = null;
    onlineView.setOnClickListener(null);
    onlineView = null;
    gobackView.setOnClickListener(null);
    gobackView = null;
  }
}
