/*
 * Binds the views of ParentKYCActivity's layout to its fields and routes clicks to its handler
 * methods. The constructor looks up each id in source, checking its type, and assigns it to
 * target's field; the five clickable views also get a DebouncingOnClickListener calling the
 * matching method, such as nxtbtn for the next button. The base binding is set up first with the
 * same target and source.
 */
package com.soldedor.profile.kyc;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class ParentKYCActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity whose fields are filled and whose methods the listeners call.
   */
  private ParentKYCActivity target;

  /**
   * Views that received click listeners are held in these fields after binding.
   */
  private View viewDistrict;

  private View viewVdc;

  private View viewDateSelector;

  private View viewChildDateSelector;

  private View viewNxtbtn;

  public ParentKYCActivity_ViewBinding(final ParentKYCActivity target, View source) {
    // Runs the base binding before this class fills the fields declared here.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field if the id is missing or the view has
    // another type, so layout and fields must stay in step.
    target.parent_name = Utils.findRequiredViewAsType(source, R.id.parent_name, "field 'parent_name'", EditText.class);
    target.parent_lastname = Utils.findRequiredViewAsType(source, R.id.parent_lastname, "field 'parent_lastname'", EditText.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", EditText.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", RadioGroup.class);
    target.rd_female = Utils.findRequiredViewAsType(source, R.id.rd_female, "field 'rd_female'", RadioButton.class);
    target.rd_male = Utils.findRequiredViewAsType(source, R.id.rd_male, "field 'rd_male'", RadioButton.class);
    target.parent_email = Utils.findRequiredViewAsType(source, R.id.parent_email, "field 'parent_email'", EditText.class);
    target.childname_view = Utils.findRequiredViewAsType(source, R.id.childname_view, "field 'childname_view'", LinearLayout.class);
    target.student_name = Utils.findRequiredViewAsType(source, R.id.student_name, "field 'student_name'", EditText.class);
    target.student_lastname = Utils.findRequiredViewAsType(source, R.id.student_lastname, "field 'student_lastname'", EditText.class);
    target.child_date = Utils.findRequiredViewAsType(source, R.id.child_date, "field 'child_date'", EditText.class);
    target.rd_child_male = Utils.findRequiredViewAsType(source, R.id.rd_child_male, "field 'rd_child_male'", RadioButton.class);
    target.rd_child_female = Utils.findRequiredViewAsType(source, R.id.rd_child_female, "field 'rd_child_female'", RadioButton.class);
    target.school_view = Utils.findRequiredViewAsType(source, R.id.school_view, "field 'school_view'", LinearLayout.class);
    // A view that is both a field and a click target is found once, cast for the field and reused
    // for the listener; the description names both uses for the error.
    view = Utils.findRequiredView(source, R.id.district, "field 'district' and method 'district'");
    target.district = Utils.castView(view, R.id.district, "field 'district'", TextView.class);
    viewDistrict = view;
    // The debouncing listener drops a click arriving right after another, so a double tap opens
    // the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.district();
      }
    });
    view = Utils.findRequiredView(source, R.id.vdc, "field 'vdc' and method 'vdc'");
    target.vdc = Utils.castView(view, R.id.vdc, "field 'vdc'", TextView.class);
    viewVdc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vdc();
      }
    });
    view = Utils.findRequiredView(source, R.id.date_selector, "field 'date_selector' and method 'date_selector'");
    target.date_selector = Utils.castView(view, R.id.date_selector, "field 'date_selector'", ImageView.class);
    viewDateSelector = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.date_selector();
      }
    });
    view = Utils.findRequiredView(source, R.id.child_date_selector, "field 'child_date_selector' and method 'child_date_selector'");
    target.child_date_selector = Utils.castView(view, R.id.child_date_selector, "field 'child_date_selector'", ImageView.class);
    viewChildDateSelector = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.child_date_selector();
      }
    });
    target.ward_no = Utils.findRequiredViewAsType(source, R.id.ward_no, "field 'ward_no'", EditText.class);
    // The next button is only a click target, so no field receives it; its clicks run nxtbtn,
    // which starts validation.
    view = Utils.findRequiredView(source, R.id.nxtbtn, "method 'nxtbtn'");
    viewNxtbtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nxtbtn();
      }
    });
  }
}
