/*
 * Connects ForumActivity's annotated fields and click handlers to the inflated layout. The
 * constructor first lets BaseActivity_ViewBinding bind the base fields. It then looks up each view
 * by id, casts it to the field's type and stores it on the activity; views that also have a
 * handler get a debouncing click listener and are kept in the private fields.
 */
package com.soldedor.forum;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class ForumActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ForumActivity target;

  private View purchaseBtnView;

  private View allBtnView;

  private View allClassView;

  private View meBtnView;

  private View backdropView;

  private View updateView;

  /**
   * Every lookup is required: a view missing from source, or of the wrong type, throws with the
   * quoted description, so the layout must contain every id used here.
   */
  public ForumActivity_ViewBinding(final ForumActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mlistView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
    view = Utils.findRequiredView(source, R.id.purchase_btn, "field 'purchase_btn' and method 'purchase_btn'");
    target.purchase_btn = Utils.castView(view, R.id.purchase_btn, "field 'purchase_btn'", Button.class);
    purchaseBtnView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the main thread has handled
    // the first, so a double tap starts one purchase flow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.purchase_btn();
      }
    });
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipyRefreshLayout.class);
    target.linear_layout_bottom_sheet = Utils.findRequiredViewAsType(source, R.id.linear_layout_bottom_sheet, "field 'linear_layout_bottom_sheet'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.all_btn, "field 'all_btn' and method 'all_btn'");
    target.all_btn = Utils.castView(view, R.id.all_btn, "field 'all_btn'", RadioButton.class);
    allBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.all_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.all_class, "field 'all_class' and method 'all_class'");
    target.all_class = Utils.castView(view, R.id.all_class, "field 'all_class'", RadioButton.class);
    allClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.all_class();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_btn, "field 'me_btn' and method 'me_btn'");
    target.me_btn = Utils.castView(view, R.id.me_btn, "field 'me_btn'", RadioButton.class);
    meBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.me_btn();
      }
    });
    // group has no handler; the activity checks its buttons from code.
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.backdrop, "field 'backdrop' and method 'backdrop'");
    // backdrop is a plain View field, so no cast is needed.
    target.backdrop = view;
    backdropView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backdrop();
      }
    });
    // The update banner calls notifychange, not a method named after the view.
    view = Utils.findRequiredView(source, R.id.update, "field 'update' and method 'notifychange'");
    target.update = Utils.castView(view, R.id.update, "field 'update'", TextView.class);
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notifychange();
      }
    });
  }
}
