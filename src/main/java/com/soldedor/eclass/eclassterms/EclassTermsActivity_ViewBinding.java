/*
 * Connects EclassTermsActivity to its layout by looking up the message, error text, spinner and
 * skip button into the activity's fields. It routes taps on the skip and unlock buttons to skip()
 * and unlock_btn(). The base binding runs first through super, so inherited views are bound before
 * these.
 */
package com.soldedor.eclass.eclassterms;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class EclassTermsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private EclassTermsActivity target;

    private View skipBtnView;
    private View unlockBtnView;

    public EclassTermsActivity_ViewBinding(final EclassTermsActivity target, View source) {
        super(target, source);
        this.target = target;

        target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
        target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
        target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);

        // One lookup serves both the skip_btn field and its click handler. The string names both
        // in the error ButterKnife raises if the layout has no such view.
        View view = Utils.findRequiredView(source, R.id.skip_btn, "field 'skip_btn' and method 'skip'");
        target.skip_btn = Utils.castView(view, R.id.skip_btn, "field 'skip_btn'", Button.class);
        this.skipBtnView = view;
        // The debouncing listener drops a repeated tap that arrives before the first is handled,
        // so one press starts only one next screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.skip();
            }
        });
        // The unlock button has no field in the activity, so its view is looked up only to attach
        // the listener.
        View view2 = Utils.findRequiredView(source, R.id.unlock_btn, "method 'unlock_btn'");
        this.unlockBtnView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.unlock_btn();
            }
        });
    }
}
