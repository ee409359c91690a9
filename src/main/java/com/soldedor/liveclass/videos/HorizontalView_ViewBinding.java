/*
 * Fills and clears the lstvideos field of one HorizontalView. The constructor looks the view up by
 * id in the row and assigns it. unbind nulls the field and the stored target.
 */
package com.soldedor.liveclass.videos;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class HorizontalView_ViewBinding implements Unbinder {

    private HorizontalView target;

    public HorizontalView_ViewBinding(HorizontalView target, View view) {
        this.target = target;

        target.lstvideos = Utils.findRequiredViewAsType(view, R.id.lstvideos, "field 'lstvideos'", HorizontalList.class);
    }

    @Override
    public void unbind() {
        HorizontalView target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lstvideos = null;
    }
}
