/*
 * Sets the swipe layout, list and ErrorView fields of HomeworkListActivity from the inflated
 * layout, after the base binding has run. Each lookup throws if the id is missing or the view has
 * another type, so initViews can use the three fields without null checks.
 */
package com.soldedor.myhomework;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class HomeworkListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HomeworkListActivity target;

  public HomeworkListActivity_ViewBinding(HomeworkListActivity target, View source) {
    // The parent activity's bindings are set before this class's own three fields.
    super(target, source);

    this.target = target;

    target.reload = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'reload'", SwipeRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.err_msg = Utils.findRequiredViewAsType(source, R.id.err_msg, "field 'err_msg'", ErrorView.class);
  }
}
