/*
 * Binds and unbinds the HomeworkFragment views with ButterKnife. The constructor looks up the
 * list, the error text and the refresh layout by id, and each must exist with the given type.
 * unbind nulls those fields so the fragment stops holding the views.
 */
package com.soldedor.homework;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class HomeworkFragment_ViewBinding implements Unbinder {
  private HomeworkFragment target;

  public HomeworkFragment_ViewBinding(HomeworkFragment target, View source) {
    this.target = target;

    target.mlistView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
    target.error_msg= Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
    target.reload= Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeworkFragment target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mlistView = null;
    target.error_msg = null;
    target.reload= null;
  }
}
