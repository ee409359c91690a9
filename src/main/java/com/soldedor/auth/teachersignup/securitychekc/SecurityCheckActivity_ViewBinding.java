/*
 * Connects SecurityCheckActivity to its layout: every annotated field is filled from the view with
 * the matching id, and an absent or wrongly typed view fails with the quoted description. Three
 * views take clicks, each through a debouncing listener that drops rapid repeats: reset calls
 * reset(), resend calls reloadData() and sendverification calls sendverification().
 */
package com.soldedor.auth.teachersignup.securitychekc;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class SecurityCheckActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SecurityCheckActivity target;

  /**
   * The clickable views are held here as well as in the target's fields.
   */
  private View resetView;

  private View resendView;

  private View sendVerificationView;

  public SecurityCheckActivity_ViewBinding(final SecurityCheckActivity target, View source) {
    super(target, source);

    this.target = target;

    // view is reused for each clickable lookup: it is found once, cast into the target field, kept
    // in the matching field above and given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.reset, "field 'reset' and method 'reset'");
    target.reset = Utils.castView(view, R.id.reset, "field 'reset'", Button.class);
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reset();
      }
    });
    target.securitycode = Utils.findRequiredViewAsType(source, R.id.securitycode, "field 'securitycode'", EditText.class);
    target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", TextView.class);
    // resend is a TextView, yet it is wired the same way as the buttons, so its clicks drive the
    // one-time resend.
    view = Utils.findRequiredView(source, R.id.resend, "field 'resend' and method 'reloadData'");
    target.resend = Utils.castView(view, R.id.resend, "field 'resend'", TextView.class);
    resendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadData();
      }
    });
    target.mobileno = Utils.findRequiredViewAsType(source, R.id.mobileno, "field 'mobileno'", TextView.class);
    target.requestcode_conatiner = Utils.findRequiredViewAsType(source, R.id.requestcode_conatiner, "field 'requestcode_conatiner'", LinearLayout.class);
    target.entercode_container = Utils.findRequiredViewAsType(source, R.id.entercode_container, "field 'entercode_container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sendverification, "field 'sendverification' and method 'sendverification'");
    target.sendverification = Utils.castView(view, R.id.sendverification, "field 'sendverification'", Button.class);
    sendVerificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendverification();
      }
    });
  }
}
