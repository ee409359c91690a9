/*
 * Binding for BillingActivity that, after the base binding runs, finds the list, year button,
 * refresh layout, error view and balance layout, and wires a click on the year button to
 * year_picker().
 */
package com.soldedor.billing;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class BillingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BillingActivity target;

  private View yearPickerView;

  public BillingActivity_ViewBinding(final BillingActivity target, View source) {
    // The base binding runs first so fields declared in BaseActivity are bound too.
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    // The description names both the field and the click method, so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.year_picker, "field 'year_picker' and method 'year_picker'");
    target.year_picker = Utils.castView(view, R.id.year_picker, "field 'year_picker'", Button.class);
    // Holds the year picker view whose click listener is set below.
    yearPickerView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before the previous one is
    // released, so one tap opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.year_picker();
      }
    });
    // Each required lookup throws when its id is missing or has the wrong type.
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
    target.err_msg = Utils.findRequiredViewAsType(source, R.id.err_msg, "field 'err_msg'", ErrorView.class);
    target.due_balance = Utils.findRequiredViewAsType(source, R.id.due_balance, "field 'due_balance'", RelativeLayout.class);
  }
}
