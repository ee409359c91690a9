/*
 * Wires KeyPointsFragment's error text, spinner and list to its layout, and makes a click on the
 * error text rerun loadData. unbind clears those fields and the listener, and it may run only
 * once.
 */
package com.soldedor.eclass.keypoint;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class KeyPointsFragment_ViewBinding implements Unbinder {
  private KeyPointsFragment target;

  /**
   * Held so unbind can detach the listener after the fragment's field has been nulled.
   */
  private View viewErrorMsg;

  public KeyPointsFragment_ViewBinding(final KeyPointsFragment target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View so the same instance fills the field and receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.error_msg, "field 'error_msg' and method 'loadData'");
    target.error_msg = Utils.castView(view, R.id.error_msg, "field 'error_msg'", TextView.class);
    viewErrorMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadData();
      }
    });
    target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
    target.mlistView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    KeyPointsFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.error_msg = null;
    target.loading_spinner = null;
    target.mlistView = null;

    viewErrorMsg.setOnClickListener(null);
    viewErrorMsg = null;
  }
}
