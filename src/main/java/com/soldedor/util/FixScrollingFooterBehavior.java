package com.soldedor.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Keeps the scrolling child's bottom padding equal to the visible height of the app bar. This
 * keeps the bottom of the content reachable while the bar is expanded.
 */
public class FixScrollingFooterBehavior extends AppBarLayout.ScrollingViewBehavior {

    private AppBarLayout appBarLayout;

    public FixScrollingFooterBehavior() {
    }

    public FixScrollingFooterBehavior(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override public boolean onDependentViewChanged(final CoordinatorLayout parent, final View child, final View dependency) {
        // Only the first dependency is kept, and it must be an AppBarLayout or the cast throws.
        if (appBarLayout == null) {
            appBarLayout = (AppBarLayout) dependency; // keep track of the appbarlayout
        }

        final boolean returnValue = super.onDependentViewChanged(parent, child, dependency); // keep the original behaviour

        // Example: a scroll range of 150 px with the bar's top at -50 gives 100 px of padding.
        // Fully collapsed (top -150) gives 0.
        final int headerOffset = getHeaderOffset(appBarLayout);

        final boolean paddingChanged = headerOffset != child.getPaddingBottom(); // check if the padding is already correct
        if (paddingChanged) {
            child.setPadding(child.getPaddingLeft(), child.getPaddingTop(), child.getPaddingRight(), headerOffset); // add the missing padding at the bottom of the child
            child.requestLayout(); // re-layout the child
        }

        // Returning true tells CoordinatorLayout that the child changed.
        return paddingChanged || returnValue;
    }

    private int getHeaderOffset(final AppBarLayout appBarLayout) {
        return appBarLayout.getTotalScrollRange() + appBarLayout.getTop(); // how much of the appbarlayout is visible
    }

}
