/*
 * Binds the routine fragment's progress bar, swipe layout, error view and grid into its fields,
 * and nulls them again on unbind.
 */
package com.soldedor.teacherlanding.troutine;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class NewRoutineFragment_ViewBinding implements Unbinder {
    private NewRoutineFragment target;

    public NewRoutineFragment_ViewBinding(NewRoutineFragment target, View view) {
        this.target = target;

            // Each lookup throws if its id is missing from the fragment layout or holds another
            // view type. The swipe layout's id, swipe_refresh_layout, differs from its field name,
            // swiper.
            target.progress = Utils.findRequiredViewAsType(view, R.id.progress, "field 'progress'", ProgressBar.class);
            target.swiper = Utils.findRequiredViewAsType(view, R.id.swipe_refresh_layout, "field 'swiper'", SwipeRefreshLayout.class);
            target.error_view = Utils.findRequiredViewAsType(view, R.id.error_view, "field 'error_view'", ErrorView.class);
            target.recyclerView = Utils.findRequiredViewAsType(view, R.id.rv_routines, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        NewRoutineFragment target = this.target;
        // Unbinding twice throws, since the first call clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progress = null;
        target.swiper = null;
        target.error_view = null;
        target.recyclerView = null;
    }
}
