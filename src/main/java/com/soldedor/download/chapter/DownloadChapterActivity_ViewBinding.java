/*
 * Connects the download screen's view fields to their ids in the layout and wires two click
 * handlers: the download-all view calls DownloadAll and the purchase button calls purchase_btn.
 * Each lookup requires its view, so the layout must contain every id used here. The shared base
 * binding runs first through the super call.
 */
package com.soldedor.download.chapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class DownloadChapterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DownloadChapterActivity target;

  private View downloadAllView;

  private View purchaseBtnView;

  /**
   * Views that get a click handler are also stored in fields, so this binding keeps its own
   * reference to them after the constructor returns.
   */
  public DownloadChapterActivity_ViewBinding(final DownloadChapterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mlistView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LinearLayout.class);
    target.ifcfooter = Utils.findRequiredViewAsType(source, R.id.ifcfooter, "field 'ifcfooter'", LinearLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.download_all, "field 'download_all' and method 'DownloadAll'");
    target.download_all = Utils.castView(view, R.id.download_all, "field 'download_all'", TextView.class);
    downloadAllView = view;
    // DebouncingOnClickListener ignores further taps until the first one has been handled, so a
    // double tap does not start DownloadAll twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.DownloadAll();
      }
    });
    target.chapters = Utils.findRequiredViewAsType(source, R.id.chapters, "field 'chapters'", TextView.class);
    view = Utils.findRequiredView(source, R.id.purchase_btn, "field 'purchase_btn' and method 'purchase_btn'");
    target.purchase_btn = Utils.castView(view, R.id.purchase_btn, "field 'purchase_btn'", Button.class);
    purchaseBtnView = view;
    // Same wiring for the purchase button, which finishes the screen when clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.purchase_btn();
      }
    });
  }
}
