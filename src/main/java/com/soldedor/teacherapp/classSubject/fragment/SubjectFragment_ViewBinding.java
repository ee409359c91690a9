/*
 * Binds SubjectFragment's title, arrows, page container, error text and spinner to their views by
 * id, and unbind clears them again. The pager is not bound here; the fragment looks it up itself
 * in setupPager. findRequiredViewAsType throws if a view is missing or has another type.
 */
package com.soldedor.teacherapp.classSubject.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class SubjectFragment_ViewBinding implements Unbinder {
  private SubjectFragment target;

  public SubjectFragment_ViewBinding(SubjectFragment target, View source) {
    this.target = target;

    // All six fields must be bound before setupViews runs, since the parsing and navigation code
    // touches them.
    target.page_title =
        Utils.findRequiredViewAsType(source, R.id.title_book, "field 'page_title'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right_arrow, "field 'right'", ImageView.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.left_arrow, "field 'left'", ImageView.class);
    target.book_display =
        Utils.findRequiredViewAsType(source, R.id.book_display, "field 'book_display'", LinearLayout.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
    target.loading_spinner =
        Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SubjectFragment target = this.target;
    // Calling unbind a second time throws, because the target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.page_title = null;
    target.right = null;
    target.left = null;
    target.book_display = null;
    target.error_msg = null;
    target.loading_spinner = null;
  }
}
