/*
 * Finds the chapter activity's list, error view and refresh layout in the source view and assigns
 * them to its fields, after the base binding has run. findRequiredViewAsType throws if an id is
 * absent or has another view type, so the layout and the field types must stay in step.
 */
package com.soldedor.forum.similarques;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class ForumSearchChapterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ForumSearchChapterActivity target;

  public ForumSearchChapterActivity_ViewBinding(ForumSearchChapterActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mlistView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
  }
}
