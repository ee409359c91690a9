/*
 * Connects StaffAttendance's fields and click handlers to views in its layout after the base
 * binding has run. Each field is found by id and checked for type. The filtercnt, filter_layout
 * and save views get DebouncingOnClickListener handlers that call openDatePicker, showApFilter and
 * saveProcess.
 */
package com.soldedor.teacherlanding.staffatt;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class StaffAttendance_ViewBinding extends BaseActivity_ViewBinding {
  private StaffAttendance target;

  private View filtercntView;

  private View filterLayoutView;

  private View saveView;

  public StaffAttendance_ViewBinding(final StaffAttendance target, View source) {
    // The base binding runs first, so BaseActivity's views are bound before these.
    super(target, source);

    this.target = target;

    View view;
    target.filter_title = Utils.findRequiredViewAsType(source, R.id.filter_title, "field 'filter_title'", TextView.class);
    // filtercnt is both a field and the click target for openDatePicker. It is found once as a
    // plain View, then cast for the field.
    view = Utils.findRequiredView(source, R.id.filtercnt, "field 'filtercnt' and method 'openDatePicker'");
    target.filtercnt = Utils.castView(view, R.id.filtercnt, "field 'filtercnt'", LinearLayout.class);
    filtercntView = view;
    // A debouncing listener ignores a tap that comes in while an earlier one is still being
    // handled, so one quick double tap opens a single picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDatePicker();
      }
    });
    target.tv_period = Utils.findRequiredViewAsType(source, R.id.period_selector, "field 'tv_period'", TextView.class);
    target.mlistView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
    // filter_layout and save are only click targets. No activity field holds them.
    view = Utils.findRequiredView(source, R.id.filter_layout, "method 'showApFilter'");
    filterLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showApFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'saveProcess'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveProcess();
      }
    });
  }
}
