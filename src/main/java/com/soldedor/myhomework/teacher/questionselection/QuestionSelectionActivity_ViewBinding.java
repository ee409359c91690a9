/*
 * Wires QuestionSelectionActivity's views after the base activity's bindings. It looks up the
 * refresh layout, the list and the error view by id, failing if any is missing, and hooks the
 * create button so that a click calls createbtn.
 */
package com.soldedor.myhomework.teacher.questionselection;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class QuestionSelectionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QuestionSelectionActivity target;

  private View createButtonView;

  public QuestionSelectionActivity_ViewBinding(final QuestionSelectionActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.reload = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'reload'", SwipeRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.err_msg = Utils.findRequiredViewAsType(source, R.id.err_msg, "field 'err_msg'", ErrorView.class);
    view = Utils.findRequiredView(source, R.id.createbtn, "method 'createbtn'");
    createButtonView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap opens the title dialog
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.createbtn();
      }
    });
  }
}
