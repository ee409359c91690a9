/*
 * Looks up the activity's swipe layout, list and error view by id in the given root and assigns
 * them to the activity's fields. This happens after the base binding has done its own lookups.
 */
package com.soldedor.myhomework.teacher.homeworkreport;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class MyHWReportActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyHWReportActivity target;

  public MyHWReportActivity_ViewBinding(MyHWReportActivity target, View source) {
    super(target, source);

    this.target = target;

    // The quoted field name is used in the error raised when a required view is missing or has
    // another type.
    target.reload = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'reload'", SwipeRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.err_msg = Utils.findRequiredViewAsType(source, R.id.err_msg, "field 'err_msg'", ErrorView.class);
  }
}
