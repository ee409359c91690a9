/*
 * Binds LocationActivity's error view, country button, search view, list and refresh layout by id,
 * and sends clicks on the country button to select_country() through a debouncing listener. Each
 * lookup fails with its quoted description when the layout lacks that id or the view has another
 * type.
 */
package com.soldedor.auth.location;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SearchView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class LocationActivity_ViewBinding extends BaseActivity_ViewBinding {

  private LocationActivity target;
  private View selectCountryView;

  public LocationActivity_ViewBinding(LocationActivity target, View source) {
    super(target, source);
    this.target = target;

    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
    // The country button is looked up once as a plain View, then cast for the field and kept in
    // selectCountryView for the click listener.
    View selectCountryView = Utils.findRequiredView(source, R.id.select_country,"field 'select_country' and method 'select_country'");
    target.select_country = Utils.castView(selectCountryView, R.id.select_country, "field 'select_country'", Button.class);
    this.selectCountryView = selectCountryView;
    selectCountryView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.select_country();
        }
      });
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'mSearchView'", SearchView.class);
    target.searchList = Utils.findRequiredViewAsType(source, R.id.searchList, "field 'searchList'", ListView.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.location_reload, "field 'reload'", SwipeRefreshLayout.class);
  }

}
