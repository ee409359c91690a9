/*
 * Connects SingleAttendanceActivity's list, error view, refresh layout and save button to the
 * layout by id, checking each one's type, after the base class binding. Clicks on the save button
 * are routed to save_btn().
 */
package com.soldedor.teacherapp.attendance;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class SingleAttendanceActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity whose fields this binding fills.
   */
  private SingleAttendanceActivity target;

  private View view2;

  public SingleAttendanceActivity_ViewBinding(final SingleAttendanceActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.attListView, "field 'mListView'", RecyclerView.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipyRefreshLayout.class);
    // Found untyped so the same view serves as the FloatingActionButton field and as the click
    // target.
    view2 = Utils.findRequiredView(source, R.id.save_btn, "field 'save_btn' and method 'save_btn'");
    target.save_btn = Utils.castView(view2, R.id.save_btn, "field 'save_btn'", FloatingActionButton.class);
    // Debounced, so a quick second tap does not post the attendance twice.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.save_btn();
      }
    });
  }

}
