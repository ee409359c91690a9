/*
 * Finds the clicker, search_txt and searchbtn views by id in the given view, casts them and
 * assigns them to the activity's fields. It then wires the button so that a click calls search().
 * The base BaseActivity_ViewBinding constructor runs first with the same target and view.
 */
package com.soldedor.forum.searchland;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class SearchkeyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SearchkeyActivity target;

  /**
   * The button view that carries the click listener.
   */
  private View searchButton;

  public SearchkeyActivity_ViewBinding(SearchkeyActivity target, View view) {
    super(target, view);
    this.target = target;

    target.clicker = Utils.findRequiredView(view, R.id.clicker, "field 'clicker'");
    target.search_txt = Utils.findRequiredViewAsType(view, R.id.search_txt, "field 'search_txt'", AutoCompleteTextView.class);
    // findRequiredView throws if the id is absent. The description string names both the field and
    // the method so the error message identifies them.
    View view_searchbtn = Utils.findRequiredView(view, R.id.searchbtn, "field 'searchbtn' and method 'search'");
    target.searchbtn = Utils.castView(view_searchbtn, R.id.searchbtn, "field 'searchbtn'", Button.class);
    searchButton = view_searchbtn;
    // Rapid repeat clicks are collapsed by the debouncing listener, so search() is not started
    // twice from a double tap.
    searchButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search();
      }
    });
  }
}
