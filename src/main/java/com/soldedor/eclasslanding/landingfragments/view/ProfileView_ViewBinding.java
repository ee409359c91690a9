/*
 * Connects ProfileView's six view fields and two click handlers to views in the row. The
 * ProfileView constructor reads tv_name and main_img right after binding, so this must run first.
 * Every id is looked up as a required view, so a row missing one fails at binding. Clicks on the
 * notification container and the progress icon pass through debouncing listeners to the
 * ProfileView methods of the same names. unbind can run once; it nulls the fields and detaches
 * both listeners.
 */
package com.soldedor.eclasslanding.landingfragments.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class ProfileView_ViewBinding implements Unbinder {
    private ProfileView target;

    private View notificationContainerView;

    private View progressIconView;

    public ProfileView_ViewBinding(final ProfileView target, View source) {
        this.target = target;

        View view;
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.who = Utils.findRequiredViewAsType(source, R.id.tv_who, "field 'who'", TextView.class);
        target.downfill = Utils.findRequiredViewAsType(source, R.id.downfill, "field 'downfill'", ImageView.class);
        target.main_img = Utils.findRequiredViewAsType(source, R.id.main_img, "field 'main_img'", ImageView.class);
        target.class_select = Utils.findRequiredViewAsType(source, R.id.class_select, "field 'class_select'", RelativeLayout.class);
        target.user_select = Utils.findRequiredViewAsType(source, R.id.user_select, "field 'user_select'", RelativeLayout.class);
        // The local view is reused for each click target, and the field copies keep the references
        // that unbind needs to detach the listeners.
        view = Utils.findRequiredView(source, R.id.notification_container, "method 'notification_container'");
        notificationContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.notification_container();
            }
        });
        view = Utils.findRequiredView(source, R.id.progress_icon, "method 'progress_icon'");
        progressIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.progress_icon();
            }
        });
    }

    @Override
    public void unbind() {
        ProfileView target = this.target;
        // Bindings can be cleared only once, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_name = null;
        target.who = null;
        target.downfill = null;
        target.main_img = null;
        target.class_select = null;
        target.user_select = null;

        // Listeners are detached before the references are dropped, so these views no longer call
        // into the cleared holder.
        notificationContainerView.setOnClickListener(null);
        notificationContainerView = null;
        progressIconView.setOnClickListener(null);
        progressIconView = null;
    }
}
