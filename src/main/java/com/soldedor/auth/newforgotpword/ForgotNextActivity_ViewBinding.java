/*
 * Binds ForgotNextActivity's next, reset and viewmsg fields to their views by id. The next_menu
 * view is wired to resets() and the reset button to reset(), both through debouncing click
 * listeners.
 */
package com.soldedor.auth.newforgotpword;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class ForgotNextActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ForgotNextActivity target;

    private View nextView;

    private View resetView;


    public ForgotNextActivity_ViewBinding(ForgotNextActivity target, View source) {
        super(target, source);

        this.target = target;

        // The view is looked up once, cast into the field and then given the listener, so a view
        // of the wrong type fails before any click is wired.
        View view = Utils.findRequiredView(source, R.id.next_menu, "field 'next' and method 'resets'");
        target.next = Utils.castView(view, R.id.next_menu, "field 'next'", TextView.class);
        this.nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.resets();
            }
        });

        view = Utils.findRequiredView(source, R.id.reset, "field 'reset' and method 'reset'");
        target.reset = Utils.castView(view, R.id.reset, "field 'reset'", Button.class);
        this.resetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.reset();
            }
        });

        // viewmsg has no click handler, so a typed lookup is all it needs.
        target.viewmsg = Utils.findRequiredViewAsType(source, R.id.viewmsg, "field 'viewmsg'", TextView.class);


    }

}
