/*
 * Binds SelectSubjectActivity's fields to views by id after the base binding runs, and routes taps
 * on the next button to the activity's next_btn method. The listener is ButterKnife's debouncing
 * one, so a burst of quick taps does not run the selection check once per tap.
 */
package com.soldedor.subjectpackage.subjectselect;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class SelectSubjectActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SelectSubjectActivity target;

  private View viewNextBtn;

  public SelectSubjectActivity_ViewBinding(final SelectSubjectActivity target, View source) {
    // Base bindings are set up first, so fields shared with BaseActivity exist before these are
    // assigned.
    super(target, source);

    this.target = target;

    View view;
    target.mlistView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
    // The next button is looked up once and serves as both the field and the click source.
    // castView throws if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'next_btn' and method 'next_btn'");
    target.next_btn = Utils.castView(view, R.id.next_btn, "field 'next_btn'", Button.class);
    viewNextBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.next_btn();
      }
    });
    target.all_chapter = Utils.findRequiredViewAsType(source, R.id.all_chapter, "field 'all_chapter'", Button.class);
  }
}
