/*
 * Wires a true/false question fragment's views to its fields and routes taps on five of them to
 * its methods, using Butterknife's runtime helpers. The constructor looks up every view in the
 * source hierarchy, casts it and assigns it to the target fragment; for clickable views it also
 * keeps the view and attaches a listener that calls back into the fragment. unbind() is the
 * matching teardown. It nulls the fragment's fields and removes the listeners, and it must run at
 * most once per binding.
 */
package com.soldedor.eclass.truefalse;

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
  private TrueFalseFragment target;

  /**
   * These five references are kept only so unbind() can detach the click listeners it attached.
   */
  private View errorMsgView;

  private View questionTextView;

  private View speakView;

  private View falseBtnView;

  private View trueBtnView;

  public TrueFalseFragment_ViewBinding(final TrueFalseFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the source layout; the description string only appears in
    // that exception's message.
    view = Utils.findRequiredView(source, R.id.error_msg, "field 'error_msg' and method 'loadData'");
    target.error_msg = Utils.castView(view, R.id.error_msg, "field 'error_msg'", TextView.class);
    errorMsgView = view;
    // Butterknife's debouncing listener collapses rapid repeat taps, so loadData is not fired
    // several times by one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loadData();
      }
    });
    // Views with no click method use the combined lookup-and-cast helper and keep no separate View
    // reference.
    target.true_img = Utils.findRequiredViewAsType(source, R.id.true_img, "field 'true_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.speak, "field 'speak' and method 'questionSpeaker'");
    target.speak = Utils.castView(view, R.id.speak, "field 'speak'", ImageView.class);
    speakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.questionSpeaker();
      }
    });
    target.false_img = Utils.findRequiredViewAsType(source, R.id.false_img, "field 'false_img'", ImageView.class);
    target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
    // The web view showing the question text is clickable as well; a tap plays the question sound
    // through questionSound().
    view = Utils.findRequiredView(source, R.id.questio_text, "field 'questio_text' and method 'questionSound'");
    target.questio_text = Utils.castView(view, R.id.questio_text, "field 'questio_text'", AdvancedWebView.class);
    questionTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
      public void doClick(View v) {
        target.selectTrue();
      }
    });
    view = Utils.findRequiredView(source, R.id.false_btn, "field 'false_btn' and method 'selectFalse'");
    target.false_btn = Utils.castView(view, R.id.false_btn, "field 'false_btn'", TextView.class);
    falseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectFalse();
      }
    });
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.hint_content = Utils.findRequiredViewAsType(source, R.id.hint_content, "field 'hint_content'", LinearLayout.class);
    target.q_content = Utils.findRequiredViewAsType(source, R.id.q_content, "field 'q_content'", CardView.class);
  }

  /**
   * Reverses the constructor so the view hierarchy and the fragment stop referencing each other.
   */
  @Override
  public void unbind() {
    TrueFalseFragment target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that any later call fails fast on the check
    // above.
    this.target = null;

    target.error_msg = null;
    target.true_img = null;
    target.speak = null;
    target.false_img = null;
    target.loading_spinner = null;
    target.questio_text = null;
    target.hint_text = null;
    target.question_content = null;
    target.true_btn = null;
    target.false_btn = null;
    target.status = null;
    target.hint_content = null;
    target.q_content = null;

    // The anonymous listeners capture the fragment, so removing them drops the views' hold on it.
    errorMsgView.setOnClickListener(null);
    errorMsgView = null;
    speakView.setOnClickListener(null);
    speakView = null;
    questionTextView.setOnClickListener(null);
    questionTextView = null;
    trueBtnView.setOnClickListener(null);
    trueBtnView = null;
    falseBtnView.setOnClickListener(null);
    falseBtnView = null;
  }
}
