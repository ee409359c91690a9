/*
 * Wires ParentDetailFragment's views and click handlers on construction and undoes that in unbind.
 * The constructor finds each view by id, casts it to the field's type and gives the back and
 * continue buttons debouncing listeners. unbind then clears every field and listener, so neither
 * the fragment nor this binding keeps the views afterwards.
 */
package com.soldedor.auth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class ParentDetailFragment_ViewBinding implements Unbinder {
  private ParentDetailFragment target;

  /**
   * Clickable views are kept here so unbind can remove their listeners.
   */
  private View backView;

  private View continueView;

  public ParentDetailFragment_ViewBinding(final ParentDetailFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'back_btn' and method 'back'");
    target.back_btn = Utils.castView(view, R.id.back_btn, "field 'back_btn'", Button.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });

    view = Utils.findRequiredView(source, R.id.continue_register, "field 'continue_register' and method 'continueRegister'");
    target.continue_register = Utils.castView(view, R.id.continue_register, "field 'continue_register'", Button.class);
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.continueRegister();
      }
    });
    target.first_name = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'first_name'", EditText.class);
    target.last_name = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'last_name'", EditText.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
    target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", TextView.class);
  }

  @Override
  public void unbind() {
    ParentDetailFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_btn = null;
    target.continue_register = null;
    target.first_name = null;
    target.last_name = null;
    target.mobile = null;
    target.txt_error = null;

    // Listeners are removed as well as the fields cleared, so the views no longer reach the
    // fragment through them.
    backView.setOnClickListener(null);
    backView = null;
    continueView.setOnClickListener(null);
    continueView = null;
  }
}
