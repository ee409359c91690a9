/*
 * Connects the detail activity's annotated fields to views in its inflated layout and sends clicks
 * on the filter image to openFilter. Every lookup is required, so a layout without one of these
 * ids fails at bind time with a message naming the field. Keep the ids here in step with the
 * @BindView ids in the activity.
 */
package com.soldedor.teacherapp.attendance.multipleattdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class MultipleAttDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MultipleAttDetailActivity target;

  private View filterView;

  public MultipleAttDetailActivity_ViewBinding(final MultipleAttDetailActivity target,
      View source) {
    // The base binding runs first, so the base activity's own views are bound before these.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.filter, "field 'filter' and method 'openFilter'");
    target.filter = Utils.castView(view, R.id.filter, "field 'filter'", ImageView.class);
    filterView = view;
    // A debouncing listener wraps openFilter, so a burst of taps does not open several sort sheets
    // at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openFilter();
      }
    });
    target.error_view = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'error_view'", ErrorView.class);
    target.swiper = Utils.findRequiredViewAsType(source, R.id.swiper, "field 'swiper'", SwipeRefreshLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler, "field 'recyclerView'", RecyclerView.class);
  }
}
