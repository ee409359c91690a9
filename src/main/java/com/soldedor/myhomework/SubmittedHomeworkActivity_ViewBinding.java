/*
 * Binds the WebView, ErrorView, spinner and scroll container of SubmittedHomeworkActivity after
 * the base binding, and makes the ErrorView clickable so a tap calls loadData. The click goes
 * through DebouncingOnClickListener, which drops quick repeat clicks, so a double tap sends one
 * request.
 */
package com.soldedor.myhomework;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class SubmittedHomeworkActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SubmittedHomeworkActivity target;

  /**
   * Keeps the clicked view referenced alongside the target.
   */
  private View errorMsgView;


  public SubmittedHomeworkActivity_ViewBinding(SubmittedHomeworkActivity target, View source) {
    super(target, source);

    this.target = target;

    target.summery_txt = Utils.findRequiredViewAsType(source, R.id.summery_txt, "field 'summery_txt'", WebView.class);
    View errorMsgView;
    // The error view is fetched once as a plain View for the listener and also cast to ErrorView
    // for the field; the description names both uses for the error thrown when the view is
    // missing.
    target.error_msg = Utils.castView( (errorMsgView = Utils.findRequiredView(source, R.id.error_msg, "field 'error_msg' and method 'loadData'")), R.id.error_msg, "field 'error_msg'", ErrorView.class);

    this.errorMsgView =  errorMsgView;

    // Each click reaches loadData on the target, which resets the screen to the loading state
    // before sending a new request.
    errorMsgView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.loadData();
      }
    });

    target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
    target.containers = Utils.findRequiredViewAsType(source, R.id.containers, "field 'containers'", ScrollView.class);
  }
}
