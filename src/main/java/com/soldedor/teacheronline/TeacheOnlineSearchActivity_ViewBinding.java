/*
 * Binds the search activity's views by looking up each field's id in the inflated layout, casting
 * the view to the field's declared type and assigning it to the activity. A missing or wrongly
 * typed view raises an exception that names the field. The ask button also gets a click listener
 * that calls askTeacher.
 */
package com.soldedor.teacheronline;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

public class TeacheOnlineSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TeacheOnlineSearchActivity target;

  private View askbtnView;

  public TeacheOnlineSearchActivity_ViewBinding(final TeacheOnlineSearchActivity target,
      View source) {
    // The base binding runs first and binds the views that BaseActivity declares, before the
    // fields below are assigned.
    super(target, source);

    this.target = target;

    View view;
    target.mlistView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.askbtn, "field 'askbtn' and method 'askTeacher'");
    target.askbtn = Utils.castView(view, R.id.askbtn, "field 'askbtn'", Button.class);
    askbtnView = view;
    // DebouncingOnClickListener drops a click that comes right after another one, so a rapid
    // double tap calls askTeacher only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.askTeacher();
      }
    });
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'",
        MaterialSearchView.class);
  }
}
