/*
 * Holds the RecyclerView and the included toolbar binding of the recycler layout; RecyclerBinding
 * maps them from the inflated view and passes them here.
 */
package com.soldedor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBaseBinding extends ViewDataBinding {

    public final com.soldedor.databinding.ToolbarBaseBinding toolbarBinding;
    public final RecyclerView recyclerView;

    protected RecyclerBaseBinding(Object bindingComponent, View root, int localFieldCount
            , RecyclerView recyclerView
            , ToolbarBaseBinding toolbarBinding) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;

        this.toolbarBinding = toolbarBinding;
        // Once contained, the toolbar binding forwards its rebind requests to this binding, so
        // both update in one pass.
        setContainedBinding(this.toolbarBinding);
    }

}
