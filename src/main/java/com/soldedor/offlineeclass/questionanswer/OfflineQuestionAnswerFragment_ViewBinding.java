/*
 * Connects a question-and-answer fragment's layout views to the fragment's fields and wires three
 * clickable views to its methods. A click on the error message reloads data, and clicks on the two
 * speaker icons call the question and answer speaker handlers. The constructor finds each view by
 * id under the given source view and fails at once if a view is missing or has the wrong type. It
 * keeps the three clickable views so that unbind can detach their listeners. unbind may run only
 * once; it nulls the fragment's view fields and the kept references.
 */
package com.soldedor.offlineeclass.questionanswer;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class OfflineQuestionAnswerFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind clears it, and serves as the guard against a second
   * unbind.
   */
  private OfflineQuestionAnswerFragment target;

  private View errorMsgView;

  private View speakView;

  private View aspeakView;

  public OfflineQuestionAnswerFragment_ViewBinding(final OfflineQuestionAnswerFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.answer_content, "field 'answer_content'");
    target.answer_content = view;
    view = Utils.findRequiredView(source, R.id.error_msg, "field 'error_msg' and method 'loadData'");
    target.error_msg = Utils.castView(view, R.id.error_msg, "field 'error_msg'", TextView.class);
    errorMsgView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on the error text
    // starts only one loadData.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loadData();
      }
    });
    target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
    target.questioncontent = Utils.findRequiredViewAsType(source, R.id.questioncontent, "field 'questioncontent'", ScrollView.class);
    target.questio_text = Utils.findRequiredViewAsType(source, R.id.questio_text, "field 'questio_text'", WebView.class);
    target.answer_text = Utils.findRequiredViewAsType(source, R.id.answer_text, "field 'answer_text'", WebView.class);
    view = Utils.findRequiredView(source, R.id.speak, "field 'speak' and method 'questionSpeaker'");
    target.speak = Utils.castView(view, R.id.speak, "field 'speak'", ImageView.class);
    speakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.questionSpeaker();
      }
    });
    view = Utils.findRequiredView(source, R.id.aspeak, "field 'aspeak' and method 'answerSpeaker'");
    target.aspeak = Utils.castView(view, R.id.aspeak, "field 'aspeak'", ImageView.class);
    aspeakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.answerSpeaker();
      }
    });
  }

  @Override
  public void unbind() {
    OfflineQuestionAnswerFragment target = this.target;
    // A second call finds target already null and throws, so each binding must be paired with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.answer_content = null;
    target.error_msg = null;
    target.loading_spinner = null;
    target.questioncontent = null;
    target.questio_text = null;
    target.answer_text = null;
    target.speak = null;
    target.aspeak = null;

    // Detaching the listeners matters because each anonymous listener captures the fragment;
    // without this the views would keep the fragment reachable.
    errorMsgView.setOnClickListener(null);
    errorMsgView = null;
    speakView.setOnClickListener(null);
    speakView = null;
    aspeakView.setOnClickListener(null);
    aspeakView = null;
  }
}
