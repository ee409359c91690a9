/*
 * Binds ForumSearch's views by id into its fields after the base activity's bindings, and fails at
 * once if a required view is missing or has the wrong type. Four of the views also get click
 * listeners: askbtn and askthis both call askthis(), and searchbtn and meanthis both call
 * meanthis(). The listeners are debouncing ones, so taps arriving in quick succession run the
 * target method once.
 */
package com.soldedor.forum;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class ForumSearch_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held together with the clickable views below for as long as this binding exists.
   */
  private ForumSearch target;

  private View askbtnView;

  private View searchbtnView;

  private View askthisView;

  private View meanthisView;

  public ForumSearch_ViewBinding(ForumSearch target, View source) {
    // Binds the fields declared by the base activity first.
    super(target, source);
    this.target = target;

    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", SearchView.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipyRefreshLayout.class);
    View view;
    // The description names both the field and the click method, so a failure reports which
    // binding could not be made.
    view = Utils.findRequiredView(source, R.id.askbtn, "field 'askbtn' and method 'askthis'");
    target.askbtn = Utils.castView(view, R.id.askbtn, "field 'askbtn'", TextView.class);
    askbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.askthis();
      }
    });
    view = Utils.findRequiredView(source, R.id.searchbtn, "field 'searchbtn' and method 'meanthis'");
    target.searchbtn = Utils.castView(view, R.id.searchbtn, "field 'searchbtn'", TextView.class);
    searchbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.meanthis();
      }
    });
    view = Utils.findRequiredView(source, R.id.askthis, "field 'askthis' and method 'askthis'");
    target.askthis = Utils.castView(view, R.id.askthis, "field 'askthis'", TextView.class);
    askthisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.askthis();
      }
    });
    view = Utils.findRequiredView(source, R.id.meanthis, "field 'meanthis' and method 'meanthis'");
    target.meanthis = Utils.castView(view, R.id.meanthis, "field 'meanthis'", TextView.class);
    meanthisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.meanthis();
      }
    });
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", LinearLayout.class);
    target.card_view = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'card_view'", CardView.class);
    target.mlistView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
  }
}
