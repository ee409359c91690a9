/*
 * Connects ConditionFive's fields and click handlers to the views of a layout, and later
 * disconnects them. The constructor looks up each id inside source, and a required lookup throws
 * if the id is missing or the view has the wrong type, naming the field in quotes. Three views
 * also get click listeners that call continueRegister, terms and privacypolicy on the target.
 * Those views are kept so that unbind can detach their listeners. unbind nulls every bound field
 * and listener, and it can run only once for each binding.
 */
package com.soldedor.auth.newparentregister.condition;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class ConditionFive_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind is detected.
   */
  private ConditionFive target;

  private View viewContinueRegister;

  private View viewTermsCondition;

  private View viewPrivacyPolicy;

  public ConditionFive_ViewBinding(final ConditionFive target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time, not later on first use, when the layout lacks the
    // id.
    target.eye_new_pw = Utils.findRequiredViewAsType(source, R.id.pe_new_password, "field 'eye_new_pw'", ImageView.class);
    target.eye_cpw = Utils.findRequiredViewAsType(source, R.id.pe_cpassword, "field 'eye_cpw'", ImageView.class);
    target.fname = Utils.findRequiredViewAsType(source, R.id.fname, "field 'fname'", EditText.class);
    target.lname = Utils.findRequiredViewAsType(source, R.id.lname, "field 'lname'", EditText.class);
    target.pasword = Utils.findRequiredViewAsType(source, R.id.pasword, "field 'pasword'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.cpasword = Utils.findRequiredViewAsType(source, R.id.cpasword, "field 'cpasword'", EditText.class);
    // The lookup is split into findRequiredView and castView so the untyped view can be kept for
    // listener cleanup while the typed view is stored in the field.
    view = Utils.findRequiredView(source, R.id.continue_register, "field 'continue_register' and method 'continueRegister'");
    target.continue_register = Utils.castView(view, R.id.continue_register, "field 'continue_register'", Button.class);
    viewContinueRegister = view;
    // DebouncingOnClickListener ignores clicks on all debounced views until the main thread runs a
    // posted reset. A quick double tap therefore calls continueRegister once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.continueRegister();
      }
    });
    target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", TextView.class);
    view = Utils.findRequiredView(source, R.id.terms_condition, "field 'terms_condition' and method 'terms'");
    target.terms_condition = Utils.castView(view, R.id.terms_condition, "field 'terms_condition'", TextView.class);
    viewTermsCondition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.terms();
      }
    });
    target.titletext = Utils.findRequiredViewAsType(source, R.id.titletext, "field 'titletext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.privacypolicy, "field 'privacypolicy' and method 'privacypolicy'");
    target.privacypolicy = Utils.castView(view, R.id.privacypolicy, "field 'privacypolicy'", TextView.class);
    viewPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.privacypolicy();
      }
    });
    target.join_as = Utils.findRequiredViewAsType(source, R.id.join_as, "field 'join_as'", TextView.class);
    target.chk_showPswd = Utils.findRequiredViewAsType(source, R.id.chk_sow, "field 'chk_showPswd'", CheckBox.class);
    target.card_view = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'card_view'", CardView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
  }

  @Override
  public void unbind() {
    ConditionFive target = this.target;
    // A second call throws IllegalStateException instead of working on fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eye_new_pw = null;
    target.eye_cpw = null;
    target.fname = null;
    target.lname = null;
    target.pasword = null;
    target.email = null;
    target.cpasword = null;
    target.continue_register = null;
    target.txt_error = null;
    target.terms_condition = null;
    target.titletext = null;
    target.privacypolicy = null;
    target.join_as = null;
    target.chk_showPswd = null;
    target.card_view = null;
    target.username = null;

    // Removing the listeners drops their references to target, so these views no longer keep the
    // fragment alive.
    viewContinueRegister.setOnClickListener(null);
    viewContinueRegister = null;
    viewTermsCondition.setOnClickListener(null);
    viewTermsCondition = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
  }
}
