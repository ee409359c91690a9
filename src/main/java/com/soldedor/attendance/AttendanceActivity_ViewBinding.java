/*
 * Binds the attendance activity's four annotated views: each is looked up in the source view and
 * cast to its field type, after target and source are passed to the base binding. A lookup fails
 * with an exception naming the quoted field when the id is absent or is of another type, so the
 * layout must contain all four views.
 */
package com.soldedor.attendance;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class AttendanceActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AttendanceActivity target;

    public AttendanceActivity_ViewBinding(AttendanceActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mlistView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
        target.dummy = Utils.findRequiredViewAsType(source, R.id.dummy, "field 'dummy'", TextView.class);
        target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
        target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
    }

}
