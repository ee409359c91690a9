/*
 * Connects HblWebView's fields to views in its layout: the web view and the error view. Clicks on
 * the error view call target.initialize() through a DebouncingOnClickListener that ignores rapid
 * repeat taps. Both views are required, so a missing id makes the Utils lookups throw instead of
 * leaving a null field.
 */
package com.soldedor.subjectpackage.payment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

import im.delight.android.webview.AdvancedWebView;

public class HblWebView_ViewBinding extends BaseActivity_ViewBinding {
  private HblWebView target;

  private View clickableView;

  public HblWebView_ViewBinding(HblWebView target, View source) {
    super(target, source);
    this.target = target;

    target.webcontent = Utils.findRequiredViewAsType(source, R.id.webcontent, "field 'webcontent'", AdvancedWebView.class);
    View view = Utils.findRequiredView(source, R.id.error_msg, "field 'error_msg' and method 'initialize'");
    target.error_msg = Utils.castView(view, R.id.error_msg, "field 'error_msg'", ErrorView.class);
    this.clickableView = view;
    clickableView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.initialize();
      }
    });
  }
}
