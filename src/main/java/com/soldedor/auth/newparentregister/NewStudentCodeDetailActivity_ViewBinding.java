/*
 * Connects NewStudentCodeDetailActivity's fields to views in the given root view, after the
 * superclass constructor has bound the base views. Each required view is found by id and cast into
 * the target field. Three views also get debounced click listeners: next_menu calls
 * continue_registers, continue_register calls continue_register and help_text calls help. These
 * three views are kept in fields of this class.
 */
package com.soldedor.auth.newparentregister;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class NewStudentCodeDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NewStudentCodeDetailActivity target;

  private View continueRegisterView;

  private View helpTextView;

  private View nextView;

  public NewStudentCodeDetailActivity_ViewBinding(final NewStudentCodeDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, using the description to name the
    // field and method.
    view = Utils.findRequiredView(source, R.id.next_menu, "field 'next' and method 'continue_registers'");
    target.next = Utils.castView(view, R.id.next_menu, "field 'next'", TextView.class);
    nextView = view;
    // The debouncing listener drops taps that come too close together, so a double tap does not
    // start two validations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.continue_registers();
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call for views that need no
    // listener.
    target.student_code = Utils.findRequiredViewAsType(source, R.id.student_code, "field 'student_code'", EditText.class);
    target.student_name = Utils.findRequiredViewAsType(source, R.id.student_name, "field 'student_name'", EditText.class);
    target.student_lname = Utils.findRequiredViewAsType(source, R.id.student_lname, "field 'student_lname'", EditText.class);
    target.classlist = Utils.findRequiredViewAsType(source, R.id.classlist, "field 'classlist'", Spinner.class);
    target.district = Utils.findRequiredViewAsType(source, R.id.district, "field 'district'", TextView.class);
    target.school = Utils.findRequiredViewAsType(source, R.id.school, "field 'school'", TextView.class);
    target.schooladdress = Utils.findRequiredViewAsType(source, R.id.schooladdress, "field 'schooladdress'", TextView.class);
    target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", TextView.class);
    target.title_ssd = Utils.findRequiredViewAsType(source, R.id.title_ssd, "field 'title_ssd'", TextView.class);
    target.school_field = Utils.findRequiredViewAsType(source, R.id.school_field, "field 'school_field'", LinearLayout.class);
    target.gradecnt = Utils.findRequiredViewAsType(source, R.id.gradecnt, "field 'gradecnt'", LinearLayout.class);
    // The continue button is stored in the target field and also triggers validation through
    // continue_register.
    view = Utils.findRequiredView(source, R.id.continue_register, "field 'continue_register' and method 'continue_register'");
    target.continue_register = Utils.castView(view, R.id.continue_register, "field 'continue_register'", Button.class);
    continueRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.continue_register();
      }
    });
    target.check_register = Utils.findRequiredViewAsType(source, R.id.check_register, "field 'check_register'", CheckBox.class);
    // Tapping the help text calls help(), which plays the sign-up video.
    view = Utils.findRequiredView(source, R.id.help_text, "field 'help_text' and method 'help'");
    target.help_text = Utils.castView(view, R.id.help_text, "field 'help_text'", TextView.class);
    helpTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.help();
      }
    });
  }
}
