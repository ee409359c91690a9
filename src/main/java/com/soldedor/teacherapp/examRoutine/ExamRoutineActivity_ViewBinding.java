/*
 * Butter Knife binding for ExamRoutineActivity: after the base class binds its own views, the
 * constructor looks up each annotated view in the source view, assigns it to the matching activity
 * field and routes clicks on the exam view to exam().
 */
package com.soldedor.teacherapp.examRoutine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class ExamRoutineActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ExamRoutineActivity target;

  private View viewExam;

  public ExamRoutineActivity_ViewBinding(final ExamRoutineActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error; castView then checks that the view is a Button.
    view = Utils.findRequiredView(source, R.id.exam, "field 'exam' and method 'exam'");
    target.exam = Utils.castView(view, R.id.exam, "field 'exam'", Button.class);
    viewExam = view;
    // DebouncingOnClickListener drops further clicks until the next frame, so a double tap opens
    // SearchTerminalActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exam();
      }
    });
    target.page_title = Utils.findRequiredViewAsType(source, R.id.title_book, "field 'page_title'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right_arrow, "field 'right'", ImageView.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.left_arrow, "field 'left'", ImageView.class);
    target.booking_page = Utils.findRequiredViewAsType(source, R.id.booking_viewpager, "field 'booking_page'", ViewPager.class);
    target.book_display = Utils.findRequiredViewAsType(source, R.id.book_display, "field 'book_display'", RelativeLayout.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
    target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
  }
}
