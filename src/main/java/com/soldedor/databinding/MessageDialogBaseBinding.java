/*
 * Holds the views of the message dialog layout: two buttons, the message text and the binding of
 * the included toolbar. MessageDialogBinding maps them from the inflated view and passes them up
 * through this constructor.
 */
package com.soldedor.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class MessageDialogBaseBinding extends ViewDataBinding {

    public final Button btnOk;
    public final Button btnRematch;
    public final com.soldedor.databinding.ToolbarBaseBinding toolbarBinding;
    public final TextView tvMessage;

    protected MessageDialogBaseBinding(Object bindingComponent, View root, int localFieldCount
            , Button btnOk
            , Button btnRematch, ToolbarBaseBinding toolbarBinding, TextView tvMessage) {
        super(bindingComponent, root, localFieldCount);
        this.btnOk = btnOk;
        this.btnRematch = btnRematch;
        this.toolbarBinding = toolbarBinding;
        // The contained toolbar binding forwards its rebind requests to this binding.
        setContainedBinding(this.toolbarBinding);
        this.tvMessage = tvMessage;
    }

}
