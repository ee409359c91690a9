/*
 * Unbinder for DefaultNotificationView. The constructor fills the four view fields with checked
 * lookups that fail, naming the field, when a view is missing or mistyped. unbind nulls them and
 * may run only once.
 */
package com.soldedor.notification;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class DefaultNotificationView_ViewBinding implements Unbinder {
    private DefaultNotificationView holder;

    public DefaultNotificationView_ViewBinding(DefaultNotificationView holder, View view) {
        this.holder = holder;
        holder.img_new = Utils.findRequiredViewAsType(view, R.id.img_new, "field 'img_new'", ImageView.class);
        // title's id comes from butterknife.R, while the other lookups use the app's R class.
        holder.title = Utils.findRequiredViewAsType(view, butterknife.R.id.title, "field 'title'", TextView.class);
        holder.datetime = Utils.findRequiredViewAsType(view, R.id.datetime, "field 'datetime'", TextView.class);
        holder.desc = Utils.findRequiredViewAsType(view, R.id.desc, "field 'desc'", TextView.class);
    }

    @Override
    public void unbind() {
        DefaultNotificationView holder = this.holder;
        // A repeat call finds the holder null and throws IllegalStateException, because the
        // reference is cleared before the fields.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        holder.img_new = null;
        holder.title = null;
        holder.datetime = null;
        holder.desc = null;
    }
}
