/*
 * Wires SignupDetailFragment's fields to its layout, sends clicks on the back, continue, gender
 * and picker views to its handlers, and undoes all of that in unbind. The constructor finds each
 * view by id and casts it to the field's type, throwing at bind time if either step fails. The
 * five clickable views are also held here so unbind can remove their listeners after clearing the
 * fragment's fields.
 */
package com.soldedor.auth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class SignupDetailFragment_ViewBinding implements Unbinder {
  private SignupDetailFragment target;

  /**
   * Held only so unbind can clear the listener; the same applies to the four view fields below.
   */
  private View backView;

  private View continueView;

  private View maleView;

  private View femaleView;

  private View pickerView;

  public SignupDetailFragment_ViewBinding(final SignupDetailFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'back_btn' and method 'back'");
    target.back_btn = Utils.castView(view, R.id.back_btn, "field 'back_btn'", Button.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });

    view = Utils.findRequiredView(source, R.id.continue_register, "field 'continue_register' and method 'continueRegister'");
    target.continue_register = Utils.castView(view, R.id.continue_register, "field 'continue_register'", Button.class);
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.continueRegister();
      }
    });
    // Plain fields with no handler are assigned with one call that finds and casts together.
    target.school_name = Utils.findRequiredViewAsType(source, R.id.school_name, "field 'school_name'", EditText.class);
    target.class_name = Utils.findRequiredViewAsType(source, R.id.class_name, "field 'class_name'", EditText.class);
    target.first_name = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'first_name'", EditText.class);
    target.last_name = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'last_name'", EditText.class);
    target.dob = Utils.findRequiredViewAsType(source, R.id.dob, "field 'dob'", EditText.class);
    target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", TextView.class);
    target.radio_gender = Utils.findRequiredViewAsType(source, R.id.radio_gender, "field 'radio_gender'", RadioGroup.class);

    // Both radio buttons call genderSelect; a RadioButton updates its checked state before its
    // click listener runs, so the handler reads the new selection.
    view = Utils.findRequiredView(source, R.id.rd_male, "field 'rd_male' and method 'genderSelect'");
    target.rd_male = Utils.castView(view, R.id.rd_male, "field 'rd_male'", RadioButton.class);
    maleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.genderSelect();
      }
    });

    view = Utils.findRequiredView(source, R.id.rd_female, "field 'rd_female' and method 'genderSelect'");
    target.rd_female = Utils.castView(view, R.id.rd_female, "field 'rd_female'", RadioButton.class);
    femaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.genderSelect();
      }
    });

    // The picker icon opens the date dialog through datePick.
    view = Utils.findRequiredView(source, R.id.picker, "field 'picker' and method 'datePick'");
    target.picker = Utils.castView(view, R.id.picker, "field 'picker'", ImageView.class);
    pickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.datePick();
      }
    });
  }

  @Override
  public void unbind() {
    SignupDetailFragment target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_btn = null;
    target.continue_register = null;
    target.school_name = null;
    target.class_name = null;
    target.first_name = null;
    target.last_name = null;
    target.dob = null;
    target.txt_error = null;
    target.radio_gender = null;
    target.rd_male = null;
    target.rd_female = null;
    target.picker = null;

    // Each kept view has its listener removed, so after unbinding no view refers to the fragment
    // through a listener.
    backView.setOnClickListener(null);
    backView = null;
    continueView.setOnClickListener(null);
    continueView = null;
    maleView.setOnClickListener(null);
    maleView = null;
    femaleView.setOnClickListener(null);
    femaleView = null;
    pickerView.setOnClickListener(null);
    pickerView = null;
  }
}
