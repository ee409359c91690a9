/*
 * Binds the slider view into RoutineTFragment and nulls it on unbind. The lookup throws if the
 * layout lacks the slider id or holds another view type there, and a second unbind also throws.
 */
package com.soldedor.teacherlanding.troutine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;
import com.soldedor.util.slider.Slider;

public class RoutineTFragment_ViewBinding implements Unbinder {
    private RoutineTFragment target;

    public RoutineTFragment_ViewBinding(RoutineTFragment target, View view) {
        this.target = target;

        target.slider = Utils.findRequiredViewAsType(view, R.id.slider, "field 'slider'", Slider.class);
    }

    @Override
    public void unbind() {
        RoutineTFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.slider = null;
    }
}
