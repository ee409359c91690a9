/*
 * Binds the seven views of StudentHomework by id when constructed and clears them on unbind. The
 * title, both arrows, the pager, the page area, the error text and the spinner must all exist in
 * the layout, since each lookup is a required one that fails, naming the field, when its id is
 * absent.
 */
package com.soldedor.teacherapp.studentprofile.homework;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class StudentHomework_ViewBinding implements Unbinder {
  private StudentHomework target;

  public StudentHomework_ViewBinding(StudentHomework target, View source) {
    // The fragment is kept only so unbind can reach its fields.
    this.target = target;

    target.page_title = Utils.findRequiredViewAsType(source, R.id.title_book, "field 'page_title'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right_arrow, "field 'right'", ImageView.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.left_arrow, "field 'left'", ImageView.class);
    target.booking_page = Utils.findRequiredViewAsType(source, R.id.booking_viewpager, "field 'booking_page'", ViewPager.class);
    target.book_display = Utils.findRequiredViewAsType(source, R.id.book_display, "field 'book_display'", LinearLayout.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
    target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    StudentHomework target = this.target;
    // Throws on a second unbind, so the fields are cleared at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before clearing, so the binding no longer holds the fragment after unbind.
    this.target = null;

    target.page_title = null;
    target.right = null;
    target.left = null;
    target.booking_page = null;
    target.book_display = null;
    target.error_msg = null;
    target.loading_spinner = null;
  }
}
