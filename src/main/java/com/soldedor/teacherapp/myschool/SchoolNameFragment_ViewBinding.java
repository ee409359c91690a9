/*
 * Binds SchoolNameFragment's setclass button and sends its debounced clicks to setclass(); unbind
 * releases both the target and the listener.
 */
package com.soldedor.teacherapp.myschool;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class SchoolNameFragment_ViewBinding implements Unbinder {
  private SchoolNameFragment target;

  private View setclassView;

  public SchoolNameFragment_ViewBinding(final SchoolNameFragment target, View source) {
    this.target = target;

    View view;
    // Binding fails if the layout has no setclass view, and castView also checks that the view is
    // a Button.
    view = Utils.findRequiredView(source, R.id.setclass, "field 'setclass' and method 'setclass'");
    target.setclass = Utils.castView(view, R.id.setclass, "field 'setclass'", Button.class);
    setclassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setclass();
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Dropping the listener keeps later taps from reaching the released fragment.
    setclassView.setOnClickListener(null);
    setclassView = null;
  }
}
