/*
 * Binds ActiveSubjceActivity's list, error view, refresh layout and two buttons from the inflated
 * layout after the base binding runs, and connects the next and purchase buttons to selectclass
 * and purchase.
 */
package com.soldedor.eclass.subject.activesubject;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class ActiveSubjceActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ActiveSubjceActivity target;

    /**
     * References to the two views that received click listeners, kept on the binding along with
     * target.
     */
    private View nxtbtnView;
    private View purchaseView;

    public ActiveSubjceActivity_ViewBinding(final ActiveSubjceActivity target, View source) {
        super(target, source);

        this.target = target;

        // The required lookups throw when the id is missing or the view has a different type, so a
        // layout without these views fails at bind time.
        target.mlistView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
        target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.nxtbtn, "field 'nxtbtn' and method 'selectclass'");
        target.nxtbtn = Utils.castView(view, R.id.nxtbtn, "field 'nxtbtn'", Button.class);
        nxtbtnView = view;
        // The debouncing listener ignores repeat taps that come in quick succession, so
        // selectclass is not called twice by one double tap.
        nxtbtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectclass();
            }
        });
        view = Utils.findRequiredView(source, R.id.purchase, "field 'purchase' and method 'purchase'");
        target.purchase = Utils.castView(view, R.id.purchase, "field 'purchase'", Button.class);
        purchaseView = view;
        // Same debounced wiring for the purchase button, calling the activity's purchase method.
        purchaseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.purchase();
            }
        });
        target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
    }
}
