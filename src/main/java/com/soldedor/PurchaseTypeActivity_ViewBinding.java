/*
 * Fills the activity's three view fields from its layout and sends taps on the send button to
 * shop_voucher. Each required lookup throws if the id is missing or the view has another type. The
 * error names the field, so a layout change that drops a view fails at startup.
 */
package com.soldedor;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class PurchaseTypeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PurchaseTypeActivity target;

  private View btnSendView;

  public PurchaseTypeActivity_ViewBinding(final PurchaseTypeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", TextView.class);
    target.voucher = Utils.findRequiredViewAsType(source, R.id.voucher, "field 'voucher'", EditText.class);
    // One lookup serves both the button field and its click handler, which is why the message
    // names both.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'shop_voucher'");
    target.btn_send = Utils.castView(view, R.id.btn_send, "field 'btn_send'", Button.class);
    btnSendView = view;
    // The debouncing listener filters rapid repeat taps, so a double tap does not fire two
    // validation calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shop_voucher();
      }
    });
  }
}
