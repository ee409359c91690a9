/*
 * Binds ClassCodeFragment's buttons, code fields, spinner and error text. It routes taps on
 * create_btn to createNew and on continue_register to continueRegister. Every lookup is required,
 * so a missing id fails when binding runs. unbind nulls each bound field, detaches both click
 * listeners and clears target, so a second unbind throws IllegalStateException.
 */
package com.soldedor.auth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class ClassCodeFragment_ViewBinding implements Unbinder {
  private ClassCodeFragment target;

  private View viewCreateBtn;

  private View viewContinueRegister;

  public ClassCodeFragment_ViewBinding(final ClassCodeFragment target, View source) {
    this.target = target;

    View view;
    // A single lookup gives both the button field and the click target; castView checks that it is
    // a Button.
    view = Utils.findRequiredView(source, R.id.create_btn, "field 'create_btn' and method 'createNew'");
    target.create_btn = Utils.castView(view, R.id.create_btn, "field 'create_btn'", Button.class);
    viewCreateBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.createNew();
      }
    });
    view = Utils.findRequiredView(source, R.id.continue_register, "field 'continue_register' and method 'continueRegister'");
    target.continue_register = Utils.castView(view, R.id.continue_register, "field 'continue_register'", Button.class);
    viewContinueRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.continueRegister();
      }
    });
    // The validator checks this field's NotEmpty annotation, so it must hold the bound EditText
    // when Continue is tapped.
    target.classcode = Utils.findRequiredViewAsType(source, R.id.classcode, "field 'classcode'", EditText.class);
    target.studentcode = Utils.findRequiredViewAsType(source, R.id.studentcode, "field 'studentcode'", EditText.class);
    target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
    target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassCodeFragment target = this.target;
    // Checked before anything is cleared, so a repeated unbind fails immediately and changes
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.create_btn = null;
    target.continue_register = null;
    target.classcode = null;
    target.studentcode = null;
    target.loading_spinner = null;
    target.txt_error = null;

    // Removing the listeners drops the buttons' references to the fragment held by the click
    // handlers.
    viewCreateBtn.setOnClickListener(null);
    viewCreateBtn = null;
    viewContinueRegister.setOnClickListener(null);
    viewContinueRegister = null;
  }
}
