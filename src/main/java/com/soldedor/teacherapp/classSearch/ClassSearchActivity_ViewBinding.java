/*
 * Connects the four view fields of ClassSearchActivity to views in its inflated layout, after the
 * super call has done the base class binding. Each lookup requires the id to exist with the stated
 * type, and the quoted field text names the field in the failure message when it does not.
 */
package com.soldedor.teacherapp.classSearch;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class ClassSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ClassSearchActivity target;

  public ClassSearchActivity_ViewBinding(ClassSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
    target.searchList = Utils.findRequiredViewAsType(source, R.id.searchList, "field 'searchList'", ListView.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
  }
}
