/*
 * Binds the four views that LocationActivity uses into its fields by id, after the base activity's
 * views are bound. Each lookup fails with a message naming the field if its view is missing from
 * the layout or has another type.
 */
package com.soldedor.auth.teachersignup.newsingup.location;

import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class LocationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LocationActivity target;

  public LocationActivity_ViewBinding(LocationActivity target, View source) {
    // The base binding runs first, so inherited fields are set before these ones.
    super(target, source);

    this.target = target;

    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'mSearchView'", SearchView.class);
    target.searchList = Utils.findRequiredViewAsType(source, R.id.searchList, "field 'searchList'", ListView.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.location_reload, "field 'reload'", SwipeRefreshLayout.class);
  }
}
