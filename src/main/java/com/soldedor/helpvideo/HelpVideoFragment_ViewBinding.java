/*
 * Binds the fragment's four view fields to views found by id in the inflated layout, and clears
 * them again in unbind. findRequiredViewAsType fails when a view is missing or has the wrong type,
 * so the layout must contain each of these ids.
 */
package com.soldedor.helpvideo;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class HelpVideoFragment_ViewBinding implements Unbinder {
    private HelpVideoFragment target;

    public HelpVideoFragment_ViewBinding(HelpVideoFragment target, View source) {
        this.target = target;

        target.mlistView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);;
        target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);;
        target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);;
        target.help_text = Utils.findRequiredViewAsType(source, R.id.help_text, "field 'help_text'", TextView.class);
    }

    @Override
    public void unbind() {
        HelpVideoFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any fragment code that touches these fields sees null.
        target.mlistView = null;
        target.error_msg = null;
        target.reload = null;
        target.help_text = null;
    }
}
