/*
 * Connects SignupSelectionActivity's views to its fields and routes four taps (student, parent,
 * back and help) to the matching handler methods. Each view that has a handler is also kept in a
 * field here. That lets unbind remove its listener after the activity's fields are nulled. unbind
 * works once; a second call throws IllegalStateException.
 */
package com.soldedor.auth.newsignup;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class SignupSelectionActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this, and a null value marks the binding as already released.
   */
  private SignupSelectionActivity target;

  private View studentSignupView;

  private View parentSignupView;

  private View backView;

  private View helpView;

  public SignupSelectionActivity_ViewBinding(final SignupSelectionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method in the given text, if the layout lacks
    // this id. So every id bound here must exist in activity_signup_selection.
    view = Utils.findRequiredView(source, R.id.student_signup, "field 'student_signup' and method 'student_signup'");
    target.student_signup = Utils.castView(view, R.id.student_signup, "field 'student_signup'", RelativeLayout.class);
    studentSignupView = view;
    // Debounced, so several quick taps call student_signup once, and the next activity is not
    // started twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.student_signup();
      }
    });
    view = Utils.findRequiredView(source, R.id.parent_signup, "field 'parent_signup' and method 'parent_signup'");
    target.parent_signup = Utils.castView(view, R.id.parent_signup, "field 'parent_signup'", RelativeLayout.class);
    parentSignupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.parent_signup();
      }
    });
    // These three views have no handler, so each is looked up and cast in one step and needs no
    // field in this class.
    target.text_msg = Utils.findRequiredViewAsType(source, R.id.text_msg, "field 'text_msg'", TextView.class);
    target.slogan = Utils.findRequiredViewAsType(source, R.id.slogan, "field 'slogan'", TextView.class);
    target.midas_logo = Utils.findRequiredViewAsType(source, R.id.midas_logo, "field 'midas_logo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'back' and method 'goBack'");
    target.back = Utils.castView(view, R.id.btn_back, "field 'back'", TextView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.help_text, "field 'help_text' and method 'help'");
    target.help_text = Utils.castView(view, R.id.help_text, "field 'help_text'", TextView.class);
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.help();
      }
    });
  }

  @Override
  public void unbind() {
    SignupSelectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.student_signup = null;
    target.parent_signup = null;
    target.text_msg = null;
    target.slogan = null;
    target.midas_logo = null;
    target.back = null;
    target.help_text = null;

    // The listeners are removed through the stored views, because the activity's fields were
    // nulled just above.
    studentSignupView.setOnClickListener(null);
    studentSignupView = null;
    parentSignupView.setOnClickListener(null);
    parentSignupView = null;
    backView.setOnClickListener(null);
    backView = null;
    helpView.setOnClickListener(null);
    helpView = null;
  }
}
