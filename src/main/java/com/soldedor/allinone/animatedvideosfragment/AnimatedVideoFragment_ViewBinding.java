/*
 * Binds AnimatedVideoFragment's view fields to their ids in the given view tree and routes
 * download_btn clicks to DownloadAll; unbind reverses this. Each lookup is required, so a missing
 * or wrongly typed view fails at bind time with the field name in the message.
 */
package com.soldedor.allinone.animatedvideosfragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class AnimatedVideoFragment_ViewBinding implements Unbinder {
  private AnimatedVideoFragment target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View downloadButton;

  public AnimatedVideoFragment_ViewBinding(final AnimatedVideoFragment target, View source) {
    this.target = target;

    View view;
    target.download_view = Utils.findRequiredViewAsType(source, R.id.filter_view, "field 'download_view'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LinearLayout.class);
    target.ifcfooter = Utils.findRequiredViewAsType(source, R.id.ifcfooter, "field 'ifcfooter'", LinearLayout.class);
    target.purchase_btn = Utils.findRequiredViewAsType(source, R.id.purchase_btn, "field 'purchase_btn'", Button.class);
    view = Utils.findRequiredView(source, R.id.download_btn, "method 'DownloadAll'");
    downloadButton = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap does not start
    // two download flows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.DownloadAll();
      }
    });
  }

  @Override
  public void unbind() {
    AnimatedVideoFragment target = this.target;
    // A second unbind throws, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.download_view = null;
    target.recyclerView = null;
    target.error_msg = null;
    target.reload = null;
    target.footer = null;
    target.ifcfooter = null;
    target.purchase_btn = null;

    downloadButton.setOnClickListener(null);
    downloadButton = null;
  }
}
