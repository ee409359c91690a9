/*
 * Binds ButterKnife views for ScrollsView. The constructor finds the required date_title TextView
 * and stores it in the holder's year field, and unbind clears it.
 */
package com.soldedor.util.customView.scrollto;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.soldedor.midasstudent.R;

public class ScrollAdapter$ScrollsView_ViewBinding implements Unbinder {
    private ScrollAdapter.ScrollsView target;

    public ScrollAdapter$ScrollsView_ViewBinding(ScrollAdapter.ScrollsView target, View source) {
        this.target = target;

        target.year = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.date_title, "field 'year'", TextView.class);
    }

    public void unbind() {
        ScrollAdapter.ScrollsView target = this.target;
        // After the first unbind, target is null, so a second call throws instead of clearing
        // again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.year = null;
        }
    }
}
