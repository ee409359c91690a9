/*
 * Fills the four view fields of NameInputActivity from the inflated layout, after the base class
 * binding has run.
 */
package com.soldedor.auth.newparentregister;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

/**
 * Binds the name fields, the error line and the continue button of NameInputActivity. A missing
 * id throws at bind time.
 */
public class NameInputActivity_ViewBinding extends BaseActivity_ViewBinding {
    private NameInputActivity target;

    public NameInputActivity_ViewBinding(NameInputActivity target, View source) {
        // The base binding runs first, so the inherited fields are bound before these four.
        super(target, source);
        this.target = target;

        // Each lookup fails right at bind time, not later, when the id is absent or the view has
        // another type; the quoted text names the field in that exception's message.
        target.et_firstname = Utils.findRequiredViewAsType(source, R.id.et_firstname, "field 'et_firstname'", EditText.class);
        target.et_lastname = Utils.findRequiredViewAsType(source, R.id.et_lastname, "field 'et_lastname'", EditText.class);
        target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", TextView.class);
        target.continue_register = Utils.findRequiredViewAsType(source, R.id.continue_register, "field 'continue_register'", Button.class);
    }
}
