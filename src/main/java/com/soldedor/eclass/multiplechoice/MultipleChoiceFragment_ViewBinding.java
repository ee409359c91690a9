/*
 * Connects MultipleChoiceFragment's annotated fields and click handlers to the views inside a
 * layout root. The constructor looks up each view by id and stores it in the matching fragment
 * field. It also wires three taps: the question web view to questionSound, the error message to
 * loadData, and the speak icon to questionSpeaker. unbind reverses all of it, clearing the
 * fragment's view fields and the three listeners, and may run only once per binding.
 */
package com.soldedor.eclass.multiplechoice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

import im.delight.android.webview.AdvancedWebView;

public class MultipleChoiceFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it to detect a second call.
   */
  private MultipleChoiceFragment target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View mcqquestionView;

  private View errorMsgView;

  private View speakView;

  public MultipleChoiceFragment_ViewBinding(final MultipleChoiceFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with the quoted description if the id is absent from source.
    // castView fails the same way for a view of the wrong class.
    view = Utils.findRequiredView(source, R.id.mcqquestion, "field 'mcqquestion' and method 'questionSound'");
    target.mcqquestion = Utils.castView(view, R.id.mcqquestion, "field 'mcqquestion'", AdvancedWebView.class);
    mcqquestionView = view;
    // DebouncingOnClickListener drops a further tap that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.questionSound();
      }
    });
    view = Utils.findRequiredView(source, R.id.error_msg, "field 'error_msg' and method 'loadData'");
    target.error_msg = Utils.castView(view, R.id.error_msg, "field 'error_msg'", TextView.class);
    errorMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loadData();
      }
    });
    target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
    target.mlistView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
    target.hint_content = Utils.findRequiredViewAsType(source, R.id.hint_content, "field 'hint_content'", LinearLayout.class);
    target.hint_text = Utils.findRequiredViewAsType(source, R.id.hint_text, "field 'hint_text'", AdvancedWebView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.speak, "field 'speak' and method 'questionSpeaker'");
    target.speak = Utils.castView(view, R.id.speak, "field 'speak'", ImageView.class);
    speakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.questionSpeaker();
      }
    });
  }

  @Override
  public void unbind() {
    MultipleChoiceFragment target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mcqquestion = null;
    target.error_msg = null;
    target.loading_spinner = null;
    target.mlistView = null;
    target.hint_content = null;
    target.hint_text = null;
    target.status = null;
    target.speak = null;

    // Removing the listeners stops the views from holding the fragment through their click
    // handlers.
    mcqquestionView.setOnClickListener(null);
    mcqquestionView = null;
    errorMsgView.setOnClickListener(null);
    errorMsgView = null;
    speakView.setOnClickListener(null);
    speakView = null;
  }
}
