/*
 * Connects QuestionAnswerFragment's fields to views in its layout and wires three click targets,
 * each through a debouncing listener: the error text calls loadData, the speak icon calls
 * questionSpeaker and the aspeak icon calls answerSpeaker. A missing id, or a view of another
 * type, fails at binding with a message naming the field. unbind may run only once; it nulls the
 * fragment's view fields and removes the listeners.
 */
package com.soldedor.eclass.questionandanswer;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class QuestionAnswerFragment_ViewBinding implements Unbinder {
	private QuestionAnswerFragment target;

	/**
	 * The clickable views are kept so that unbind can remove their listeners.
	 */
	private View errorMsgView;
	private View speakView;
	private View aspeakView;

	public QuestionAnswerFragment_ViewBinding(final QuestionAnswerFragment target, View source) {
		this.target = target;

		View view;
		target.answer_content = Utils.findRequiredViewAsType(source, R.id.answer_content, "field 'answer_content'", CardView.class);
		view = Utils.findRequiredView(source, R.id.error_msg, "field 'error_msg' and method 'loadData'");
		target.error_msg = Utils.castView(view, R.id.error_msg, "field 'error_msg'", TextView.class);
		errorMsgView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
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
			public void doClick(View p0) {
				target.questionSpeaker();
			}
        });
		view = Utils.findRequiredView(source, R.id.aspeak, "field 'aspeak' and method 'answerSpeaker'");
		target.aspeak = Utils.castView(view, R.id.aspeak, "field 'aspeak'", ImageView.class);
		aspeakView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.answerSpeaker();
			}
        });
	}

	@Override
	public void unbind() {
		QuestionAnswerFragment target = this.target;
		// A second unbind throws rather than doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// After this, the fragment's view fields are null, so methods that touch views would fail
		// if called.
		target.answer_content = null;
		target.error_msg = null;
		target.loading_spinner = null;
		target.questioncontent = null;
		target.questio_text = null;
		target.answer_text = null;
		target.speak = null;
		target.aspeak = null;

		// Removing the listeners stops these views from calling back into the fragment through
		// target.
		errorMsgView.setOnClickListener(null);
		errorMsgView = null;
		speakView.setOnClickListener(null);
		speakView = null;
		aspeakView.setOnClickListener(null);
		aspeakView = null;
	}
}
