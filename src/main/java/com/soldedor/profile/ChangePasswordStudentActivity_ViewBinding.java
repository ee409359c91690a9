/*
 * Fills ChangePasswordStudentActivity's view fields from its layout, on top of what the base
 * activity binding sets, and connects the send button's clicks to btn_send().
 */
package com.soldedor.profile;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class ChangePasswordStudentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChangePasswordStudentActivity target;

  private View btnSendView;

  public ChangePasswordStudentActivity_ViewBinding(final ChangePasswordStudentActivity target,
      View source) {
    // The base binding runs first, so BaseActivity's own fields are set before these.
    super(target, source);

    this.target = target;

    View view;
    // A missing id or a wrong view type makes the lookup throw with a message naming the field.
    target.oldpassword = Utils.findRequiredViewAsType(source, R.id.oldpassword, "field 'oldpassword'", EditText.class);
    target.newpassword = Utils.findRequiredViewAsType(source, R.id.newpassword, "field 'newpassword'", EditText.class);
    target.repassword = Utils.findRequiredViewAsType(source, R.id.repassword, "field 'repassword'", EditText.class);
    target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", TextView.class);
    target.chk_sow = Utils.findRequiredViewAsType(source, R.id.chk_sow, "field 'chk_sow'", CheckBox.class);
    target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
    // Looked up once as a View; that same object is cast into btn_send and also receives the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'btn_send'");
    target.btn_send = Utils.castView(view, R.id.btn_send, "field 'btn_send'", Button.class);
    btnSendView = view;
    // Because of debouncing, a burst of taps before the listener re-enables itself triggers
    // btn_send() only once.
    btnSendView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btn_send();
      }
    });
  }
}
