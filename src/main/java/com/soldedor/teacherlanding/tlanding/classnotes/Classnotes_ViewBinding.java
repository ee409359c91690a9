/*
 * Sets the fragment's rv_recycler from the view with id rv_recycler and throws if that view is
 * missing or not a RecyclerView; unbind sets it back to null.
 */
package com.soldedor.teacherlanding.tlanding.classnotes;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class Classnotes_ViewBinding implements Unbinder {
  private Classnotes target;

  public Classnotes_ViewBinding(Classnotes target, View source) {
    this.target = target;

    target.rv_recycler = Utils.findRequiredViewAsType(source, R.id.rv_recycler, "field 'rv_recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Classnotes target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_recycler = null;
  }
}
