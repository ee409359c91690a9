/*
 * Attaches SingleHomeworkActivity's list, filter image, error text, save button and swipe layout
 * to views under the given root. It also sends filter and save taps to openFilter and save_btn.
 * Every lookup is required, so a missing id or a view of the wrong type stops binding, with the
 * quoted field name in the error.
 */
package com.soldedor.teacherapp.homework.homeworkstudent;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class SingleHomeworkActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SingleHomeworkActivity target;

  /**
   * The two clickable views, held next to target.
   */
  private View filterView;

  private View saveButtonView;

  public SingleHomeworkActivity_ViewBinding(final SingleHomeworkActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.attListView, "field 'mListView'", RecyclerView.class);
    // The same filter view is both stored as an ImageView field and given the openFilter click
    // handler, so the layout's filter id must be an ImageView.
    view = Utils.findRequiredView(source, R.id.filter, "field 'filter' and method 'openFilter'");
    target.filter = Utils.castView(view, R.id.filter, "field 'filter'", ImageView.class);
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFilter();
      }
    });
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'save_btn' and method 'save_btn'");
    target.save_btn = Utils.castView(view, R.id.save_btn, "field 'save_btn'", FloatingActionButton.class);
    saveButtonView = view;
    // A debouncing listener, so a quick run of taps does not send several saves at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save_btn();
      }
    });
    target.reload = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'reload'", SwipyRefreshLayout.class);
  }
}
