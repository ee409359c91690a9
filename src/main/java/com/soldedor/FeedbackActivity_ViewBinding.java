/*
 * Fills FeedbackActivity's annotated view fields from its layout: the superclass constructor binds
 * the base activity's views first, then each field is looked up by id and cast to its declared
 * type. A lookup throws an exception naming the field when its id is missing from the layout. The
 * fields are assigned directly, so they must not be private.
 */
package com.soldedor;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class FeedbackActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FeedbackActivity target;

  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    super(target, source);

    this.target = target;

    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msger, "field 'error_msg'", TextView.class);
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_feedback_title, "field 'et_title'", EditText.class);
    target.et_description = Utils.findRequiredViewAsType(source, R.id.et_feedback_description, "field 'et_description'", EditText.class);
    target.title_layout = Utils.findRequiredViewAsType(source, R.id.text_input_title, "field 'title_layout'", TextInputLayout.class);
    // shadow is declared as a plain View, so it is looked up without a type cast.
    target.shadow = Utils.findRequiredView(source, R.id.shadow_toolbar, "field 'shadow'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.app_tool_bar, "field 'toolbar'", Toolbar.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next_menu, "field 'next'", TextView.class);
    target.title_selection = Utils.findRequiredViewAsType(source, R.id.spinner_title, "field 'title_selection'", Spinner.class);
  }
}
