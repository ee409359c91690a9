/*
 * Binds AskedBy's list, error text and refresh layout by looking each up by id in the source view
 * and casting it. A view that is absent or of another type makes the constructor fail.
 */
package com.soldedor.forum.askedby;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class AskedBy_ViewBinding extends BaseActivity_ViewBinding {
  private AskedBy target;

  public AskedBy_ViewBinding(AskedBy target, View source) {
    super(target, source);

    this.target = target;

    target.mlistView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
  }
}
