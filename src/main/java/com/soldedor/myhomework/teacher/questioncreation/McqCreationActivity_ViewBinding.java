/*
 * Connects McqCreationActivity's annotated fields to views in its layout and routes three kinds of
 * click to its methods. Taps on the question image go to img, the submit view to continueMCQ and
 * the add button to addnewRow. Every lookup is required, so a missing id or a wrong view type
 * stops construction before the screen can be used. The clicked views are also kept in fields of
 * this binding.
 */
package com.soldedor.myhomework.teacher.questioncreation;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class McqCreationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private McqCreationActivity target;

  private View viewImg;

  private View viewSubmit;

  private View viewBtnAdd;

  public McqCreationActivity_ViewBinding(McqCreationActivity target, View source) {
    // The base binding runs first, so whatever it binds is in place before this class sets its own
    // fields.
    super(target, source);

    this.target = target;

    View view;
    // The same view fills the img field and receives the click listener, so tapping the picture
    // starts the photo flow.
    view = Utils.findRequiredView(source, R.id.img_ques, "field 'img' and method 'img'");
    target.img = Utils.castView(view, R.id.img_ques, "field 'img'", SimpleDraweeView.class);
    viewImg = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not start the
    // picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.img();
      }
    });
    target.et_reason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'et_reason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'continueMCQ'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    viewSubmit = view;
    // Here debouncing keeps a double tap from running validation and the upload twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.continueMCQ();
      }
    });
    target.rv_ques = Utils.findRequiredViewAsType(source, R.id.rv_ques, "field 'rv_ques'", RecyclerView.class);
    // The validator reads both text fields through these references, so they must be bound before
    // submit is pressed.
    target.et_ques = Utils.findRequiredViewAsType(source, R.id.et_ques, "field 'et_ques'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btn_add' and method 'addnewRow'");
    target.btn_add = Utils.castView(view, R.id.btn_add, "field 'btn_add'", Button.class);
    viewBtnAdd = view;
    // Each accepted click appends exactly one blank option row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addnewRow();
      }
    });
  }
}
