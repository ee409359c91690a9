/*
 * Finds the four views the fragment needs by id in the inflated layout and assigns them to its
 * fields, then clears those fields again in unbind.
 */
package com.soldedor.teacherapp.examRoutine.examlisting;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.soldedor.midasstudent.R;

public class ExamListingFragment_ViewBinding implements Unbinder {
  private ExamListingFragment target;

  public ExamListingFragment_ViewBinding(ExamListingFragment target, View source) {
    this.target = target;

    // Each lookup needs the id to exist in the layout with the stated view type; ButterKnife
    // throws otherwise, naming the field in the message.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.attListView, "field 'mListView'", RecyclerView.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
    target.add_subject = Utils.findRequiredViewAsType(source, R.id.add_subject, "field 'add_subject'", FloatingActionButton.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ExamListingFragment target = this.target;
    // Unbinding works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above catches any later call.
    this.target = null;

    target.mListView = null;
    target.error_msg = null;
    target.add_subject = null;
    target.reload = null;
  }
}
