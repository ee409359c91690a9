/*
 * Extends the base activity binding, then binds ActivityPackageRate's list, error view, header and
 * swipe layout by id. It also routes clicks on the btn_next view to the activity's btn_next
 * method. The Next button is not stored in an activity field; only this binding keeps it, in
 * btnNextView.
 */
package com.soldedor.subjectpackage;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class ActivityPackageRate_ViewBinding extends BaseActivity_ViewBinding {
  private ActivityPackageRate target;

  /**
   * Holds the Next button view that this binding gave a click listener.
   */
  private View btnNextView;

  public ActivityPackageRate_ViewBinding(ActivityPackageRate target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has a different class.
    target.mSubjectView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.months_list, "field 'mSubjectView'", RecyclerView.class);
    target.txt_error = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", ErrorView.class);
    target.head = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", TextView.class);
    target.swipe_refresh_layout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    View view;
    // The description text names the bound method, so a missing button gives a clear error at bind
    // time.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_next, "method 'btn_next'");
    btnNextView = view;
    // ButterKnife's debouncing listener ignores a click that comes right after one already
    // handled, so a quick double tap runs btn_next once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_next();
      }
    });
  }
}
