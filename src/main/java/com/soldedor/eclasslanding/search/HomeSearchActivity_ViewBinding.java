/*
 * Extends the base activity binding. The super call binds the base class's views first, then each
 * of HomeSearchActivity's five fields is looked up as a required view. A missing id therefore
 * fails at binding time, with the field name in the error message.
 */
package com.soldedor.eclasslanding.search;

import android.view.View;
import android.widget.SearchView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class HomeSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
    private HomeSearchActivity target;

    public HomeSearchActivity_ViewBinding(HomeSearchActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each id must exist under source with the declared view type, or the lookup throws.
        target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'mSearchView'", SearchView.class);
        target.mlistView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
        target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
        target.errorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'errorView'", ErrorView.class);
    }
}
