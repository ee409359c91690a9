/*
 * Connects TrueFalseFragment to its layout. The constructor finds each required view by id in
 * source, casts it into the fragment's fields and attaches debounced click listeners that call
 * loadData, questionSound, selectTrue and selectFalse. The four clicked views are also kept in
 * fields so unbind can detach their listeners. unbind nulls the fragment's view fields and this
 * object's references, and it may run only once per binding.
 */
package com.soldedor.myhomework.play.tf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

import im.delight.android.webview.AdvancedWebView;

public class TrueFalseFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  private TrueFalseFragment target;

  /**
   * Held only so unbind can remove the listener set in the constructor; the other three view
   * fields serve the same purpose.
   */
  private View errorMsgView;

  private View questionTextView;

  private View trueBtnView;

  private View falseBtnView;

  public TrueFalseFragment_ViewBinding(final TrueFalseFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent, so every id here must
    // exist in the fragment's layout.
    view = Utils.findRequiredView(source, R.id.error_msg, "field 'error_msg' and method 'loadData'");
    target.error_msg = Utils.castView(view, R.id.error_msg, "field 'error_msg'", TextView.class);
    errorMsgView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap on the error text
    // does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadData();
      }
    });
    target.true_img = Utils.findRequiredViewAsType(source, R.id.true_img, "field 'true_img'", ImageView.class);
    target.false_img = Utils.findRequiredViewAsType(source, R.id.false_img, "field 'false_img'", ImageView.class);
    target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
    // Tapping the question view calls questionSound; handleResponse later sets its own click
    // listener on the same view, which replaces this one.
    view = Utils.findRequiredView(source, R.id.questio_text, "field 'questio_text' and method 'questionSound'");
    target.questio_text = Utils.castView(view, R.id.questio_text, "field 'questio_text'", AdvancedWebView.class);
    questionTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.questionSound();
      }
    });
    target.hint_text = Utils.findRequiredViewAsType(source, R.id.hint_text, "field 'hint_text'", WebView.class);
    target.question_content = Utils.findRequiredViewAsType(source, R.id.question_content, "field 'question_content'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.true_btn, "field 'true_btn' and method 'selectTrue'");
    target.true_btn = Utils.castView(view, R.id.true_btn, "field 'true_btn'", TextView.class);
    trueBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTrue();
      }
    });
    view = Utils.findRequiredView(source, R.id.false_btn, "field 'false_btn' and method 'selectFalse'");
    target.false_btn = Utils.castView(view, R.id.false_btn, "field 'false_btn'", TextView.class);
    falseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectFalse();
      }
    });
    target.hint_content = Utils.findRequiredViewAsType(source, R.id.hint_content, "field 'hint_content'", LinearLayout.class);
    target.menucont = Utils.findRequiredViewAsType(source, R.id.menucont, "field 'menucont'", RelativeLayout.class);
    target.q_content = Utils.findRequiredViewAsType(source, R.id.q_content, "field 'q_content'", CardView.class);
    target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", TextView.class);
  }

  @Override
  public void unbind() {
    TrueFalseFragment target = this.target;
    // A second call throws, since the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.error_msg = null;
    target.true_img = null;
    target.false_img = null;
    target.loading_spinner = null;
    target.questio_text = null;
    target.hint_text = null;
    target.question_content = null;
    target.true_btn = null;
    target.false_btn = null;
    target.hint_content = null;
    target.menucont = null;
    target.q_content = null;
    target.timer = null;

    // Removing the listeners stops a late click from calling into a fragment whose view fields are
    // now null.
    errorMsgView.setOnClickListener(null);
    errorMsgView = null;
    questionTextView.setOnClickListener(null);
    questionTextView = null;
    trueBtnView.setOnClickListener(null);
    trueBtnView = null;
    falseBtnView.setOnClickListener(null);
    falseBtnView = null;
  }
}
