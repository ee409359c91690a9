/*
 * Connects SearchQAFragment's view fields to views found by id in the given root view, and sends
 * clicks on the ask button, the four filter radio buttons and the backdrop to the fragment's
 * methods of the same names. unbind undoes this and works only once.
 */
package com.soldedor.eclasslanding.features.qa;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class SearchQAFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws IllegalStateException.
   */
  private SearchQAFragment target;

  /**
   * Each clickable view is kept in its own field so that unbind can remove its click listener.
   */
  private View askView;

  private View allButtonView;

  private View allSchoolView;

  private View allClassView;

  private View meButtonView;

  private View backdropView;

  /**
   * Each findRequired call throws when the id is missing from the layout or the view has the wrong
   * type, so a layout without any of these ids fails here. DebouncingOnClickListener filters out
   * rapid repeated clicks before calling the fragment.
   */
  public SearchQAFragment_ViewBinding(final SearchQAFragment target, View source) {
    this.target = target;

    View view;
    target.mlistView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipyRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ask, "field 'ask' and method 'ask'");
    target.ask = Utils.castView(view, R.id.ask, "field 'ask'", FloatingActionButton.class);
    askView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ask();
      }
    });
    target.linear_layout_bottom_sheet = Utils.findRequiredViewAsType(source, R.id.linear_layout_bottom_sheet, "field 'linear_layout_bottom_sheet'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.all_btn, "field 'all_btn' and method 'all_btn'");
    target.all_btn = Utils.castView(view, R.id.all_btn, "field 'all_btn'", RadioButton.class);
    allButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.all_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.all_school, "field 'all_school' and method 'all_school'");
    target.all_school = Utils.castView(view, R.id.all_school, "field 'all_school'", RadioButton.class);
    allSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.all_school();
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
    meButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.me_btn();
      }
    });
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.backdrop, "field 'backdrop' and method 'backdrop'");
    // The backdrop needs no cast because the field is a plain View.
    target.backdrop = view;
    backdropView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backdrop();
      }
    });
  }

  @Override
  public void unbind() {
    SearchQAFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mlistView = null;
    target.error_msg = null;
    target.reload = null;
    target.ask = null;
    target.linear_layout_bottom_sheet = null;
    target.all_btn = null;
    target.all_school = null;
    target.all_class = null;
    target.me_btn = null;
    target.group = null;
    target.backdrop = null;

    askView.setOnClickListener(null);
    askView = null;
    allButtonView.setOnClickListener(null);
    allButtonView = null;
    allSchoolView.setOnClickListener(null);
    allSchoolView = null;
    allClassView.setOnClickListener(null);
    allClassView = null;
    meButtonView.setOnClickListener(null);
    meButtonView = null;
    backdropView.setOnClickListener(null);
    backdropView = null;
  }
}
