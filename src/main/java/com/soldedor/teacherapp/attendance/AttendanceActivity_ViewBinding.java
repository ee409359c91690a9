/*
 * Connects AttendanceActivity's view fields to the layout. Each field is looked up in source by id
 * and checked against its expected type, after the base class binding has run through super.
 * Clicks on the select_subject card are routed to the activity's select_subject method.
 */
package com.soldedor.teacherapp.attendance;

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

public class AttendanceActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity whose fields this binding fills.
   */
  private AttendanceActivity target;

  /**
   * The select_subject view, held after its click listener is attached.
   */
  private View view2;

  public AttendanceActivity_ViewBinding(final AttendanceActivity target, View source) {
    super(target, source);

    this.target = target;

    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
    target.class_name = Utils.findRequiredViewAsType(source, R.id.class_name, "field 'class_name'", TextView.class);
    target.section_name = Utils.findRequiredViewAsType(source, R.id.section_name, "field 'section_name'", TextView.class);
    target.subject_name = Utils.findRequiredViewAsType(source, R.id.subject_name, "field 'subject_name'", TextView.class);
    // Looked up untyped first, so the same view can be cast into the CardView field and also carry
    // the click listener.
    view2 = Utils.findRequiredView(source, R.id.select_subject, "field 'select_subject' and method 'select_subject'");
    target.select_subject = Utils.castView(view2, R.id.select_subject, "field 'select_subject'", CardView.class);
    // DebouncingOnClickListener ignores a second click that follows the first in quick succession,
    // so a quick double tap opens the picker once.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.select_subject();
      }
    });
    // Bound as a plain View, so no cast is needed.
    target.atline = Utils.findRequiredView(source, R.id.atline, "field 'atline'");
    target.page_title = Utils.findRequiredViewAsType(source, R.id.title_book, "field 'page_title'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right_arrow, "field 'right'", ImageView.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.left_arrow, "field 'left'", ImageView.class);
    target.booking_page = Utils.findRequiredViewAsType(source, R.id.booking_viewpager, "field 'booking_page'", ViewPager.class);
    target.book_display = Utils.findRequiredViewAsType(source, R.id.book_display, "field 'book_display'", LinearLayout.class);
    target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
  }

}
