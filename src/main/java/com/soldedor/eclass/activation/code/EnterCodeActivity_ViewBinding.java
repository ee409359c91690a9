/*
 * Binds EnterCodeActivity's views after the base binding runs: it looks up the required next_btn
 * view, stores it cast to Button, and routes its clicks to the activity's next method.
 */
package com.soldedor.eclass.activation.code;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class EnterCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EnterCodeActivity target;

  private View nextButtonView;

  public EnterCodeActivity_ViewBinding(final EnterCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with this description text if the layout has no next_btn.
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'next_btn' and method 'next'");
    target.next_btn = Utils.castView(view, R.id.next_btn, "field 'next_btn'", Button.class);
    nextButtonView = view;
    // DebouncingOnClickListener ignores rapid repeated taps, so a double tap does not start
    // CodeSuccessActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }
}
