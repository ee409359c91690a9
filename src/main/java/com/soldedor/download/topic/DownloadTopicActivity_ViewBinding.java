/*
 * Binds the activity's list, error view, refresh layout, footers and purchase button by id, after
 * the base binding fills the inherited fields. Clicks on the purchase button are routed to
 * purchase_btn(). A view that is absent or has the wrong type throws during binding.
 */
package com.soldedor.download.topic;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class DownloadTopicActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DownloadTopicActivity target;

  private View purchaseBtnView;

  public DownloadTopicActivity_ViewBinding(final DownloadTopicActivity target, View source) {
    // The base binding runs first, so inherited fields are set before this class's fields.
    super(target, source);

    this.target = target;

    target.mlistView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LinearLayout.class);
    target.ifcfooter = Utils.findRequiredViewAsType(source, R.id.ifcfooter, "field 'ifcfooter'", LinearLayout.class);
    View view;
    // Looked up once as a plain View, so the same reference serves both the field cast and the
    // click listener; purchaseBtnView keeps it.
    view = Utils.findRequiredView(source, R.id.purchase_btn, "field 'purchase_btn' and method 'purchase_btn'");
    target.purchase_btn = Utils.castView(view, R.id.purchase_btn, "field 'purchase_btn'", Button.class);
    purchaseBtnView = view;
    // DebouncingOnClickListener filters rapid repeated taps before calling purchase_btn on the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.purchase_btn();
      }
    });
  }
}
