/*
 * Connects AskTeacherActivity's annotated fields to views in the inflated layout and routes clicks
 * on the send button and the record image to saveData() and record(). Each lookup fails if its
 * view id is missing from the layout.
 */
package com.soldedor.teacheronline.askteacher;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class AskTeacherActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AskTeacherActivity target;

  /**
   * Keeps references to the two clickable views alongside the target activity.
   */
  private View btnSendView;

  private View recordView;

  /**
   * Binds each view before the constructor returns, so the activity's fields are set once this
   * binding has been created.
   */
  public AskTeacherActivity_ViewBinding(final AskTeacherActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'saveData'");
    target.btn_send = Utils.castView(view, R.id.btn_send, "field 'btn_send'", Button.class);
    btnSendView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks, which helps avoid a double tap
    // sending the same question twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveData();
      }
    });
    target.question = Utils.findRequiredViewAsType(source, R.id.question, "field 'question'", EditText.class);
    view = Utils.findRequiredView(source, R.id.record, "field 'record' and method 'record'");
    target.record = Utils.castView(view, R.id.record, "field 'record'", ImageView.class);
    recordView = view;
    // The record image uses the same debouncing, so a quick double tap does not open the recorder
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.record();
      }
    });
    target.filename = Utils.findRequiredViewAsType(source, R.id.filename, "field 'filename'", TextView.class);
  }
}
