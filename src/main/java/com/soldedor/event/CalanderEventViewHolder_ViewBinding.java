/*
 * Binds the three text views of an event row to a CalanderEventViewHolder and clears them again.
 * The constructor looks up each view by id in the row. unbind nulls the same fields so the holder
 * keeps no view references.
 */
package com.soldedor.event;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class CalanderEventViewHolder_ViewBinding implements Unbinder {
  private CalanderEventViewHolder target;

  public CalanderEventViewHolder_ViewBinding(CalanderEventViewHolder target, View source) {
    this.target = target;

    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.event_title = Utils.findRequiredViewAsType(source, R.id.event_title, "field 'event_title'", TextView.class);
    target.event_desc = Utils.findRequiredViewAsType(source, R.id.event_desc, "field 'event_desc'", TextView.class);
  }

  @Override
  public void unbind() {
    CalanderEventViewHolder target = this.target;
    // Calling unbind twice fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
    target.event_title = null;
    target.event_desc = null;
  }
}
