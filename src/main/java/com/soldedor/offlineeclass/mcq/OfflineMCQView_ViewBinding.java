/*
 * Attaches an OfflineMCQView's number label, option text, option image and check icon by looking
 * up required views of the expected types in the row layout. Unbinding detaches them again, so the
 * holder stops referencing those views.
 */
package com.soldedor.offlineeclass.mcq;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class OfflineMCQView_ViewBinding implements Unbinder {
  private OfflineMCQView target;

  public OfflineMCQView_ViewBinding(OfflineMCQView target, View source) {
    this.target = target;

    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.tvOption = Utils.findRequiredViewAsType(source, R.id.tvOption, "field 'tvOption'", TextView.class);
    target.imgOption = Utils.findRequiredViewAsType(source, R.id.imgOption, "field 'imgOption'", ImageView.class);
    target.ic_check = Utils.findRequiredViewAsType(source, R.id.ic_check, "field 'ic_check'", ImageView.class);
  }

  @Override
  public void unbind() {
    OfflineMCQView target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.number = null;
    target.tvOption = null;
    target.imgOption = null;
    target.ic_check = null;
  }
}
