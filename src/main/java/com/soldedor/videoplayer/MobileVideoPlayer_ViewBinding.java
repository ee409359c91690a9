/*
 * Connects the close_ic view in MobileVideoPlayer's layout to its close() method, on top of the
 * bindings set up by the parent class's binding.
 */
package com.soldedor.videoplayer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class MobileVideoPlayer_ViewBinding extends VideoPlayerActivity_ViewBinding {
  private MobileVideoPlayer target;

  private View closeView;

  public MobileVideoPlayer_ViewBinding(final MobileVideoPlayer target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the layout has no close_ic view, so the layout and this id have to stay in step.
    view = Utils.findRequiredView(source, R.id.close_ic, "method 'close'");
    closeView = view;
    // The debouncing listener drops rapid repeat taps, so close() is not run twice for a double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }
}
