/*
 * Butter Knife binding for ExamRoutineFragment: the constructor finds each annotated view in the
 * fragment's root view, assigns the fragment's fields and attaches debounced click handlers to the
 * exam label and the title, and unbind reverses all of it.
 */
package com.soldedor.teacherapp.examRoutine;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class ExamRoutineFragment_ViewBinding implements Unbinder {
  private ExamRoutineFragment target;

  /**
   * Views with click handlers are kept so unbind can remove their listeners.
   */
  private View viewExam;

  private View viewTitleBook;

  public ExamRoutineFragment_ViewBinding(final ExamRoutineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, naming the field and method from the
    // description string.
    view = Utils.findRequiredView(source, R.id.exam, "field 'exam' and method 'exam'");
    target.exam = Utils.castView(view, R.id.exam, "field 'exam'", TextView.class);
    viewExam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exam();
      }
    });
    // The title view is both a bound field and the click target for openFilter.
    view = Utils.findRequiredView(source, R.id.title_book, "field 'page_title' and method 'openFilter'");
    target.page_title = Utils.castView(view, R.id.title_book, "field 'page_title'", TextView.class);
    viewTitleBook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFilter();
      }
    });
    target.right = Utils.findRequiredViewAsType(source, R.id.right_arrow, "field 'right'", ImageView.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.left_arrow, "field 'left'", ImageView.class);
    target.booking_page = Utils.findRequiredViewAsType(source, R.id.booking_viewpager, "field 'booking_page'", ViewPager.class);
    target.book_display = Utils.findRequiredViewAsType(source, R.id.book_display, "field 'book_display'", RelativeLayout.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
    target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ExamRoutineFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and listeners drops the binding's links between the fragment and its old
    // view hierarchy.
    target.exam = null;
    target.page_title = null;
    target.right = null;
    target.left = null;
    target.booking_page = null;
    target.book_display = null;
    target.error_msg = null;
    target.loading_spinner = null;

    viewExam.setOnClickListener(null);
    viewExam = null;
    viewTitleBook.setOnClickListener(null);
    viewTitleBook = null;
  }
}
