/*
 * Looks up three views in the inflated layout by id and stores them straight into the activity's
 * fields, after the base binding has made its own lookups.
 */
package com.soldedor.auth.newsignup.countrycode;

import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

/**
 * Binds the shared activity_location layout to CountryCodeActivity. A missing id throws.
 */
public class CountryCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CountryCodeActivity target;

    public CountryCodeActivity_ViewBinding(CountryCodeActivity target, View source) {
        // The base binding runs first, so its views are bound before these three.
        super(target, source);
        this.target = target;

        // Each lookup casts to the given class, and the quoted text names the field in the
        // exception thrown when the id is missing or the view has another type.
        target.searchList = Utils.findRequiredViewAsType(source, R.id.searchList, "field 'searchList'", ListView.class);
        target.reload = Utils.findRequiredViewAsType(source, R.id.location_reload, "field 'reload'", SwipeRefreshLayout.class);
        target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
    }
}
