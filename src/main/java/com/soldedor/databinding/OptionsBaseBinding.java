/*
 * Base for an options screen binding that exposes a button, three radio buttons, a recycler view
 * and an included toolbar binding. The constructor stores these and registers the toolbar binding
 * through setContainedBinding, which ties it to this binding as its container. Subclasses supply
 * the concrete views.
 */
package com.soldedor.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class OptionsBaseBinding extends ViewDataBinding {

    public final Button button;

    public final RadioButton firstRadio;

    public final RadioButton secondRadio;

    public final RadioButton thirdRadio;

    public final RecyclerView recyclerView;

    public final ToolbarBaseBinding toolbarInclude;

    protected OptionsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, Button button, RadioButton firstRadio, RadioButton secondRadio, RadioButton thirdRadio, RecyclerView recyclerView, ToolbarBaseBinding toolbarInclude) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.thirdRadio = thirdRadio;
        this.recyclerView = recyclerView;
        this.toolbarInclude = toolbarInclude;
        // Runs after the field is assigned, because setContainedBinding is given the stored
        // binding.
        setContainedBinding(this.toolbarInclude);
    }

}
