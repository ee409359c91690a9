/*
 * Binds a StudentProfileFragment's many detail fields, its loading spinner, scroll view and
 * password-request card to views found by id. It also wires two debounced click handlers: logout
 * calls endActivity, and the request_pword view calls request_pword. unbind reverses every step by
 * nulling each field and detaching both listeners. It refuses a second call by clearing and then
 * checking the stored target.
 */
package com.soldedor.profile;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.IconView;

public class StudentProfileFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind. Its null value is what makes a second unbind throw.
   */
  private StudentProfileFragment target;

  /**
   * This view and the next one are kept only so unbind can remove the listeners set on them.
   */
  private View viewLogout;

  private View viewRequestPword;

  public StudentProfileFragment_ViewBinding(final StudentProfileFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws at bind time if its id is missing or the view is of another
    // type, so no field is left silently null.
    target.parentsection = Utils.findRequiredViewAsType(source, R.id.parentsection, "field 'parentsection'", CardView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", IconView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", IconView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", IconView.class);
    target.dob = Utils.findRequiredViewAsType(source, R.id.dob, "field 'dob'", IconView.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", IconView.class);
    target.blood = Utils.findRequiredViewAsType(source, R.id.blood, "field 'blood'", IconView.class);
    target.parentname = Utils.findRequiredViewAsType(source, R.id.parentname, "field 'parentname'", IconView.class);
    target.parentmob = Utils.findRequiredViewAsType(source, R.id.parentmob, "field 'parentmob'", IconView.class);
    target.studentcode = Utils.findRequiredViewAsType(source, R.id.studentcode, "field 'studentcode'", IconView.class);
    target.district = Utils.findRequiredViewAsType(source, R.id.district, "field 'district'", IconView.class);
    target.schoolname = Utils.findRequiredViewAsType(source, R.id.schoolname, "field 'schoolname'", IconView.class);
    target.schooladdress = Utils.findRequiredViewAsType(source, R.id.schooladdress, "field 'schooladdress'", IconView.class);
    target.classname = Utils.findRequiredViewAsType(source, R.id.classname, "field 'classname'", IconView.class);
    target.classcode = Utils.findRequiredViewAsType(source, R.id.classcode, "field 'classcode'", IconView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
    target.user_image = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'user_image'", ImageView.class);
    target.edit_image = Utils.findRequiredViewAsType(source, R.id.edit_image, "field 'edit_image'", ImageView.class);
    target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    target.request_pword_block = Utils.findRequiredViewAsType(source, R.id.request_pword_block, "field 'request_pword_block'", CardView.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.holderLogout = Utils.findRequiredView(source, R.id.holderLogout, "field 'holderLogout'");
    // A single lookup feeds both the logout field and its click handler.
    view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'endActivity'");
    target.logout = Utils.castView(view, R.id.logout, "field 'logout'", Button.class);
    viewLogout = view;
    // The debouncing listener captures the fragment, which stays reachable from the view until
    // unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endActivity();
      }
    });
    target.mDistrict = Utils.findRequiredViewAsType(source, R.id.mDistrict, "field 'mDistrict'", IconView.class);
    target.mMunicipality = Utils.findRequiredViewAsType(source, R.id.mMunicipality, "field 'mMunicipality'", IconView.class);
    target.mWard = Utils.findRequiredViewAsType(source, R.id.mWard, "field 'mWard'", IconView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.mAddress, "field 'mAddress'", IconView.class);
    // The request_pword view is bound only for its click handler. No field receives it, so it is
    // reachable only through this binding.
    view = Utils.findRequiredView(source, R.id.request_pword, "method 'request_pword'");
    viewRequestPword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.request_pword();
      }
    });
  }

  @Override
  public void unbind() {
    StudentProfileFragment target = this.target;
    // Failing fast here stops a second unbind from working on already nulled state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentsection = null;
    target.mobile = null;
    target.email = null;
    target.username = null;
    target.dob = null;
    target.gender = null;
    target.blood = null;
    target.parentname = null;
    target.parentmob = null;
    target.studentcode = null;
    target.district = null;
    target.schoolname = null;
    target.schooladdress = null;
    target.classname = null;
    target.classcode = null;
    target.user_name = null;
    target.error_msg = null;
    target.user_image = null;
    target.edit_image = null;
    target.loading_spinner = null;
    target.scroll_view = null;
    target.request_pword_block = null;
    target.holderLogout = null;
    target.logout = null;
    target.mDistrict = null;
    target.mMunicipality = null;
    target.mWard = null;
    target.mAddress = null;

    // Both listeners are removed so the views no longer point at the fragment after unbind.
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewRequestPword.setOnClickListener(null);
    viewRequestPword = null;
  }
}
