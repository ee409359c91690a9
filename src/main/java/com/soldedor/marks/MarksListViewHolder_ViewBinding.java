/*
 * Sets and clears the four bound views of a MarksListViewHolder, including the container layout.
 * The constructor looks each one up by id in the row. unbind nulls them after dropping the target.
 */
package com.soldedor.marks;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class MarksListViewHolder_ViewBinding implements Unbinder {

    private MarksListViewHolder target;

    public MarksListViewHolder_ViewBinding(MarksListViewHolder target, View view) {
        this.target = target;

        // Each lookup throws if its id is missing from the row or names a view of another type.
        target.sub = Utils.findRequiredViewAsType(view, R.id.sub, "field 'sub'", TextView.class);
        target.tmark = Utils.findRequiredViewAsType(view, R.id.tmark, "field 'tmark'", TextView.class);
        target.pmark = Utils.findRequiredViewAsType(view, R.id.pmark, "field 'pmark'", TextView.class);
        target.container = Utils.findRequiredViewAsType(view, R.id.container, "field 'container'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MarksListViewHolder target = this.target;
        // A second call sees the null target and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sub = null;
        target.tmark = null;
        target.pmark = null;
        target.container = null;
    }
}
