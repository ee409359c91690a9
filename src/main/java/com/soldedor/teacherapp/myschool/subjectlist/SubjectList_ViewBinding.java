/*
 * Binds SubjectList's list, error text, refresh layout and next button after the base class binds
 * its own views, and routes next button clicks to next_btn. Each required lookup throws if the
 * activity layout lacks the id or the view has another type.
 */
package com.soldedor.teacherapp.myschool.subjectlist;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class SubjectList_ViewBinding extends BaseActivity_ViewBinding {
  private SubjectList target;

  private View nextBtnView;

  public SubjectList_ViewBinding(SubjectList target, View source) {
    super(target, source);

    this.target = target;

    target.mlistView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
    View view;
    // The button is first looked up as a plain view, so the same reference can take the click
    // listener and be kept in nextBtnView.
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'next_btn' and method 'next_btn'");
    target.next_btn = Utils.castView(view, R.id.next_btn, "field 'next_btn'", Button.class);
    nextBtnView = view;
    // The debouncing listener drops repeat clicks that arrive before the first is handled, which
    // limits double submission.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next_btn();
      }
    });
  }
}
