/*
 * Base for a profile header binding that exposes an avatar image and name and level text views.
 * The constructor stores them and passes the component, root and local field count on to
 * ViewDataBinding.
 */
package com.soldedor.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ProfileBaseBinding extends ViewDataBinding {

    public final SimpleDraweeView avatar;

    public final TextView nameView;

    public final TextView levelView;

    protected ProfileBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, SimpleDraweeView avatar, TextView nameView, TextView levelView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.nameView = nameView;
        this.levelView = levelView;
    }

}
