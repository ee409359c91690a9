/*
 * Binds SchoolCodeFragment's submit button, code field and error text from the inflated layout and
 * sends debounced submit clicks to submit(). Each lookup fails if the view is absent or has the
 * wrong type, so the layout must contain all three ids. unbind releases the target and the click
 * listener, and may run only once.
 */
package com.soldedor.teacherapp.myschool;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class SchoolCodeFragment_ViewBinding implements Unbinder {
  private SchoolCodeFragment target;

  private View submitView;

  public SchoolCodeFragment_ViewBinding(final SchoolCodeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
    target.schoolcode = Utils.findRequiredViewAsType(source, R.id.schoolcode, "field 'schoolcode'", EditText.class);
    target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", TextView.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the target reference is cleared here on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener stops late clicks from calling into a fragment whose bindings are
    // gone.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
