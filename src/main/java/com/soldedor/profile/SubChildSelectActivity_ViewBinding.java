/*
 * Binds SubChildSelectActivity's child list, cancel button, loading spinner and message text by id
 * after the base binding has run. The cancel view gets a debouncing click listener that calls the
 * activity's cancel method. That method finishes the screen. Each lookup throws at bind time if
 * its id is absent or the view has another type.
 */
package com.soldedor.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class SubChildSelectActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SubChildSelectActivity target;

  /**
   * Holds the cancel view that received the click listener.
   */
  private View viewCancel;

  public SubChildSelectActivity_ViewBinding(final SubChildSelectActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.child_list = Utils.findRequiredViewAsType(source, R.id.child_list, "field 'child_list'", RecyclerView.class);
    // One lookup both fills the cancel field, which must be an ImageView, and receives the click
    // handler.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'cancel'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", ImageView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
  }
}
