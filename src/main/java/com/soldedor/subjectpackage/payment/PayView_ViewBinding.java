/*
 * Connects a PayView's fields to the views in its row by id, and later clears them. The
 * constructor looks up each required view and assigns it to the target. unbind nulls those fields
 * and the target reference, and works only once.
 */
package com.soldedor.subjectpackage.payment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class PayView_ViewBinding implements Unbinder {
  private PayView target;

  public PayView_ViewBinding(PayView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // without these ids fails at binding time.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.rcontainer = Utils.findRequiredViewAsType(source, R.id.rcontainer, "field 'rcontainer'", RelativeLayout.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
  }

  @Override
  public void unbind() {
    PayView target = this.target;
    // A second call finds the target already cleared and throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.img = null;
    target.rcontainer = null;
    target.description = null;
  }
}
