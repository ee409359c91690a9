/*
 * Finds NewMarkSheetFragment's spinner, swipe layout, error view and recycler view by id in its
 * layout and stores them in the fragment's fields. A missing id or a wrong view type fails at
 * lookup, before setupViews can use the views. unbind sets all four fields back to null. Because
 * target is cleared on the first call, a second unbind throws IllegalStateException.
 */
package com.soldedor.teacherlanding.marksheetlanding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class NewMarkSheetFragment_ViewBinding implements Unbinder {
  private NewMarkSheetFragment target;

  public NewMarkSheetFragment_ViewBinding(NewMarkSheetFragment target, View source) {
    this.target = target;

    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.swiper = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swiper'", SwipeRefreshLayout.class);
    target.error_view = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'error_view'", ErrorView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_homework_landing, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewMarkSheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this the fragment's view fields are null, so a load callback that still touches them
    // after unbinding would see null.
    this.target = null;

    target.progress = null;
    target.swiper = null;
    target.error_view = null;
    target.recyclerView = null;
  }
}
