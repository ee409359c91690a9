/*
 * Connects AddSchoolActivity to its inflated layout: each annotated field is filled from the view
 * with the matching id, and a missing or wrongly typed view fails with the quoted field
 * description. Clicks on the continue button reach continueReg through a debouncing listener,
 * which drops repeat taps that come in quick succession.
 */
package com.soldedor.auth.teachersignup.newsingup.school.addnewschool;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class AddSchoolActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddSchoolActivity target;

  /**
   * Holds the continue button that carries the click listener, next to target, for the life of
   * this binding.
   */
  private View continueRegisterView;

  public AddSchoolActivity_ViewBinding(final AddSchoolActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.school_name = Utils.findRequiredViewAsType(source, R.id.school_name, "field 'school_name'", EditText.class);
    target.school_location = Utils.findRequiredViewAsType(source, R.id.school_location, "field 'school_location'", EditText.class);
    // The lookup and the cast are separate steps here because the same view is both stored in the
    // field and given the click listener.
    view = Utils.findRequiredView(source, R.id.continue_register, "field 'continue_register' and method 'continueReg'");
    target.continue_register = Utils.castView(view, R.id.continue_register, "field 'continue_register'", Button.class);
    continueRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueReg();
      }
    });
    target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", TextView.class);
    target.join_midas_as = Utils.findRequiredViewAsType(source, R.id.join_midas_as, "field 'join_midas_as'", TextView.class);
    target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
  }
}
