/*
 * Links the five view fields of a NotificationCreationViewHolder to views found by id in the
 * source view, and clears them again on unbind. Lookups happen in the constructor, so the fields
 * are set before the holder's setters can use them. unbind works only once, because it drops the
 * stored target before it clears the fields.
 */
package com.soldedor.notification;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NotificationCreationViewHolder_ViewBinding implements Unbinder {
    private NotificationCreationViewHolder target;

    public NotificationCreationViewHolder_ViewBinding(NotificationCreationViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the requested type.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.datetime = Utils.findRequiredViewAsType(source, com.soldedor.midasstudent.R.id.datetime, "field 'datetime'", TextView.class);
        target.desc = Utils.findRequiredViewAsType(source, com.soldedor.midasstudent.R.id.desc, "field 'desc'", TextView.class);
        target.msg_img = Utils.findRequiredViewAsType(source, com.soldedor.midasstudent.R.id.msg_img, "field 'msg_img'", ImageView.class);
        // The view with id img_new is stored in the field new_label.
        target.new_label = Utils.findRequiredViewAsType(source, com.soldedor.midasstudent.R.id.img_new, "field 'new_label'", ImageView.class);
    }

    @Override
    public void unbind() {
        NotificationCreationViewHolder target = this.target;
        // A second unbind finds target already null and throws, so the holder's fields are never
        // cleared twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.datetime = null;
        target.desc = null;
        target.msg_img = null;
        target.new_label = null;
    }
}
