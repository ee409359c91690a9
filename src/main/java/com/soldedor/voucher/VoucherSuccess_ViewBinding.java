/*
 * Binds VoucherSuccess's button and message view from the layout after the base binding has run,
 * and sends debounced clicks on the button to continueRegister.
 */
package com.soldedor.voucher;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class VoucherSuccess_ViewBinding extends BaseActivity_ViewBinding {
  private VoucherSuccess target;

  private View continueRegisterView;

  public VoucherSuccess_ViewBinding(final VoucherSuccess target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if continue_register is missing, naming both the field and the method in the message.
    view = Utils.findRequiredView(source, R.id.continue_register, "field 'continue_register' and method 'continueRegister'");
    target.continue_register = Utils.castView(view, R.id.continue_register, "field 'continue_register'", Button.class);
    continueRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.continueRegister();
      }
    });
    // webcontent has no listener, so lookup and cast happen in one step.
    target.webcontent = Utils.findRequiredViewAsType(source, R.id.webcontent, "field 'webcontent'", TextView.class);
  }
}
