/*
 * Gives callers a RecyclerView field and the binding of an included toolbar, which
 * setContainedBinding registers as a child so it rebinds through this one. Subclasses supply both
 * values.
 */
package com.soldedor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ToolbarRecyclerBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final ToolbarBaseBinding toolbar;

    protected ToolbarRecyclerBinding(Object _bindingComponent, View _root, int
            _localFieldCount, RecyclerView recyclerView, ToolbarBaseBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        setContainedBinding(this.toolbar);
    }

}
