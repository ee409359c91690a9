/*
 * Butter Knife binding for AddLocationActivity. It finds each bound view under the given root and
 * assigns it to the matching field. It also routes taps on the country button to setSelect_country
 * through a debouncing listener. A view missing from the layout makes the lookup throw, using the
 * description string as its message.
 */
package com.soldedor.profile.addchild;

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

public class AddLocationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddLocationActivity target;

  private View viewSelectCountry;

  public AddLocationActivity_ViewBinding(AddLocationActivity target, View source) {
    // The superclass binds the views shared by all screens before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // This single lookup serves both the select_country field and the click method, as its
    // description string says.
    view = Utils.findRequiredView(source, R.id.select_country, "field 'select_country' and method 'setSelect_country'");
    target.select_country = Utils.castView(view, R.id.select_country, "field 'select_country'", Button.class);
    // Holds on to the clicked view so the binding keeps a reference to the view its listener is
    // set on.
    viewSelectCountry = view;
    // The debouncing listener drops taps that arrive in quick succession, so a double tap opens
    // country selection once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSelect_country();
      }
    });
    // The remaining fields need no listeners, so each is looked up and cast in one call.
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'mSearchView'", SearchView.class);
    target.searchList = Utils.findRequiredViewAsType(source, R.id.searchList, "field 'searchList'", ListView.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.location_reload, "field 'reload'", SwipeRefreshLayout.class);
  }
}
