/*
 * Connects VoucherActivity's annotated fields to views in the inflated layout and routes clicks on
 * four of them to its handlers. The base binding runs first through super for whatever
 * BaseActivity declares. The constructor then looks each id up in source and casts it to the
 * field's type. Each clickable view is also kept in a field of its own.
 */
package com.soldedor.voucher;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class VoucherActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity whose fields are assigned and whose handlers the listeners call.
   */
  private VoucherActivity target;

  private View nextMenuView;

  private View continueRegisterView;

  private View voucherAgainView;

  private View skipView;

  public VoucherActivity_ViewBinding(final VoucherActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method for that error.
    view = Utils.findRequiredView(source, R.id.next_menu, "field 'next' and method 'continueRegisters'");
    target.next = Utils.castView(view, R.id.next_menu, "field 'next'", TextView.class);
    nextMenuView = view;
    // DebouncingOnClickListener ignores a click arriving before its reset has been posted, so a
    // rapid double tap starts validation once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.continueRegisters();
      }
    });
    // Views without listeners use findRequiredViewAsType, which finds and casts in one step.
    target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", TextView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", TextView.class);
    target.titlemsg = Utils.findRequiredViewAsType(source, R.id.titlemsg, "field 'titlemsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.voucher_again, "field 'voucher_again' and method 'resend'");
    target.voucher_again = Utils.castView(view, R.id.voucher_again, "field 'voucher_again'", TextView.class);
    voucherAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.resend();
      }
    });
    // The continue button is wired to continueRegister, which runs the same validation path as the
    // toolbar item above.
    view = Utils.findRequiredView(source, R.id.continue_register, "field 'continue_register' and method 'continueRegister'");
    target.continue_register = Utils.castView(view, R.id.continue_register, "field 'continue_register'", Button.class);
    continueRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.continueRegister();
      }
    });
    // The skip button supplies both the field and the click handler of the same name.
    view = Utils.findRequiredView(source, R.id.skip, "field 'skip' and method 'skip'");
    target.skip = Utils.castView(view, R.id.skip, "field 'skip'", Button.class);
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.skip();
      }
    });
    // Saripaar reads this field only when validate runs, which is after binding completes.
    target.voucher = Utils.findRequiredViewAsType(source, R.id.voucher, "field 'voucher'", EditText.class);
  }
}
