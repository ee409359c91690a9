/*
 * Binds MarksActivity's slider, spinner, error view and dummy label by id; each lookup throws if
 * its view is missing or of another type.
 */
package com.soldedor.marks;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.slider.Slider;

public class MarksActivity_ViewBinding extends BaseActivity_ViewBinding {

    private MarksActivity target;

    public MarksActivity_ViewBinding(MarksActivity target, View view) {
        // The base binding runs first through the super call, before these fields are set.
        super(target, view);
        this.target = target;

        target.slider = Utils.findRequiredViewAsType(view, R.id.slider, "field 'slider'", Slider.class);
        target.loading_spinner = Utils.findRequiredViewAsType(view, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
        target.error_msg = Utils.findRequiredViewAsType(view, R.id.error_msg, "field 'error_msg'", ErrorView.class);
        target.dummy = Utils.findRequiredViewAsType(view, R.id.dummy, "field 'dummy'", TextView.class);
    }

}
