/*
 * Finds the eight row TextViews by id and assigns them to a ForecastView, then clears them again
 * on unbind.
 */
package com.soldedor.weatherinfo.forecastactivity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class ForecastView_ViewBinding implements Unbinder {
  private ForecastView target;

  public ForecastView_ViewBinding(ForecastView target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or holds a different view type, and names
    // the field in the message.
    target.f_cname = Utils.findRequiredViewAsType(source, R.id.f_cname, "field 'f_cname'", TextView.class);
    target.f_date = Utils.findRequiredViewAsType(source, R.id.f_date, "field 'f_date'", TextView.class);
    target.f_max_temp = Utils.findRequiredViewAsType(source, R.id.f_max_temp, "field 'f_max_temp'", TextView.class);
    target.f_min_temp = Utils.findRequiredViewAsType(source, R.id.f_min_temp, "field 'f_min_temp'", TextView.class);
    target.f_wind_speed = Utils.findRequiredViewAsType(source, R.id.f_wind_speed, "field 'f_wind_speed'", TextView.class);
    target.f_max_humidity = Utils.findRequiredViewAsType(source, R.id.f_max_humidity, "field 'f_max_humidity'", TextView.class);
    target.f_min_humidity = Utils.findRequiredViewAsType(source, R.id.f_min_humidity, "field 'f_min_humidity'", TextView.class);
    target.f_rainfall = Utils.findRequiredViewAsType(source, R.id.f_rainfall, "field 'f_rainfall'", TextView.class);
  }

  @Override
  public void unbind() {
    ForecastView target = this.target;
    // target is cleared before the fields, so a second call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's fields are null, so binding data into it would throw.
    target.f_cname = null;
    target.f_date = null;
    target.f_max_temp = null;
    target.f_min_temp = null;
    target.f_wind_speed = null;
    target.f_max_humidity = null;
    target.f_min_humidity = null;
    target.f_rainfall = null;
  }
}
