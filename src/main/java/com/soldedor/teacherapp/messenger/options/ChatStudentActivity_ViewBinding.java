/*
 * Binds ChatStudentActivity's annotated fields to views in the inflated layout and routes clicks
 * on all_btn to its all_btn method. Each required lookup throws if the id is missing or has the
 * wrong view type, so the layout must hold all the bound ids.
 */
package com.soldedor.teacherapp.messenger.options;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class ChatStudentActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ChatStudentActivity target;

    private View allBtnView;

    public ChatStudentActivity_ViewBinding(final ChatStudentActivity target, View source) {
        // Runs the BaseActivity_ViewBinding constructor first with the same target and source.
        super(target, source);

        this.target = target;

        View view;
        target.mListView = Utils.findRequiredViewAsType(source, R.id.attListView, "field 'mListView'", RecyclerView.class);
        target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
        view = Utils.findRequiredView(source, R.id.all_btn, "field 'all_btn' and method 'all_btn'");
        target.all_btn = Utils.castView(view, R.id.all_btn, "field 'all_btn'", TextView.class);
        allBtnView = view;
        // The debouncing listener ignores further clicks until the first one has been handled, so
        // a quick double tap starts ChatActivity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.all_btn();
            }
        });
        target.title_of = Utils.findRequiredViewAsType(source, R.id.title_of, "field 'title_of'", TextView.class);
        target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipyRefreshLayout.class);
    }
}
