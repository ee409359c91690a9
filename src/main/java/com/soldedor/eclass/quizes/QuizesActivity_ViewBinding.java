package com.soldedor.eclass.quizes;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

/**
 * Adds this screen's three views on top of what the base binding sets. There is no unbind override
 * here.
 */
public class QuizesActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QuizesActivity target;

  public QuizesActivity_ViewBinding(QuizesActivity target, View source) {
    // The base binding runs before this screen's fields are assigned.
    super(target, source);

    this.target = target;

    target.mlistView = butterknife.a.b_2.a(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
    target.error_msg = butterknife.a.b_2.a(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
    target.reload = butterknife.a.b_2.a(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
  }
}
