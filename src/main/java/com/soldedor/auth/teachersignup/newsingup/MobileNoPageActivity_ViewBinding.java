/*
 * Runs once for each bind: first the base binding, then a typed lookup by id for each of the three
 * views, stored straight into the activity's package-private fields.
 */
package com.soldedor.auth.teachersignup.newsingup;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

/**
 * Binds the mobile field, the error line and the continue button of the teacher
 * MobileNoPageActivity (layout activity_mobile_no_page). A missing id throws at bind time.
 */
public class MobileNoPageActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MobileNoPageActivity target;

    public MobileNoPageActivity_ViewBinding(MobileNoPageActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup names its field in the error text, so a missing view or one of the wrong
        // type reports which field failed.
        target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
        target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", TextView.class);
        target.continue_register = Utils.findRequiredViewAsType(source, R.id.continue_register, "field 'continue_register'", Button.class);
    }
}
