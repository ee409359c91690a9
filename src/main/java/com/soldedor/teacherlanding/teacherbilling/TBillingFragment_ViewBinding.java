/*
 * Finds the Slider with id slider in the source view and assigns it to the fragment. unbind clears
 * that field and then its own fragment reference.
 */
package com.soldedor.teacherlanding.teacherbilling;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;
import com.soldedor.util.slider.Slider;

public class TBillingFragment_ViewBinding implements Unbinder {
    private TBillingFragment fragment;

    public TBillingFragment_ViewBinding(TBillingFragment fragment, View source) {
        this.fragment = fragment;

        fragment.slider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'slider'", Slider.class);

    }

    @Override
    public void unbind() {
        // Guarded so that a repeated unbind is a no-op once fragment has been cleared.
        if (fragment != null) {
            fragment.slider = null;
            fragment = null;
        }
    }


}
