/*
 * Assigns EclassTopicActivity's list, error text, refresh layout and bottom button from views
 * found by id in source, and sends that button's clicks to dontknow. A missing id or a view of the
 * wrong type makes the lookup throw, with the quoted field name in its message.
 */
package com.soldedor.eclass.topic;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class EclassTopicActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EclassTopicActivity target;

  private View dontknowView;

  public EclassTopicActivity_ViewBinding(final EclassTopicActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mlistView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.dontknow, "field 'dontknow' and method 'dontknow'");
    target.dontknow = Utils.castView(view, R.id.dontknow, "field 'dontknow'", Button.class);
    dontknowView = view;
    // The debouncing listener ignores further clicks until the next frame, so a quick double tap
    // opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dontknow();
      }
    });
  }
}
