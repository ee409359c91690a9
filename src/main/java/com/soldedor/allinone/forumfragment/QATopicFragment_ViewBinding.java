/*
 * Connects the fragment's annotated fields to views in the inflated layout and wires the button's
 * click to the fragment's dontknow method; unbind undoes both. The binding holds the fragment and
 * the button until unbind clears them, and unbind may run only once.
 */
package com.soldedor.allinone.forumfragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class QATopicFragment_ViewBinding implements Unbinder {
  private QATopicFragment target;

  private View dontknowView;

  public QATopicFragment_ViewBinding(final QATopicFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type. A layout lacking
    // one of these views therefore fails at bind time rather than on first use.
    target.mlistView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.dontknow, "field 'dontknow' and method 'dontknow'");
    target.dontknow = Utils.castView(view, R.id.dontknow, "field 'dontknow'", Button.class);
    dontknowView = view;
    // The debouncing listener ignores extra clicks that arrive in quick succession, so one tap
    // starts one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dontknow();
      }
    });
    target.tvOR = Utils.findRequiredViewAsType(source, R.id.tvOR, "field 'tvOR'", TextView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.lvlselect, "field 'tvSelect'", TextView.class);
  }

  @Override
  public void unbind() {
    QATopicFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mlistView = null;
    target.error_msg = null;
    target.reload = null;
    target.dontknow = null;
    target.tvOR = null;
    target.tvSelect = null;

    // The listener is removed through the saved view because the fragment's field was just
    // cleared. This drops the listener's reference to the fragment.
    dontknowView.setOnClickListener(null);
    dontknowView = null;
  }
}
