/*
 * Binds the fragment's three view fields: the constructor finds each one in source by id and
 * assigns it, and unbind clears them along with the stored target.
 */
package com.soldedor.marks;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class NewSingleMarksFragment_ViewBinding implements Unbinder {
  private NewSingleMarksFragment target;

  public NewSingleMarksFragment_ViewBinding(NewSingleMarksFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails, naming the quoted field, when the id is missing or the
    // view has another type.
    target.attListView = Utils.findRequiredViewAsType(source, R.id.attListView, "field 'attListView'", RecyclerView.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipyRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NewSingleMarksFragment target = this.target;
    // The target is cleared on the first call, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attListView = null;
    target.error_msg = null;
    target.reload = null;
  }
}
