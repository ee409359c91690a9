/*
 * Assigns NewLandingView's view fields by id from the row view, and on unbind clears them along
 * with its own target reference.
 */
package com.soldedor;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class NewLandingView_ViewBinding implements Unbinder {
  private NewLandingView target;

  public NewLandingView_ViewBinding(NewLandingView target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or belongs to a view of another
    // type.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.playic = Utils.findRequiredViewAsType(source, R.id.playic, "field 'playic'", ImageView.class);
    target.rcontainer = Utils.findRequiredViewAsType(source, R.id.rcontainer, "field 'rcontainer'", RelativeLayout.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
  }

  @Override
  public void unbind() {
    NewLandingView target = this.target;
    // A second unbind throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each view reference so the holder stops keeping the views reachable after unbinding.
    target.name = null;
    target.img = null;
    target.playic = null;
    target.rcontainer = null;
    target.description = null;
  }
}
