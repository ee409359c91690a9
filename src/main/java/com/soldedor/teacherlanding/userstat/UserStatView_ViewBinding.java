/*
 * ButterKnife binder for UserStatView that assigns the row's percent, class, active and total text
 * views and its progress bar from the row layout, and nulls them on unbind.
 */
package com.soldedor.teacherlanding.userstat;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class UserStatView_ViewBinding implements Unbinder {
    private UserStatView target;

    public UserStatView_ViewBinding(UserStatView target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name if the row layout lacks that id or its
        // view has another type, so a layout mismatch fails here.
        target.tv_percent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tv_percent'", TextView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
        target.tv_class = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tv_class'", TextView.class);
        target.tv_active = Utils.findRequiredViewAsType(source, R.id.tv_active, "field 'tv_active'", TextView.class);
        target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    }

    @Override
    public void unbind() {
        UserStatView target = this.target;
        // A second unbind throws, because the target is cleared first; after unbind, a call such
        // as updatePercent would fail on the nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_percent = null;
        target.progress = null;
        target.tv_class = null;
        target.tv_active = null;
        target.tv_total = null;
    }
}
