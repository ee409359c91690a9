/*
 * Binds the shop-list activity's views and click handlers with Butterknife's runtime helpers,
 * after the base activity binding has run. Three views route taps to the activity: the search card
 * opens the district search, the toggle shows or hides the list, and the location button starts
 * the permission flow. The clicked views are kept in fields next to the bound targets.
 */
package com.soldedor.eclass.unlock;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

/**
 * Extends the base activity's binding so that the base class's own bound views are set up before
 * these.
 */
public class ShopListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ShopListActivity target;

  private View cardViewView;

  private View ftoggleView;

  private View myLocationView;

  public ShopListActivity_ViewBinding(final ShopListActivity target, View source) {
    // The base binding runs first and may throw on its own missing views before any of these
    // lookups happen.
    super(target, source);

    this.target = target;

    View view;
    // Plain fields use the combined lookup-and-cast helper because no click method is attached to
    // them.
    target.mlistView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
    target.current_location = Utils.findRequiredViewAsType(source, R.id.current_location, "field 'current_location'", TextView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", TextView.class);
    // The search card is both a bound field and a click target; a tap starts ShopLocationActivity
    // through searchView().
    view = Utils.findRequiredView(source, R.id.card_view, "field 'card_view' and method 'searchView'");
    target.card_view = Utils.castView(view, R.id.card_view, "field 'card_view'", CardView.class);
    cardViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchView();
      }
    });
    target.err_msg = Utils.findRequiredViewAsType(source, R.id.err_msg, "field 'err_msg'", ErrorView.class);
    // The toggle icon shows or hides the bottom list through toggle().
    view = Utils.findRequiredView(source, R.id.ftoggle, "field 'ftoggle' and method 'toggle'");
    target.ftoggle = Utils.castView(view, R.id.ftoggle, "field 'ftoggle'", ImageView.class);
    ftoggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toggle();
      }
    });
    target.bottomlist = Utils.findRequiredViewAsType(source, R.id.bottomlist, "field 'bottomlist'", RelativeLayout.class);
    // This view has no field in the activity; only its click is bound, to my_location.
    view = Utils.findRequiredView(source, R.id.my_location, "method 'my_location'");
    myLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.my_location();
      }
    });
  }
}
