/*
 * Connects HomeWorkStudentActivity's list, error text, save button and swipe layout to views found
 * under the given root. It also routes taps on the save and filter views to save_btn and
 * openFilter. Each lookup is required, so a layout missing one of these ids, or holding the wrong
 * view type, fails here with the quoted field or method name in the message.
 */
package com.soldedor.teacherapp.homework.homeworkstudent;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class HomeWorkStudentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HomeWorkStudentActivity target;

  /**
   * References to the two clickable views, kept next to target.
   */
  private View saveButtonView;

  private View filterView;

  public HomeWorkStudentActivity_ViewBinding(final HomeWorkStudentActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.attListView, "field 'mListView'", RecyclerView.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'save_btn' and method 'save_btn'");
    target.save_btn = Utils.castView(view, R.id.save_btn, "field 'save_btn'", FloatingActionButton.class);
    saveButtonView = view;
    // A debouncing listener, so a burst of taps does not start several saves at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save_btn();
      }
    });
    target.reload = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'reload'", SwipyRefreshLayout.class);
    // The filter view is looked up only to attach its click handler; the activity has no field for
    // it.
    view = Utils.findRequiredView(source, R.id.filter, "method 'openFilter'");
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFilter();
      }
    });
  }
}
