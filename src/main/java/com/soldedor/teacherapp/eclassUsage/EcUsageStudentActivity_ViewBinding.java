/*
 * Binds EcUsageStudentActivity's list, refresh layout and error view by id, after applying the
 * base activity bindings. The layout with id swipy_refresh_layout goes into the field named
 * reload, and a missing or mistyped view makes construction fail with that field name.
 */
package com.soldedor.teacherapp.eclassUsage;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class EcUsageStudentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EcUsageStudentActivity target;

  @UiThread
  public EcUsageStudentActivity_ViewBinding(EcUsageStudentActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.swipy_refresh_layout, "field 'reload'", SwipyRefreshLayout.class);
    target.err_msg = Utils.findRequiredViewAsType(source, R.id.err_msg, "field 'err_msg'", ErrorView.class);
  }
}
