/*
 * Binds SchoolListActivity's list, error text, refresh layout, search view and add-school button
 * by id, failing with a message naming the field when a view is missing or has the wrong type. It
 * also sends taps on the button to addSchool.
 */
package com.soldedor.auth.teachersignup.newsingup.school;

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

public class SchoolListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SchoolListActivity target;

  private View newSchoolView;

  public SchoolListActivity_ViewBinding(SchoolListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mlistView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'mSearchView'", SearchView.class);
    // The button view is looked up once and used both for the new_school field and for the click
    // listener.
    view = Utils.findRequiredView(source, R.id.new_school, "field 'new_school' and method 'addSchool'");
    target.new_school = Utils.castView(view, R.id.new_school, "field 'new_school'", Button.class);
    newSchoolView = view;
    // The debouncing listener ignores a second tap that arrives before the main thread's next
    // pass, so a quick double tap opens AddSchoolActivity only once.
    newSchoolView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addSchool();
      }
    });
  }
}
