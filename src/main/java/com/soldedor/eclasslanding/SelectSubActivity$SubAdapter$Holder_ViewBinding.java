/*
 * Binds the name label and the icon of one subject grid cell to its view holder, and clears them
 * again on unbind. unbind may run only once per binding object: a second call throws instead of
 * clearing again.
 */
package com.soldedor.eclasslanding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class SelectSubActivity$SubAdapter$Holder_ViewBinding implements Unbinder {
  private SelectSubActivity.SubAdapter.Holder target;

  public SelectSubActivity$SubAdapter$Holder_ViewBinding(SelectSubActivity.SubAdapter.Holder target,
      View source) {
    this.target = target;

    // Both views must exist in the inflated row layout, or construction fails before the holder is
    // usable.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectSubActivity.SubAdapter.Holder target = this.target;
    // A null target means unbind has already run. The check stops a second call from silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.img = null;
  }
}
