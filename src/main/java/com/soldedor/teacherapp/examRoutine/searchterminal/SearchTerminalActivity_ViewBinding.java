/*
 * Binds the spinner, error text, refresh layout and list by id to the activity's fields after the
 * base class has bound its own views. The error text is also made clickable, and each tap calls
 * the activity's error_msg method.
 */
package com.soldedor.teacherapp.examRoutine.searchterminal;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class SearchTerminalActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SearchTerminalActivity target;

  private View errorMsgView;

  public SearchTerminalActivity_ViewBinding(SearchTerminalActivity target, View source) {
    // The base binding runs first, for the views BaseActivity declares.
    super(target, source);

    this.target = target;

    View view;
    target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
    // The error view is fetched untyped first because it serves both as a field and as a click
    // target, and castView then checks its type.
    view = Utils.findRequiredView(source, R.id.error_msg, "field 'error_msg' and method 'error_msg'");
    target.error_msg = Utils.castView(view, R.id.error_msg, "field 'error_msg'", TextView.class);
    errorMsgView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so one quick double tap starts a single
    // reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.error_msg();
      }
    });
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
    target.searchList = Utils.findRequiredViewAsType(source, R.id.searchList, "field 'searchList'", ListView.class);
  }
}
