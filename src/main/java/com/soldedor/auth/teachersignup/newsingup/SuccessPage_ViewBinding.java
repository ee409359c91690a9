/*
 * Connects SuccessPage's two buttons to views found by ID in the source view, after the base
 * binding has run. The have_code button calls have_code(), and have_nocode calls
 * continueRegister(), which is named differently from its button. Both buttons use debouncing
 * listeners that ignore rapid repeat taps. Both lookups are required, so a missing ID fails at
 * bind time.
 */
package com.soldedor.auth.teachersignup.newsingup;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class SuccessPage_ViewBinding extends BaseActivity_ViewBinding {
    private SuccessPage target;

    private View haveCodeView;
    private View haveNoCodeView;

    public SuccessPage_ViewBinding(SuccessPage target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.have_code, "field 'have_code' and method 'have_code'");
        target.have_code = Utils.castView(view, R.id.have_code, "field 'have_code'", Button.class);
        haveCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.have_code();
            }
        });
        view = Utils.findRequiredView(source, R.id.have_nocode, "field 'have_nocode' and method 'continueRegister'");
        target.have_nocode = Utils.castView(view, R.id.have_nocode, "field 'have_nocode'", Button.class);
        haveNoCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.continueRegister();
            }
        });
    }
}
