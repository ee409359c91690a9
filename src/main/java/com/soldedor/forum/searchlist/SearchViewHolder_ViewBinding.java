/*
 * Finds search_string, container and post_date in the row view and assigns them to the holder;
 * unbind() nulls them again. Only one unbind can succeed, and a second call throws
 * IllegalStateException.
 */
package com.soldedor.forum.searchlist;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class SearchViewHolder_ViewBinding implements Unbinder {
  private SearchViewHolder target;

  public SearchViewHolder_ViewBinding(SearchViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its view is missing or is not of the stated class.
    target.search_string = Utils.findRequiredViewAsType(source, R.id.search_string, "field 'search_string'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.post_date = Utils.findRequiredViewAsType(source, R.id.post_date, "field 'post_date'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a second unbind fail the check above.
    this.target = null;

    target.search_string = null;
    target.container = null;
    target.post_date = null;
  }
}
