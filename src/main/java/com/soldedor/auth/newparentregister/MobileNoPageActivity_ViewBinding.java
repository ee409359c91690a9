/*
 * Binds MobileNoPageActivity's fields and click targets from the given layout. Three views take
 * debounced clicks: the country label opens the country picker through country(), the toolbar next
 * item calls continueRegister, and the continue button calls continueRegisters. The last two run
 * the same connectivity check and validation. Required lookups make a missing id fail during
 * binding rather than leave a null field.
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

public class MobileNoPageActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MobileNoPageActivity target;

    private View countryView;
    private View nextView;
    private View continueRegisterView;

    public MobileNoPageActivity_ViewBinding(final MobileNoPageActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.join_as = Utils.findRequiredViewAsType(source, R.id.join_as, "field 'join_as'", TextView.class);
        // The country view is found once and cast, so the field and the click listener share the
        // same view.
        view = Utils.findRequiredView(source, R.id.country, "field 'country' and method 'country'");
        target.country = Utils.castView(view, R.id.country, "field 'country'", TextView.class);
        countryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.country();
            }
        });
        target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", TextView.class);
        target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", TextView.class);
        view = Utils.findRequiredView(source, R.id.next_menu, "field 'next' and method 'continueRegister'");
        target.next = Utils.castView(view, R.id.next_menu, "field 'next'", TextView.class);
        nextView = view;
        // The debouncing listener keeps a quick double tap from running validation, and the server
        // call after it, twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.continueRegister();
            }
        });
        view = Utils.findRequiredView(source, R.id.continue_register, "field 'continue_register' and method 'continueRegisters'");
        target.continue_register = Utils.castView(view, R.id.continue_register, "field 'continue_register'", Button.class);
        continueRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.continueRegisters();
            }
        });
        // The mobile EditText carries the @NotEmpty rule that the activity's validator checks, so
        // it must be bound before any click can validate.
        target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
    }
}
