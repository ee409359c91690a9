/*
 * Fills BaseActivity's five toolbar fields by looking up their ids under the given root view, and
 * clears them in unbind.
 */
package com.soldedor.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class BaseActivity_ViewBinding implements Unbinder {
    private BaseActivity target;

    public BaseActivity_ViewBinding(BaseActivity target, View view) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field if the id is missing or, for
        // the typed lookups, if the view has another type.
        target.mTitle = Utils.findRequiredViewAsType(view, R.id.app_bar_title, "field 'mTitle'", TextView.class);
        target.shadow_toolbar = Utils.findRequiredView(view, R.id.shadow_toolbar, "field 'shadow_toolbar'");
        target.app_bar_menu = Utils.findRequiredViewAsType(view, R.id.app_bar_menu, "field 'app_bar_menu'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.app_tool_bar, "field 'toolbar'", Toolbar.class);
        target.downfill = Utils.findRequiredViewAsType(view, R.id.downfill, "field 'downfill'", ImageView.class);

    }

    @Override
    public void unbind() {
        BaseActivity target = this.target;
        // Because target is nulled on the first call, a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.shadow_toolbar = null;
        target.app_bar_menu = null;
        target.toolbar = null;
        target.downfill = null;
    }
}
