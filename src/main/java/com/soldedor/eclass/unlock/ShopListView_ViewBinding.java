/*
 * Binds a shop-list row's two text views and two icons by id with Butterknife's runtime helpers,
 * and clears them again on unbind. No click listeners are attached here. unbind() can run only
 * once for each binding.
 */
package com.soldedor.eclass.unlock;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class ShopListView_ViewBinding implements Unbinder {
  private ShopListView target;

  public ShopListView_ViewBinding(ShopListView target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id, naming the field in the exception
    // message.
    target.shop_name = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shop_name'", TextView.class);
    target.shop_address = Utils.findRequiredViewAsType(source, R.id.shop_address, "field 'shop_address'", TextView.class);
    target.request_cod = Utils.findRequiredViewAsType(source, R.id.request_cod, "field 'request_cod'", ImageView.class);
    target.mcall = Utils.findRequiredViewAsType(source, R.id.mcall, "field 'mcall'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShopListView target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the holder's fields are cleared; the views themselves are left untouched.
    target.shop_name = null;
    target.shop_address = null;
    target.request_cod = null;
    target.mcall = null;
  }
}
