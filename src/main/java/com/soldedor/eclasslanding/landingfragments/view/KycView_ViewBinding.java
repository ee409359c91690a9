/*
 * Links KycView's location label and remind-later click to their views when it is constructed.
 * unbind clears both, so the holder stops referencing the views.
 */
package com.soldedor.eclasslanding.landingfragments.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class KycView_ViewBinding implements Unbinder {
    private KycView target;

    private View remindLaterView;

    /**
     * Required lookups throw if the source lacks either id, and the message names the field or
     * method.
     */
    public KycView_ViewBinding(final KycView target, View source) {
        this.target = target;

        View view;
        target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
        view = Utils.findRequiredView(source, R.id.remind_later, "method 'hideLocationSetter'");
        remindLaterView = view;
        // The debouncing listener drops rapid repeat taps before calling hideLocationSetter.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.hideLocationSetter();
            }
        });
    }

    @Override
    public void unbind() {
        KycView target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_location = null;

        remindLaterView.setOnClickListener(null);
        remindLaterView = null;
    }
}
