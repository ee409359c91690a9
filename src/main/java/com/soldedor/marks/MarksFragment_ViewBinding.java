/*
 * Sets and clears the list, error text and refresh layout fields of one MarksFragment. The
 * constructor looks each one up by id in the fragment's view and throws if one is missing or of
 * another type. unbind nulls the fields.
 */
package com.soldedor.marks;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class MarksFragment_ViewBinding implements Unbinder {

    private MarksFragment target;

    public MarksFragment_ViewBinding(MarksFragment target, View view) {
        this.target = target;

        target.mlistView = Utils.findRequiredViewAsType(view, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
        target.error_msg = Utils.findRequiredViewAsType(view, R.id.error_msg, "field 'error_msg'", TextView.class);
        target.reload = Utils.findRequiredViewAsType(view, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MarksFragment target = this.target;
        // Dropping the target first makes any second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mlistView = null;
        target.error_msg = null;
        target.reload = null;
    }
}
