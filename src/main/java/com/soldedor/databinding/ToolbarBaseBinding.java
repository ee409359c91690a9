/*
 * Base for a toolbar binding that exposes its root layout, back, done, more and print image
 * buttons, and a title text view. It also exposes extra public fields that point at the same title
 * and back views, so screens can use whichever name they expect.
 */
package com.soldedor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBaseBinding extends ViewDataBinding {

    public final ConstraintLayout root;

    public final ImageView backButton;

    public final ImageView doneButton;

    public final ImageView moreButton;

    public final ImageView printButton;

    public final TextView titleView;

    /** titleView and backButton under the names some screens use. */
    public final TextView titleText, title, tvTitle, toolbarTitle;

    public final ImageView btnBack;

    /**
     * Each alias is assigned the same object as titleView or backButton, so a change made through
     * any one name shows in all of them.
     */
    protected ToolbarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout root, ImageView backButton, ImageView doneButton, ImageView moreButton, ImageView printButton, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.backButton = backButton;
        this.doneButton = doneButton;
        this.moreButton = moreButton;
        this.printButton = printButton;
        this.titleView = titleView;
        this.titleText = titleView;
        this.title = titleView;
        this.tvTitle = titleView;
        this.toolbarTitle = titleView;
        this.btnBack = backButton;
    }

}
