/*
 * Fills seven view fields of BarChartTab from its root view and sets them back to null on unbind.
 * The tab layout and the profile card are not bound here; setupViews looks them up itself.
 * BarChartTab reads these fields in setupViews, loadAnalysis and its callbacks, so they hold views
 * only between this constructor and unbind.
 */
package com.soldedor.profile.performance.secondTab;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class BarChartTab_ViewBinding implements Unbinder {
  private BarChartTab target;

  public BarChartTab_ViewBinding(BarChartTab target, View source) {
    this.target = target;

    // Each id must exist in source with the given type, or the lookup fails at once with a message
    // naming the field.
    target.child_image = Utils.findRequiredViewAsType(source, R.id.child_image, "field 'child_image'", ImageView.class);
    target.child_name = Utils.findRequiredViewAsType(source, R.id.child_name, "field 'child_name'", TextView.class);
    target.main_view = Utils.findRequiredViewAsType(source, R.id.main_barchart, "field 'main_view'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpagerb, "field 'viewPager'", ViewPager.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msgb, "field 'error_msg'", ErrorView.class);
    target.child_classname = Utils.findRequiredViewAsType(source, R.id.child_classname, "field 'child_classname'", TextView.class);
    target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinnerb, "field 'loading_spinner'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    BarChartTab target = this.target;
    // Clearing is allowed once; a second call throws rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.child_image = null;
    target.child_name = null;
    target.main_view = null;
    target.viewPager = null;
    target.error_msg = null;
    target.child_classname = null;
    target.loading_spinner = null;
  }
}
