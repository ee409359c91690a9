/*
 * Binds FaqFragment's five view fields to views found by id under the given root view, and clears
 * them again on unbind. Each lookup is required and type-checked, so a missing id or a wrong view
 * class fails in the constructor with the field name in the message. The class implements
 * ButterKnife's Unbinder interface.
 */
package com.soldedor.help;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class FaqFragment_ViewBinding implements Unbinder {
    private FaqFragment target;

    public FaqFragment_ViewBinding(FaqFragment target, View source) {
        this.target = target;

        target.error_card = Utils.findRequiredViewAsType(source, R.id.error_card, "field 'error_card'", LinearLayout.class);
        target.oquestion = Utils.findRequiredViewAsType(source, R.id.oquestion, "field 'oquestion'", TextView.class);
        target.aquestion = Utils.findRequiredViewAsType(source, R.id.aquestion, "field 'aquestion'", TextView.class);
        target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
        target.attListView = Utils.findRequiredViewAsType(source, R.id.attListView, "field 'attListView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FaqFragment target = this.target;
        // Unbinding works once; a second call throws because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment drop its references to the old view tree.
        target.error_card = null;
        target.oquestion = null;
        target.aquestion = null;
        target.reload = null;
        target.attListView = null;
    }
}
