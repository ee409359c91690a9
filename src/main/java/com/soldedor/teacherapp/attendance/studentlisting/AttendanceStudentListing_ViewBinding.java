/*
 * Connects the attendance fragment's list, error view, pull-to-refresh layout and save button to
 * its inflated layout, and sends save button clicks to save_btn through a debouncing listener.
 * unbind clears those fields and detaches the click listener. It may run only once, because a
 * second call throws IllegalStateException.
 */
package com.soldedor.teacherapp.attendance.studentlisting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class AttendanceStudentListing_ViewBinding implements Unbinder {
  private AttendanceStudentListing target;

  private View saveBtnView;

  public AttendanceStudentListing_ViewBinding(final AttendanceStudentListing target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.attListView, "field 'mListView'", RecyclerView.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipyRefreshLayout.class);
    // This required lookup fails with a message naming both the field and the method if the layout
    // lacks save_btn.
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'save_btn' and method 'save_btn'");
    target.save_btn = Utils.castView(view, R.id.save_btn, "field 'save_btn'", FloatingActionButton.class);
    // Kept so unbind can remove the listener it is about to receive.
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.save_btn();
      }
    });
  }

  @Override
  public void unbind() {
    AttendanceStudentListing target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.error_msg = null;
    target.reload = null;
    target.save_btn = null;

    // Detaching the listener drops the reference it holds to the fragment, which the field
    // clearing above does not reach.
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
