/*
 * Binds SelectParentActivity's views for ButterKnife. The constructor looks up each required view
 * in source by id, casts it to the field's type and stores it into the activity's package-visible
 * fields. It also wires clicks on btn_nxt and all_btn to the activity methods of the same name
 * through debouncing listeners. Utils.findRequiredView throws when an id is missing, and the
 * quoted description goes into its message.
 */
package com.soldedor.teacherapp.messenger.options.selectparent;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class SelectParentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SelectParentActivity target;

  private View btnNxtView;

  private View allBtnView;

  public SelectParentActivity_ViewBinding(final SelectParentActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_nxt, "field 'btn_nxt' and method 'btn_nxt'");
    target.btn_nxt = Utils.castView(view, R.id.btn_nxt, "field 'btn_nxt'", Button.class);
    btnNxtView = view;
    // DebouncingOnClickListener ignores clicks that follow too closely after another, so a double
    // tap does not start two chat screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_nxt();
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.attListView, "field 'mListView'", RecyclerView.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
    // all_btn uses the same lookup, casting and debounced wiring as btn_nxt.
    view = Utils.findRequiredView(source, R.id.all_btn, "field 'all_btn' and method 'all_btn'");
    target.all_btn = Utils.castView(view, R.id.all_btn, "field 'all_btn'", TextView.class);
    allBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.all_btn();
      }
    });
    target.title_of = Utils.findRequiredViewAsType(source, R.id.title_of, "field 'title_of'", TextView.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipyRefreshLayout.class);
  }
}
