/*
 * Connects StudentListing's three view fields to views in its layout and clears them again. The
 * constructor looks up each required id in the given root view and assigns the field, failing with
 * the field's description if a view is absent or of another type. unbind sets the fields back to
 * null and can run only once, since the target reference is cleared on the first call.
 */
package com.soldedor.teacherapp.studentteacher.fragment.student;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class StudentListing_ViewBinding implements Unbinder {
  private StudentListing target;

  public StudentListing_ViewBinding(StudentListing target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.attListView, "field 'mListView'", RecyclerView.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipyRefreshLayout.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
  }

  @Override
  public void unbind() {
    StudentListing target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.reload = null;
    target.error_msg = null;
  }
}
