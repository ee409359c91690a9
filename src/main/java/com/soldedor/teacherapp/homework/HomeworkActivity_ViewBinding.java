/*
 * Binds HomeworkActivity's views. The constructor looks up each required view in source by id,
 * casts it and assigns it to the matching package-visible field of the activity, after super has
 * bound the base activity's views. Only the select_subject card gets a click hook, which forwards
 * to the activity's select_subject method. A required lookup throws if the layout lacks the id or
 * holds another view type, so the layout and the fields have to change together.
 */
package com.soldedor.teacherapp.homework;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class HomeworkActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HomeworkActivity target;

  /**
   * Keeps a reference to the click-bound card view.
   */
  private View selectSubjectView;

  public HomeworkActivity_ViewBinding(final HomeworkActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
    target.class_name = Utils.findRequiredViewAsType(source, R.id.class_name, "field 'class_name'", TextView.class);
    target.section_name = Utils.findRequiredViewAsType(source, R.id.section_name, "field 'section_name'", TextView.class);
    target.subject_name = Utils.findRequiredViewAsType(source, R.id.subject_name, "field 'subject_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_subject, "field 'select_subject' and method 'select_subject'");
    target.select_subject = Utils.castView(view, R.id.select_subject, "field 'select_subject'", CardView.class);
    selectSubjectView = view;
    // ButterKnife's debouncing listener drops rapid repeat taps, so one quick double tap opens the
    // subject picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select_subject();
      }
    });
    target.page_title = Utils.findRequiredViewAsType(source, R.id.title_book, "field 'page_title'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right_arrow, "field 'right'", ImageView.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.left_arrow, "field 'left'", ImageView.class);
    target.booking_page = Utils.findRequiredViewAsType(source, R.id.booking_viewpager, "field 'booking_page'", ViewPager.class);
    target.book_display = Utils.findRequiredViewAsType(source, R.id.book_display, "field 'book_display'", LinearLayout.class);
    target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
  }
}
