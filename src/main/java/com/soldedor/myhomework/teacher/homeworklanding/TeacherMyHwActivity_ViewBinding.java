/*
 * Binds TeacherMyHwActivity's views by id after the base binding has bound its own, and routes
 * taps on the create button to the activity's createbtn method.
 */
package com.soldedor.myhomework.teacher.homeworklanding;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class TeacherMyHwActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TeacherMyHwActivity target;

  private View createButtonView;

  public TeacherMyHwActivity_ViewBinding(final TeacherMyHwActivity target, View source) {
    super(target, source);

    this.target = target;

    target.reload = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'reload'", SwipeRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // One lookup serves both the field and the click handler, and the description string names
    // both, so a missing id reports each of them.
    View view = Utils.findRequiredView(source, R.id.createbtn, "field 'createbtn' and method 'createbtn'");
    target.createbtn = Utils.castView(view, R.id.createbtn, "field 'createbtn'", Button.class);
    createButtonView = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession, so a fast
    // double tap starts the class selection screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.createbtn();
      }
    });
    target.err_msg = Utils.findRequiredViewAsType(source, R.id.err_msg, "field 'err_msg'", ErrorView.class);
  }
}
