/*
 * Finds the slider view by id in the fragment's layout and stores it in MarksheetsFragment. unbind
 * sets the field back to null once. Calling unbind again throws IllegalStateException.
 */
package com.soldedor.teacherlanding.marksheetlanding;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;
import com.soldedor.util.slider.Slider;

public class MarksheetsFragment_ViewBinding implements Unbinder {
  private MarksheetsFragment target;

  public MarksheetsFragment_ViewBinding(MarksheetsFragment target, View source) {
    this.target = target;

    target.slider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'slider'", Slider.class);
  }

  @Override
  public void unbind() {
    MarksheetsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slider = null;
  }
}
