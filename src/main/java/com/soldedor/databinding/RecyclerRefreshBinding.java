/*
 * Base for a refreshable list binding that exposes an error view, a recycler view and a swipe
 * refresh layout; ErrorListBinding is one subclass. The constructor stores the three views and
 * passes the component, root and field count upward.
 */
package com.soldedor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soldedor.util.customView.ErrorView;

public abstract class RecyclerRefreshBinding extends ViewDataBinding {

    public final ErrorView errorView;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout refreshLayout;

    protected RecyclerRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount, ErrorView errorView, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorView = errorView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

}
