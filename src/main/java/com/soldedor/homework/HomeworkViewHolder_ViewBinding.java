package com.soldedor.homework;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.soldedor.midasstudent.R;

/**
 * Binds the six row views; unbind nulls each one and clears target.
 */
public class HomeworkViewHolder_ViewBinding implements Unbinder {
  private HomeworkViewHolder target;

  public HomeworkViewHolder_ViewBinding(HomeworkViewHolder target, View source) {
    this.target = target;

    target.homework = butterknife.a.b_2.a(source, R.id.homework, "field 'homework'", TextView.class);
    target.subject = butterknife.a.b_2.a(source, R.id.subject, "field 'subject'", TextView.class);
    target.submit_date= butterknife.a.b_2.a(source, R.id.submit_date, "field 'submit_date'", TextView.class);
    target.teacher = butterknife.a.b_2.a(source, R.id.teacher, "field 'teacher'", TextView.class);
    target.download_btn = butterknife.a.b_2.a(source, R.id.download_btn, "field 'download_btn'", ImageView.class);
    target.status = butterknife.a.b_2.a(source, R.id.status, "field 'status'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeworkViewHolder target = this.target;
    // Once target is cleared, a second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homework = null;
    target.subject = null;
    target.submit_date = null;
    target.teacher = null;
    target.download_btn = null;
    target.status = null;
  }
}
