/*
 * Binds LocationConfirmActivity's fields to views in the given layout and attaches the click
 * handlers. The toolbar next item (R.id.next_menu) calls continueRegisters and the continue button
 * calls continueRegister, so both routes reach the same registration submission. Every lookup is a
 * required one, so a layout missing any of these ids fails during binding instead of leaving a
 * null field. The super constructor runs before any field here is set.
 */
package com.soldedor.auth.newparentregister;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class LocationConfirmActivity_ViewBinding extends BaseActivity_ViewBinding {
    private LocationConfirmActivity target;

    private View nextView;

    private View continueRegisterView;

    public LocationConfirmActivity_ViewBinding(final LocationConfirmActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.next_menu, "field 'next' and method 'continueRegisters'");
        target.next = Utils.castView(view, R.id.next_menu, "field 'next'", TextView.class);
        nextView = view;
        // The debouncing listener ignores a rapid second tap, so a quick double tap on the next
        // item does not submit the registration twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.continueRegisters();
            }
        });
        target.district = Utils.findRequiredViewAsType(source, R.id.district, "field 'district'", TextView.class);
        target.school = Utils.findRequiredViewAsType(source, R.id.school, "field 'school'", TextView.class);
        target.schooladdress = Utils.findRequiredViewAsType(source, R.id.schooladdress, "field 'schooladdress'", TextView.class);
        target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", TextView.class);
        target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", TextView.class);
        // Same pattern as the next item, except this button is bound to continueRegister, which
        // does the same work as continueRegisters.
        view = Utils.findRequiredView(source, R.id.continue_register, "field 'continue_register' and method 'continueRegister'");
        target.continue_register = Utils.castView(view, R.id.continue_register, "field 'continue_register'", Button.class);
        continueRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.continueRegister();
            }
        });
        // join_midas_as must be bound before initViews sets its text, and the footer before the
        // keyboard callback toggles it.
        target.join_midas_as = Utils.findRequiredViewAsType(source, R.id.join_midas_as, "field 'join_midas_as'", TextView.class);
        target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
    }
}
