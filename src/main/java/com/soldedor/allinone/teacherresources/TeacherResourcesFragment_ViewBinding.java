/*
 * Wires the teacher resources fragment's views and click handlers, and removes them on unbind.
 * filter and add_new_resources are found once, cast to their field types and given listeners that
 * call the matching fragment methods. backdrops has no field and is only given a listener for
 * backdrop. The three clicked views are kept so unbind can detach their listeners, which otherwise
 * would keep referencing the fragment.
 */
package com.soldedor.allinone.teacherresources;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class TeacherResourcesFragment_ViewBinding implements Unbinder {
    private TeacherResourcesFragment target;

    private View filterView;
    private View addNewResourcesView;
    private View backdropsView;

    public TeacherResourcesFragment_ViewBinding(TeacherResourcesFragment target, View source) {
        this.target = target;

        View filterClick= Utils.findRequiredView(source, R.id.filter, "field 'filter' and method 'filter'");
        target.filter = Utils.castView(filterClick, R.id.filter, "field 'filter'", ImageView.class);
        filterView = filterClick;
        // DebouncingOnClickListener drops a click that comes right after another, so a double tap
        // runs filter once.
        filterClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.filter();
            }
        });
        // The description names both the field and the method, so a missing id reports which of
        // the two failed.
        View addNewResourcesClick = Utils.findRequiredView(source, R.id.add_new_resources, "field 'add_new_resources' and method 'addNewResources'");
        target.add_new_resources = Utils.castView(addNewResourcesClick, R.id.add_new_resources, "field 'add_new_resources'", TextView.class);
        addNewResourcesView = addNewResourcesClick;
        addNewResourcesClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addNewResources();
            }
        });
        target.mlistView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
        target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
        target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
        target.bottom_filter = Utils.findRequiredViewAsType(source, R.id.bottom_filter, "field 'bottom_filter'", RelativeLayout.class);
        // The only handler here without a field; the view is found just to attach the backdrop
        // listener.
        View backdropsClick = Utils.findRequiredView(source, R.id.backdrops, "method 'backdrop'");
        backdropsView = backdropsClick;
        backdropsClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backdrop();
            }
        });
    }

    /**
     * Throws if called twice, because target is cleared on the first call.
     */
    @Override
    public void unbind() {
        TeacherResourcesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.filter = null;
        target.add_new_resources = null;
        target.mlistView = null;
        target.reload = null;
        target.error_msg = null;
        target.bottom_filter = null;

        // Detaching the listeners drops their captured target references, so the views no longer
        // keep the fragment alive.
        filterView.setOnClickListener(null);
        filterView = null;
        addNewResourcesView.setOnClickListener(null);
        addNewResourcesView = null;
        backdropsView.setOnClickListener(null);
        backdropsView = null;
    }
}
