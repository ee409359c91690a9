/*
 * Connects the fragment's annotated fields to views in the inflated layout by id and routes clicks
 * on the two arrows and the period label to decreaseDate, increaseDate and showPeriodOptions.
 * unbind reverses this by clearing the fields and listeners.
 */
package com.soldedor.teacherlanding.landingfragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class AttendanceTlandingFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the guard against a second unbind.
   */
  private AttendanceTlandingFragment target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View dateDecreaseView;

  private View dateIncreaseView;

  private View periodSelectorView;

  public AttendanceTlandingFragment_ViewBinding(final AttendanceTlandingFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent; the description names the field and method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.date_decrease, "field 'date_decrease' and method 'decreaseDate'");
    target.date_decrease = Utils.castView(view, R.id.date_decrease, "field 'date_decrease'", ImageView.class);
    dateDecreaseView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one tap steps the date only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.decreaseDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.date_increase, "field 'date_increase' and method 'increaseDate'");
    target.date_increase = Utils.castView(view, R.id.date_increase, "field 'date_increase'", ImageView.class);
    dateIncreaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.increaseDate();
      }
    });
    // Views without a click handler are looked up and cast in a single call.
    target.error_view = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'error_view'", ErrorView.class);
    target.swiper = Utils.findRequiredViewAsType(source, R.id.swiper, "field 'swiper'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_att, "field 'recyclerView'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.period_selector, "field 'period_selector' and method 'showPeriodOptions'");
    target.period_selector = Utils.castView(view, R.id.period_selector, "field 'period_selector'", TextView.class);
    periodSelectorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPeriodOptions();
      }
    });
  }

  @Override
  public void unbind() {
    AttendanceTlandingFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date_decrease = null;
    target.date_increase = null;
    target.error_view = null;
    target.swiper = null;
    target.recyclerView = null;
    target.progress = null;
    target.period_selector = null;

    // Removing the listeners stops the views from holding the fragment through these callbacks.
    dateDecreaseView.setOnClickListener(null);
    dateDecreaseView = null;
    dateIncreaseView.setOnClickListener(null);
    dateIncreaseView = null;
    periodSelectorView.setOnClickListener(null);
    periodSelectorView = null;
  }
}
