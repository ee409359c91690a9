/*
 * Fills SingleRoutineFragment's slider, loading spinner, error view and dummy label from the
 * fragment's root view, one required lookup each. unbind nulls all four fields. The binding can be
 * cleared only once, and a second call throws.
 */
package com.soldedor.exam;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.slider.Slider;

public class SingleRoutineFragment_ViewBinding implements Unbinder {
    private SingleRoutineFragment target;

    public SingleRoutineFragment_ViewBinding(SingleRoutineFragment target, View source) {
        this.target = target;

        // The slider that holds one tab per exam type.
        target.slider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'slider'", Slider.class);
        // The spinner that showLoading and hideLoading swap with the slider.
        target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
        // The ErrorView that takes both a type and a message.
        target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
        // The dummy label is bound here like the others.
        target.dummy = Utils.findRequiredViewAsType(source, R.id.dummy, "field 'dummy'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SingleRoutineFragment target = this.target;
        // Throws on a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released while the fragment instance lives on.
        target.slider = null;
        target.loading_spinner = null;
        target.error_msg = null;
        target.dummy = null;
    }
}
