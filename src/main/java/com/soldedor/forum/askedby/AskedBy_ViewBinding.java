package com.soldedor.forum.askedby;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.a.b_2;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class AskedBy_ViewBinding extends BaseActivity_ViewBinding {
  private AskedBy target;

  /**
   * The base constructor binds the shared fields first. Each id here must exist in the layout with
   * the stated view type.
   */
  public AskedBy_ViewBinding(AskedBy target, View source) {
    super(target, source);

    this.target = target;

    target.mlistView = b_2.a(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
    target.error_msg = b_2.a(source, R.id.error_msg, "field 'error_msg'", TextView.class);
    target.reload = b_2.a(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
  }
}
