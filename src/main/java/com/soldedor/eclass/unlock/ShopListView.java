/*
 * Holds one row of the shop list and exposes setters for the name and address. Binding and font
 * setup run in the constructor, so a row is ready to fill as soon as it is created.
 */
package com.soldedor.eclass.unlock;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.util.FontHelper;

public class ShopListView extends RecyclerView.ViewHolder {

  @BindView(com.soldedor.midasstudent.R.id.request_cod)
  ImageView request_cod;
  @BindView(com.soldedor.midasstudent.R.id.mcall)
  ImageView mcall;
  @BindView(com.soldedor.midasstudent.R.id.shop_name)
  TextView shop_name;
  @BindView(com.soldedor.midasstudent.R.id.shop_address)
  TextView shop_address;
  public View rootView;

  /**
   * The item view's context must be an Activity, because it is cast to one for the font lookups.
   */
  public ShopListView(View itemView) {
    super(itemView);
    // Must run before the typeface calls, which use the fields this populates.
    ButterKnife.bind(this, itemView);
    rootView = itemView;
    shop_name.setTypeface(FontHelper.getRegularTypeface((Activity) rootView.getContext()));
    shop_address.setTypeface(FontHelper.getLightTypeface((Activity) rootView.getContext()));
  }

  public void setShopName(String name) {
    shop_name.setText(name);
  }

  public void setShopAddress(String address) {
    shop_address.setText(address);
  }

  /**
   * Only makes the icon visible; nothing in this class hides it again.
   */
  public void showCodIcon() {
    request_cod.setVisibility(View.VISIBLE);
  }
}
