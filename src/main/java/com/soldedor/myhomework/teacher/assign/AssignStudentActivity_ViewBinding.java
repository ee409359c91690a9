/*
 * Looks up the refresh layout, the list and the error view by id and stores them in the activity's
 * fields, then routes clicks on the create button to assignbtn. The base class binding runs first.
 */
package com.soldedor.myhomework.teacher.assign;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class AssignStudentActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AssignStudentActivity target;

    private View createButtonView;

    public AssignStudentActivity_ViewBinding(final AssignStudentActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted text names the field in that error.
        target.reload = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'reload'", SwipeRefreshLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.err_msg = Utils.findRequiredViewAsType(source, R.id.err_msg, "field 'err_msg'", ErrorView.class);
        view = Utils.findRequiredView(source, R.id.createbtn, "method 'assignbtn'");
        createButtonView = view;
        // The debouncing listener drops clicks that come in quick succession, so a double tap
        // opens one dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.assignbtn();
            }
        });
    }

}
