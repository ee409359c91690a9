/*
 * Unbinder for CoDNotificationView. The constructor fills the holder's five view fields with
 * checked lookups that fail, naming the field, when a view is missing or of another type. unbind
 * clears them and may run only once.
 */
package com.soldedor.notification;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CoDNotificationView_ViewBinding implements Unbinder {
    private CoDNotificationView holder;

    public CoDNotificationView_ViewBinding(CoDNotificationView holder, View source) {
        this.holder = holder;
        // Here title's id comes from butterknife.R, while the other four lookups use the app's R
        // class.
        holder.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        holder.datetime = Utils.findRequiredViewAsType(source, com.soldedor.midasstudent.R.id.datetime, "field 'datetime'", TextView.class);
        holder.desc = Utils.findRequiredViewAsType(source, com.soldedor.midasstudent.R.id.desc, "field 'desc'", TextView.class);
        holder.msg_img = Utils.findRequiredViewAsType(source, com.soldedor.midasstudent.R.id.msg_img, "field 'msg_img'", ImageView.class);
        holder.img_new = Utils.findRequiredViewAsType(source, com.soldedor.midasstudent.R.id.img_new, "field 'img_new'", ImageView.class);
    }

    @Override
    public void unbind() {
        CoDNotificationView holder = this.holder;
        // A second unbind finds the holder already null and throws IllegalStateException. Clearing
        // the reference before the fields is what makes that check work.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        // Nulling each field drops the holder's references to the row's views.
        holder.title = null;
        holder.datetime = null;
        holder.desc = null;
        holder.msg_img = null;
        holder.img_new = null;
    }
}
