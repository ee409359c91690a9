/*
 * Connects CalanderActivity's view fields to the layout for ButterKnife and sends taps on the two
 * arrow images to goleft and goRight. The base binding runs first, for the fields BaseActivity
 * binds.
 */
package com.soldedor.event;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class CalanderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CalanderActivity target;

  private View leftCalView;

  private View rightCalView;

  public CalanderActivity_ViewBinding(CalanderActivity target, View source) {
    super(target, source);
    this.target = target;

    // Each findRequired call throws if the id is missing from the layout or the view found has
    // another type.
    target.compactCalendarView = Utils.findRequiredViewAsType(source, R.id.compactcalendar_view, "field 'compactCalendarView'", CompactCalendarView.class);
    target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.attListView, "field 'mListView'", RecyclerView.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.left_cal, "field 'left_cal' and method 'goleft'");
    target.left_cal = Utils.castView(view, R.id.left_cal, "field 'left_cal'", ImageView.class);
    // The arrow views are kept in fields alongside the target's own references.
    leftCalView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap scrolls one month, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goleft();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_cal, "field 'right_cal' and method 'goRight'");
    target.right_cal = Utils.castView(view, R.id.right_cal, "field 'right_cal'", ImageView.class);
    rightCalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goRight();
      }
    });
    // CalanderActivity shows this label only when it is started with the dummy extra set to Y.
    target.dummy = Utils.findRequiredViewAsType(source, R.id.dummy, "field 'dummy'", TextView.class);
  }
}
