/*
 * Binds TeacherFragment's list, refresh layout and error view through ButterKnife. Clicks on the
 * error view go to the fragment's error_msg method, which reloads the first page. unbind clears
 * those fields and the listener, and it throws if called a second time.
 */
package com.soldedor.teacherapp.studentteacher.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class TeacherFragment_ViewBinding implements Unbinder {
    private TeacherFragment target;

    public TeacherFragment_ViewBinding(TeacherFragment target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.attListView, "field 'mListView'", RecyclerView.class);
        target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipyRefreshLayout.class);
        // The error view is kept in the view field so that unbind can remove its click listener.
        View view = Utils.findRequiredView(source, R.id.error_msg, "field 'error_msg' and method 'error_msg'");
        target.error_msg = Utils.castView(view, R.id.error_msg, "field 'error_msg'", ErrorView.class);
        this.view = view;
        // Repeated taps in quick succession trigger a single reload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.error_msg();
            }
        });
    }

    @Override
    public void unbind() {
        TeacherFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.reload = null;
        target.error_msg = null;

        view.setOnClickListener(null);
        view = null;

    }

    private View view;
}
