/*
 * Binds TruesFalseCreationActivity's image, submit text, question field, radio group and reason
 * field to its layout. It sends taps on the image to img and taps on the submit view to
 * continueTF. Every lookup is required, so a missing id or a wrong view type stops construction.
 * The question field uses layout id et_ques but fills the activity's tf_ques.
 */
package com.soldedor.myhomework.teacher.questioncreation;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class TruesFalseCreationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TruesFalseCreationActivity target;

  private View viewImg;

  private View viewSubmit;

  public TruesFalseCreationActivity_ViewBinding(TruesFalseCreationActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The same view fills the img field and carries the click listener that starts the photo flow.
    view = Utils.findRequiredView(source, R.id.img_que, "field 'img' and method 'img'");
    target.img = Utils.castView(view, R.id.img_que, "field 'img'", SimpleDraweeView.class);
    viewImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.img();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'submit' and method 'continueTF'");
    target.submit = Utils.castView(view, R.id.tv_submit, "field 'submit'", TextView.class);
    viewSubmit = view;
    // Debouncing keeps a quick double tap from running validation and the upload twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.continueTF();
      }
    });
    target.tf_ques = Utils.findRequiredViewAsType(source, R.id.et_ques, "field 'tf_ques'", EditText.class);
    // initViews attaches the answer listener to this field, so it must already be bound when that
    // runs.
    target.rg_answer = Utils.findRequiredViewAsType(source, R.id.rg_answer, "field 'rg_answer'", RadioGroup.class);
    target.et_reason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'et_reason'", EditText.class);
  }
}
