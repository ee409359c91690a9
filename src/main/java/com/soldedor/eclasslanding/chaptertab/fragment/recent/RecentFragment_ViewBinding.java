/*
 * Binds the fragment's list, refresh layout and error view by id from the given root, throwing if
 * a view is missing or has the wrong type. unbind nulls those fields and its own target, so
 * calling it a second time returns early.
 */
package com.soldedor.eclasslanding.chaptertab.fragment.recent;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class RecentFragment_ViewBinding implements Unbinder {
    private RecentFragment target;

    public RecentFragment_ViewBinding(RecentFragment target, View source) {
        this.target = target;

        target.chapllist = Utils.findRequiredViewAsType(source, R.id.chapllist, "field 'chapllist'", RecyclerView.class);
        target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
        target.errview = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'errview'", ErrorView.class);
    }

    @Override
    public void unbind() {
        // A local copy is taken so the target field can be cleared before the view fields are
        // released.
        RecentFragment target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;

        target.chapllist = null;
        target.reload = null;
        target.errview = null;
    }
}
