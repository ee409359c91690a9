/*
 * Base for a video list item binding that exposes a thumbnail image, a type icon image and a title
 * text view. The constructor stores them and passes the component, root and field count on to
 * ViewDataBinding.
 */
package com.soldedor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class VideoItemBaseBinding extends ViewDataBinding {

    public final ImageView thumbnail;

    public final ImageView typeIcon;

    public final TextView titleView;

    protected VideoItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView thumbnail, ImageView typeIcon, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;
        this.typeIcon = typeIcon;
        this.titleView = titleView;
    }

}
