/*
 * Connects SummeryActivity's annotated fields to views found by id in source and wires the error
 * view's click to loadData. Each required lookup throws an exception naming the field if the id is
 * missing or the view has another type, so the layout must contain all four views.
 */
package com.soldedor.eclass.summary;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class SummeryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SummeryActivity target;

  private View errorMsgView;

  public SummeryActivity_ViewBinding(SummeryActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.summery_txt = Utils.findRequiredViewAsType(source, R.id.summery_txt, "field 'summery_txt'", WebView.class);
    view = Utils.findRequiredView(source, R.id.error_msg, "field 'error_msg' and method 'loadData'");
    target.error_msg = Utils.castView(view, R.id.error_msg, "field 'error_msg'", ErrorView.class);
    errorMsgView = view;
    // Tapping the error view retries loading.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loadData();
      }
    });
    target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
    target.scontainer = Utils.findRequiredViewAsType(source, R.id.scontainer, "field 'scontainer'", CardView.class);
  }
}
