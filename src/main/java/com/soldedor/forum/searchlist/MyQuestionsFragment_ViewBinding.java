/*
 * Finds the fragment's recycler view, refresh layout and error view by id in the inflated source
 * and assigns them; unbind() sets those three fields back to null. unbind can succeed only once,
 * because the first call clears target and a second call throws IllegalStateException.
 */
package com.soldedor.forum.searchlist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class MyQuestionsFragment_ViewBinding implements Unbinder {
  private MyQuestionsFragment target;

  public MyQuestionsFragment_ViewBinding(MyQuestionsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the message
    // names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
  }

  @Override
  public void unbind() {
    MyQuestionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, which is what makes a repeated unbind fail the null
    // check above.
    this.target = null;

    target.recyclerView = null;
    target.reload = null;
    target.error_msg = null;
  }
}
