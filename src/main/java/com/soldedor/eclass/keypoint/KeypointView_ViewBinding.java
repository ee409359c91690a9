/*
 * Fills KeypointView's WebView field from the row's view and clears it on unbind, which may run
 * only once.
 */
package com.soldedor.eclass.keypoint;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class KeypointView_ViewBinding implements Unbinder {
  private KeypointView target;

  public KeypointView_ViewBinding(KeypointView target, View source) {
    this.target = target;

    // Throws if the row layout has no questio_text view or if that view is not a WebView.
    target.questio_text = Utils.findRequiredViewAsType(source, R.id.questio_text, "field 'questio_text'", WebView.class);
  }

  @Override
  public void unbind() {
    KeypointView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questio_text = null;
  }
}
