/*
 * Assigns MessengerViewHolder's four views by id from the row view, and clears them again on
 * unbind. Each lookup throws if its id is missing or the view is of another type.
 */
package com.soldedor.messenger;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class MessengerViewHolder_ViewBinding implements Unbinder {
  private MessengerViewHolder target;

  public MessengerViewHolder_ViewBinding(MessengerViewHolder target, View source) {
    this.target = target;

    target.user_detail = Utils.findRequiredViewAsType(source, R.id.user_detail, "field 'user_detail'", TextView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
    target.date_time = Utils.findRequiredViewAsType(source, R.id.date_time, "field 'date_time'", TextView.class);
    target.userimg = Utils.findRequiredViewAsType(source, R.id.userimg, "field 'userimg'", ImageView.class);
  }

  @Override
  public void unbind() {
    MessengerViewHolder target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding keeps no reference to the holder afterwards.
    this.target = null;

    target.user_detail = null;
    target.msg = null;
    target.date_time = null;
    target.userimg = null;
  }
}
