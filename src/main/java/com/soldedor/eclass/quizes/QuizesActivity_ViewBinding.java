/*
 * Fills the three view fields of QuizesActivity by looking up their ids in the inflated layout.
 * Each lookup requires the view to exist and have the declared type.
 */
package com.soldedor.eclass.quizes;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class QuizesActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QuizesActivity target;

  public QuizesActivity_ViewBinding(QuizesActivity target, View source) {
    // The base binding runs first, so views bound by the parent activity class are set before this
    // class's views.
    super(target, source);

    this.target = target;

    target.mlistView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
  }
}
