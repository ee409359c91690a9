/*
 * Connects NTCPayActivity's number field, continue button and error text to its layout. Button
 * clicks go to target.continues() through a DebouncingOnClickListener that drops rapid repeat
 * taps, so one tap starts one validation. All three views are required lookups, which throw when
 * an id is missing rather than leaving a null field.
 */
package com.soldedor.subjectpackage.payment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class NTCPayActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NTCPayActivity target;

  private View clickableView;

  public NTCPayActivity_ViewBinding(NTCPayActivity target, View source) {
    super(target, source);
    this.target = target;

    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.continues, "field 'continues' and method 'continues'");
    target.continues = Utils.castView(view, R.id.continues, "field 'continues'", Button.class);
    this.clickableView = view;
    clickableView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.continues();
      }
    });
    target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", TextView.class);
  }
}
