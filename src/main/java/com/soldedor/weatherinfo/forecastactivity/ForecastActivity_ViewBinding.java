/*
 * Assigns ForecastActivity's four view fields by id from the inflated layout: the recycler, the
 * swipe layout, the progress bar and the error view. Each lookup throws if the id is absent or the
 * view has another type, so a layout change fails at bind time rather than as a null field later.
 */
package com.soldedor.weatherinfo.forecastactivity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class ForecastActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ForecastActivity target;

  public ForecastActivity_ViewBinding(ForecastActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swiper = Utils.findRequiredViewAsType(source, R.id.swiper, "field 'swiper'", SwipeRefreshLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.error_view = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'error_view'", ErrorView.class);
  }
}
