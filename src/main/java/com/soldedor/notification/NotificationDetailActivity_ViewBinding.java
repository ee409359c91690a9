/*
 * Finds the title, description, posted-date and zoomable image views by id in the source view and
 * stores them in NotificationDetailActivity's fields, after the base binding has run on the same
 * target and source.
 */
package com.soldedor.notification;

import android.view.View;
import android.widget.TextView;

import butterknife.R;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.messenger.chat.ZoomableImageView;

public class NotificationDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NotificationDetailActivity target;

  public NotificationDetailActivity_ViewBinding(NotificationDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws an exception naming the field when its id is missing from the layout.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, com.soldedor.midasstudent.R.id.desc, "field 'desc'", TextView.class);
    target.posted_date = Utils.findRequiredViewAsType(source, com.soldedor.midasstudent.R.id.posted_date, "field 'posted_date'", TextView.class);
    // The notification_img view must be a ZoomableImageView, or the typed lookup throws.
    target.msg_img = Utils.findRequiredViewAsType(source, com.soldedor.midasstudent.R.id.notification_img, "field 'msg_img'", ZoomableImageView.class);
  }
}
