/*
 * Assigns MarksFragment's view fields from source by id and sends save_btn clicks through a
 * debounced listener to save_btn(). unbind reverses this by nulling every bound field and
 * detaching the listener, and it may be called at most once per binding.
 */
package com.soldedor.teacherapp.marks;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class MarksFragment_ViewBinding implements Unbinder {
  private MarksFragment target;

  private View saveBtnView;

  public MarksFragment_ViewBinding(final MarksFragment target, View source) {
    this.target = target;

    View view;
    target.student_name = Utils.findRequiredViewAsType(source, R.id.student_name, "field 'student_name'", TextView.class);
    target.roll_no = Utils.findRequiredViewAsType(source, R.id.roll_no, "field 'roll_no'", TextView.class);
    target.user_image = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'user_image'", ImageView.class);
    target.theory = Utils.findRequiredViewAsType(source, R.id.theory, "field 'theory'", EditText.class);
    target.practical = Utils.findRequiredViewAsType(source, R.id.practical, "field 'practical'", EditText.class);
    target.marks_container = Utils.findRequiredViewAsType(source, R.id.marks_container, "field 'marks_container'", LinearLayout.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
    target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
    // The save button is looked up once and serves both as the field and as the click source, and
    // it is kept in saveBtnView so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'save_btn' and method 'save_btn'");
    target.save_btn = Utils.castView(view, R.id.save_btn, "field 'save_btn'", Button.class);
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save_btn();
      }
    });
  }

  @Override
  public void unbind() {
    MarksFragment target = this.target;
    // target doubles as the bound flag: it is cleared before the fields, so a second unbind throws
    // IllegalStateException instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.student_name = null;
    target.roll_no = null;
    target.user_image = null;
    target.theory = null;
    target.practical = null;
    target.marks_container = null;
    target.error_msg = null;
    target.loading_spinner = null;
    target.save_btn = null;

    // Removing the listener drops the inner class's reference to the fragment, which it holds
    // through the final target parameter.
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
