/*
 * Binds ActivitySubjectPackage's list, error view, header, Next button and swipe layout after the
 * base activity bindings. A single lookup of btn_next both fills the activity's btn_next field and
 * wires clicks on that view to its btn_next method.
 */
package com.soldedor.subjectpackage;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class ActivitySubjectPackage_ViewBinding extends BaseActivity_ViewBinding {
  private ActivitySubjectPackage target;

  /**
   * Holds the Next button view that this binding gave a click listener.
   */
  private View btnNextView;

  public ActivitySubjectPackage_ViewBinding(ActivitySubjectPackage target, View source) {
    super(target, source);

    this.target = target;

    target.mSubjectView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.subject_list, "field 'mSubjectView'", RecyclerView.class);
    target.txt_error = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", ErrorView.class);
    target.head = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", TextView.class);
    View view;
    // The view is fetched once with a description naming both the field and the method, so an
    // error message covers both uses.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'btn_next'");
    // castView throws if the btn_next view is not a Button.
    target.btn_next = butterknife.internal.Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    btnNextView = view;
    // The debouncing listener drops a click that comes right after one already handled, so a
    // double tap starts the package screens once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_next();
      }
    });
    // The swipe layout is bound last; every field is set before the constructor returns.
    target.swipe_refresh_layout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
  }
}
