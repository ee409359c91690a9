/*
 * Connects AddressFragment's view fields to the inflated layout and routes taps on btn_submit to
 * onAddressSubmit; unbind reverses this. Each lookup is required, so a layout missing any of these
 * ids fails when binding runs rather than later through a null field. The submit view is also kept
 * in its own field so unbind can remove its click listener.
 */
package com.soldedor.auth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class AddressFragment_ViewBinding implements Unbinder {
  private AddressFragment target;

  private View viewBtnSubmit;

  public AddressFragment_ViewBinding(final AddressFragment target, View source) {
    this.target = target;

    View view;
    target.holderAddress = Utils.findRequiredView(source, R.id.sv_address, "field 'holderAddress'");
    target.footer = Utils.findRequiredView(source, R.id.footer, "field 'footer'");
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'errorView'", ErrorView.class);
    target.spDistrict = Utils.findRequiredViewAsType(source, R.id.spDistrict, "field 'spDistrict'", Spinner.class);
    target.spVdc = Utils.findRequiredViewAsType(source, R.id.spVdc, "field 'spVdc'", Spinner.class);
    // A single lookup serves both the button field and the click target; castView then checks that
    // the view is a Button.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onAddressSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    // ButterKnife's debouncing listener ignores a second tap that arrives before the first has
    // been handled, limiting duplicate submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddressSubmit();
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etWard = Utils.findRequiredViewAsType(source, R.id.etWard, "field 'etWard'", EditText.class);
  }

  @Override
  public void unbind() {
    AddressFragment target = this.target;
    // unbind may run only once. target is cleared first, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.holderAddress = null;
    target.footer = null;
    target.progress = null;
    target.errorView = null;
    target.spDistrict = null;
    target.spVdc = null;
    target.btnSubmit = null;
    target.etAddress = null;
    target.etWard = null;

    // Removing the listener drops the button's reference to the fragment through the anonymous
    // click handler.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
