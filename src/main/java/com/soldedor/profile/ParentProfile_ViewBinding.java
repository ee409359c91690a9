/*
 * Binds a ParentProfile's view fields to views found by id inside a source view, and sends clicks
 * on the logout button to the target's endActivity through a debouncing listener. The constructor
 * does all the lookups at once. unbind undoes them by nulling each field and removing the logout
 * listener. unbind works only once, because it clears the stored target and throws when that
 * target is already gone.
 */
package com.soldedor.profile;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.IconView;

public class ParentProfile_ViewBinding implements Unbinder {
  /**
   * Stays set from construction until unbind. A null value marks the bindings as already cleared.
   */
  private ParentProfile target;

  /**
   * Kept only so that unbind can remove the click listener it set on this view.
   */
  private View viewLogout;

  /**
   * Butterknife's findRequired and castView helpers throw when an id is absent from the layout or
   * the view has another type, so binding fails at once instead of leaving a null field.
   */
  public ParentProfile_ViewBinding(final ParentProfile target, View source) {
    this.target = target;

    View view;
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", IconView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", IconView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", IconView.class);
    target.dob = Utils.findRequiredViewAsType(source, R.id.dob, "field 'dob'", IconView.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", IconView.class);
    target.blood = Utils.findRequiredViewAsType(source, R.id.blood, "field 'blood'", IconView.class);
    // One lookup serves both the logout field and its click handler. The description names both,
    // so an error message points to each use.
    view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'endActivity'");
    target.logout = Utils.castView(view, R.id.logout, "field 'logout'", Button.class);
    viewLogout = view;
    // The anonymous listener captures the target, so the view keeps a reference to the fragment
    // until unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endActivity();
      }
    });
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.user_image = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'user_image'", ImageView.class);
    target.edit_image = Utils.findRequiredViewAsType(source, R.id.edit_image, "field 'edit_image'", ImageView.class);
    target.edit_name = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'edit_name'", ImageView.class);
    target.change_pword = Utils.findRequiredViewAsType(source, R.id.change_pword, "field 'change_pword'", Button.class);
    // The field is named edit but is bound to the edit_all id.
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit_all, "field 'edit'", Button.class);
  }

  @Override
  public void unbind() {
    ParentProfile target = this.target;
    // A second unbind call fails here rather than dereferencing an already nulled binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobile = null;
    target.email = null;
    target.username = null;
    target.dob = null;
    target.gender = null;
    target.blood = null;
    target.logout = null;
    target.user_name = null;
    target.user_image = null;
    target.edit_image = null;
    target.edit_name = null;
    target.change_pword = null;
    target.edit = null;

    // Detaching the listener breaks the view's link to the target that the anonymous class holds.
    viewLogout.setOnClickListener(null);
    viewLogout = null;
  }
}
