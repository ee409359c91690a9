package com.soldedor.marks;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class MarksFragment_ViewBinding implements Unbinder {

    private MarksFragment target;

    /**
     * Assigns mlistView, error_msg and reload directly. setupViews uses all three, so they must be
     * bound before it runs. Fields stay non-private.
     */
    public MarksFragment_ViewBinding(MarksFragment target, View view) {
        this.target = target;

        target.mlistView = Utils.a(view, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
        target.error_msg = Utils.a(view, R.id.error_msg, "field 'error_msg'", TextView.class);
        target.reload = Utils.a(view, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
    }

}
