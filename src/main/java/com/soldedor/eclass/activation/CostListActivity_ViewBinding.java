/*
 * Binds CostListActivity's views after the base binding: the list, the error text, the refresh
 * layout and both buttons. The next_btn view is fetched once, stored in the field, kept in view1,
 * and given a click listener that calls the activity's next_btn method.
 */
package com.soldedor.eclass.activation;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class CostListActivity_ViewBinding extends BaseActivity_ViewBinding {

    private CostListActivity target;

    public CostListActivity_ViewBinding(CostListActivity target, View view) {
        super(target, view);
        this.target = target;

        target.mlistView = Utils.findRequiredViewAsType(view, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
        target.error_msg = Utils.findRequiredViewAsType(view, R.id.error_msg, "field 'error_msg'", TextView.class);
        target.reload = Utils.findRequiredViewAsType(view, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
        // Fetched untyped first because the same view serves both the field and the click handler;
        // the message names both for the failure case.
        View view1 = Utils.findRequiredView(view, R.id.next_btn, "field 'next_btn' and method 'next_btn'");
        target.next_btn = Utils.castView(view1, R.id.next_btn, "field 'next_btn'", Button.class);
        this.view1 = view1;
        // Butter Knife's debouncing listener drops extra clicks that arrive in quick succession,
        // so a double tap does not start two activities.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.next_btn();
            }
        });
        target.all_chapter = Utils.findRequiredViewAsType(view, R.id.all_chapter, "field 'all_chapter'", Button.class);
    }
    /**
     * Holds the next_btn view that received the listener.
     */
    private View view1;
}
