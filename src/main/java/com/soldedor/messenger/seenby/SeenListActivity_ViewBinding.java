/*
 * Fills the two bound view fields of SeenListActivity from the inflated layout, after the base
 * class has bound its own fields. findRequiredViewAsType throws when the id is missing or the view
 * has another type, so the list and the ErrorView are never left null.
 */
package com.soldedor.messenger.seenby;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class SeenListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SeenListActivity target;

  public SeenListActivity_ViewBinding(SeenListActivity target, View source) {
    // The base binding runs first so the parent activity's fields are set before these two.
    super(target, source);

    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.attListView, "field 'mListView'", RecyclerView.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
  }
}
