/*
 * Binds ChildActiveClassActivity's swipe layout, error view and recycler view from the source
 * layout after the base class binding has run. Each findRequiredViewAsType call throws if the id
 * is missing or the view has a different type, so the layout must contain all three views.
 */
package com.soldedor.profile.performance.analysis;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class ChildActiveClassActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChildActiveClassActivity target;

  public ChildActiveClassActivity_ViewBinding(ChildActiveClassActivity target, View source) {
    super(target, source);

    this.target = target;

    target.reload = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'reload'", SwipyRefreshLayout.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }
}
