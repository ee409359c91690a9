/*
 * Attaches ChildDetailActivity's fields to views of the inflated layout by id and wires their
 * click handlers. Each required lookup fails with the quoted description when the id is missing or
 * the view has the wrong type. Clicks pass through Butter Knife's DebouncingOnClickListener, which
 * drops a repeat click arriving before the previous one has been handled. next_menu and
 * continue_register both call continueRegs, district calls selectdistrict, help_text calls help
 * and tvLogin calls onLogin. The View fields keep the views that received listeners.
 */
package com.soldedor.auth.studentsignup;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.Supportedby;

public class ChildDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity whose fields and methods are bound.
   */
  private ChildDetailActivity target;

  private View continueRegisterView;

  private View districtView;

  private View nextMenuView;

  private View helpTextView;

  private View loginView;

  public ChildDetailActivity_ViewBinding(final ChildDetailActivity target, View source) {
    // The base binding handles the superclass's views before this class's fields are assigned.
    super(target, source);

    this.target = target;

    View view;
    target.join_as = Utils.findRequiredViewAsType(source, R.id.join_as, "field 'join_as'", TextView.class);
    target.ll_grade_selection = Utils.findRequiredViewAsType(source, R.id.ll_grade_selection, "field 'll_grade_selection'", LinearLayout.class);
    target.classlist = Utils.findRequiredViewAsType(source, R.id.classlist, "field 'classlist'", Spinner.class);
    target.student_name = Utils.findRequiredViewAsType(source, R.id.student_name, "field 'student_name'", EditText.class);
    target.etaddress = Utils.findRequiredViewAsType(source, R.id.etaddress, "field 'etaddress'", EditText.class);
    target.student_lname = Utils.findRequiredViewAsType(source, R.id.student_lname, "field 'student_lname'", EditText.class);
    // One lookup serves both the field and the click method, so the found view is cast separately
    // for the field.
    view = Utils.findRequiredView(source, R.id.next_menu, "field 'next' and method 'continueRegs'");
    target.next = Utils.castView(view, R.id.next_menu, "field 'next'", TextView.class);
    nextMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueRegs();
      }
    });
    // Second trigger for continueRegs, so the toolbar action and the button behave the same way.
    view = Utils.findRequiredView(source, R.id.continue_register, "field 'continue_register' and method 'continueRegs'");
    target.continue_register = Utils.castView(view, R.id.continue_register, "field 'continue_register'", Button.class);
    continueRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueRegs();
      }
    });
    target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", TextView.class);
    // The district label is both a displayed field and the trigger for selectdistrict.
    view = Utils.findRequiredView(source, R.id.district, "field 'district' and method 'selectdistrict'");
    target.district = Utils.castView(view, R.id.district, "field 'district'", TextView.class);
    districtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectdistrict();
      }
    });
    target.supporteby = Utils.findRequiredViewAsType(source, R.id.supporteby, "field 'supporteby'", Supportedby.class);
    target.parenttitle = Utils.findRequiredViewAsType(source, R.id.parenttitle, "field 'parenttitle'", TextView.class);
    target.parentcntn = Utils.findRequiredViewAsType(source, R.id.parentcntn, "field 'parentcntn'", CardView.class);
    target.parent_fname = Utils.findRequiredViewAsType(source, R.id.parent_fname, "field 'parent_fname'", EditText.class);
    target.parent_lname = Utils.findRequiredViewAsType(source, R.id.parent_lname, "field 'parent_lname'", EditText.class);
    target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.help_text, "field 'help_text' and method 'help'");
    target.help_text = Utils.castView(view, R.id.help_text, "field 'help_text'", TextView.class);
    helpTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.help();
      }
    });
    // tvLogin gets only a click listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tvLogin, "method 'onLogin'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin();
      }
    });
  }
}
