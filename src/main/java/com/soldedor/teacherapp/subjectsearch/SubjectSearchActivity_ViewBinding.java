/*
 * Connects SubjectSearchActivity's views by id after the base binding runs, storing each in the
 * activity's package-private field. The school button is both stored and given a click listener
 * that calls activity.school(). Lookups are required ones, so a layout lacking any of these ids
 * fails during binding rather than leaving a field null.
 */
package com.soldedor.teacherapp.subjectsearch;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class SubjectSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SubjectSearchActivity activity;

  private View schoolView;

  public SubjectSearchActivity_ViewBinding(final SubjectSearchActivity activity, View view) {
    super(activity, view);

    this.activity = activity;

    activity.attListView = Utils.findRequiredViewAsType(view, R.id.attListView, "field 'attListView'", RecyclerView.class);
    activity.error_msg = Utils.findRequiredViewAsType(view, R.id.error_msg, "field 'error_msg'", TextView.class);
    activity.reload = Utils.findRequiredViewAsType(view, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
    View view1 = Utils.findRequiredView(view, R.id.school, "field 'school' and method 'school'");
    activity.school = Utils.castView(view1,R.id.school, "field 'school'", Button.class);
    schoolView = view1;
    // The debouncing listener ignores rapid repeat taps, so a double tap opens class selection
    // only once.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.school();
      }
    });

  }

}
