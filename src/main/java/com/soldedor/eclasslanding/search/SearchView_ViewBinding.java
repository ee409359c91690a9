/*
 * Wires SearchView's three TextView fields to their views by id for ButterKnife, and clears them
 * again on unbind.
 */
package com.soldedor.eclasslanding.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class SearchView_ViewBinding implements Unbinder {
  private SearchView target;

  public SearchView_ViewBinding(SearchView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the row or the view found is not a
    // TextView.
    target.searchName = Utils.findRequiredViewAsType(source, R.id.searchName, "field 'searchName'", TextView.class);
    target.className = Utils.findRequiredViewAsType(source, R.id.className, "field 'className'", TextView.class);
    target.tvSubChapName = Utils.findRequiredViewAsType(source, R.id.tvSubChapName, "field 'tvSubChapName'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchView target = this.target;
    // The first unbind nulls target, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchName = null;
    target.className = null;
    target.tvSubChapName = null;
  }
}
