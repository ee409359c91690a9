/*
 * Binds SelectCountryActivity's error view, country button, search view, list and refresh layout
 * by id; each lookup fails with its quoted description when the id is missing or the view has
 * another type. No click handler is attached to the country button, which the activity hides in
 * initViews.
 */
package com.soldedor.auth.location;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SearchView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class SelectCountryActivity_ViewBinding extends BaseActivity_ViewBinding {

  private SelectCountryActivity target;

  public SelectCountryActivity_ViewBinding(SelectCountryActivity target, View source) {
    super(target, source);
    this.target = target;

    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
    // Bound so that initViews can hide it.
    target.select_country = Utils.findRequiredViewAsType(source, R.id.select_country, "field 'select_country'", Button.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'mSearchView'", SearchView.class);
    target.searchList = Utils.findRequiredViewAsType(source, R.id.searchList, "field 'searchList'", ListView.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.location_reload, "field 'reload'", SwipeRefreshLayout.class);
  }

}
