/*
 * Wires the view with id nxt in the inflated layout to HeiferTermsActivity.nxt() through a
 * debouncing listener, after the base binding has run.
 */
package com.soldedor.auth.heifer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class HeiferTermsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private HeiferTermsActivity target;
    private View nxtView;

    public HeiferTermsActivity_ViewBinding(HeiferTermsActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredView fails with the quoted description if the layout has no view with id
        // nxt.
        nxtView = Utils.findRequiredView(source, R.id.nxt, "method 'nxt'");
        nxtView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.nxt();
            }
        });
    }

}
