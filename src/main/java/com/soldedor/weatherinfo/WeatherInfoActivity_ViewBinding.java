/*
 * Wires WeatherInfoActivity's layout to its fields and click methods. It looks up views by id,
 * assigns the two date text fields, and routes clicks on four views to the matching activity
 * methods.
 */
package com.soldedor.weatherinfo;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class WeatherInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WeatherInfoActivity target;

  private View toDateView;

  private View observeView;

  private View forecastButtonView;

  private View fromDateView;

  public WeatherInfoActivity_ViewBinding(final WeatherInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.from_date_text = Utils.findRequiredViewAsType(source, R.id.from_date_text, "field 'from_date_text'", TextView.class);
    // The end-date text view is both a bound field and the click target for onToDate, so one
    // lookup is cast for the field and reused for the listener. The start date is clicked through
    // a separate from_date view.
    view = Utils.findRequiredView(source, R.id.to_date_text, "field 'to_date_text' and method 'onToDate'");
    target.to_date_text = Utils.castView(view, R.id.to_date_text, "field 'to_date_text'", TextView.class);
    toDateView = view;
    // The debouncing listener drops a click that arrives before the previous one is handled, so a
    // double tap opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_observe, "method 'onObserve'");
    observeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onObserve();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forecast, "method 'onForecast'");
    forecastButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForecast();
      }
    });
    view = Utils.findRequiredView(source, R.id.from_date, "method 'onFromDate'");
    fromDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFromDate();
      }
    });
  }
}
