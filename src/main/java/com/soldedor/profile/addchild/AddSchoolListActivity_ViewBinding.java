/*
 * Butter Knife binding for AddSchoolListActivity. It finds the list, error text, refresh layout
 * and search view under the given root and assigns them to the activity's fields. Three buttons
 * are wired through debouncing listeners: district selection to select_district, new school to
 * addSchool and skip to skip_btn. A view missing from the layout makes the lookup throw, using the
 * description string as its message. The clicked views are held on the binding.
 */
package com.soldedor.profile.addchild;

import android.view.View;
import android.widget.Button;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class AddSchoolListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddSchoolListActivity target;

  private View viewSelectDistrict;

  private View viewNewSchool;

  private View viewSkipBtn;

  public AddSchoolListActivity_ViewBinding(AddSchoolListActivity target, View source) {
    // The superclass binds the views shared by all screens before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // Each button is looked up once for both its field and its click method, as the description
    // strings say.
    view = Utils.findRequiredView(source, R.id.select_district, "field 'select_district' and method 'select_district'");
    target.select_district = Utils.castView(view, R.id.select_district, "field 'select_district'", Button.class);
    viewSelectDistrict = view;
    // Debouncing drops taps in quick succession, so a double tap opens district selection once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select_district();
      }
    });
    target.mlistView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'mSearchView'", SearchView.class);
    // A debounced tap on the new-school button calls addSchool, which either starts the add screen
    // or waits for its result, depending on callFrom.
    view = Utils.findRequiredView(source, R.id.new_school, "field 'new_school' and method 'addSchool'");
    target.new_school = Utils.castView(view, R.id.new_school, "field 'new_school'", Button.class);
    viewNewSchool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addSchool();
      }
    });
    // A tap on the skip button calls skip_btn, which opens the landing screen in a new task.
    view = Utils.findRequiredView(source, R.id.skip_btn, "field 'skip_btn' and method 'skip_btn'");
    target.skip_btn = Utils.castView(view, R.id.skip_btn, "field 'skip_btn'", Button.class);
    viewSkipBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skip_btn();
      }
    });
  }
}
