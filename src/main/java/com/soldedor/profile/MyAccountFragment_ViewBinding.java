/*
 * Fills the account fragment's view fields from the inflated layout and wires the purchase button
 * to purchase_voucher. The button view is kept in its own field so that unbind can detach its
 * click listener after clearing the fragment's fields. A missing or mistyped view makes the
 * constructor fail. A second unbind throws, because the target has already been cleared.
 */
package com.soldedor.profile;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class MyAccountFragment_ViewBinding implements Unbinder {
  private MyAccountFragment target;

  private View purchaseVoucherView;

  public MyAccountFragment_ViewBinding(final MyAccountFragment target, View source) {
    this.target = target;

    target.myWebView = Utils.findRequiredViewAsType(source, R.id.myWebView, "field 'myWebView'", WebView.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
    target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
    target.swiper = Utils.findRequiredViewAsType(source, R.id.swiper, "field 'swiper'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.purchase_voucher, "field 'purchase_voucher' and method 'purchase_voucher'");
    target.purchase_voucher = Utils.castView(view, R.id.purchase_voucher, "field 'purchase_voucher'", Button.class);
    purchaseVoucherView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still being
    // handled, so a quick double tap starts the payment screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.purchase_voucher();
      }
    });
  }

  @Override
  public void unbind() {
    MyAccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myWebView = null;
    target.error_msg = null;
    target.loading_spinner = null;
    target.swiper = null;
    target.purchase_voucher = null;

    purchaseVoucherView.setOnClickListener(null);
    purchaseVoucherView = null;
  }
}
