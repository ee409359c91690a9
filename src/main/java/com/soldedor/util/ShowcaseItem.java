/*
 * Carries the settings of one showcase step, namely the activity, title, target view, focus shape,
 * skip flag and tag, which ShowcaseHelper passes to the library's builder.
 */
package com.soldedor.util;

import android.app.Activity;
import android.view.View;

import me.toptas.fancyshowcase.FocusShape;

public class ShowcaseItem {
    Activity activity;
    String title;
    int position;
    View targetView;
    FocusShape callback;
    boolean skippable;
    String tag;

    /**
     * Leaves references null, position 0 and skippable false. There are no setters, so such an
     * item keeps those values.
     */
    public ShowcaseItem() {

    }

    /**
     * In this argument list tag comes before skippable, the reverse of the field order.
     */
    public ShowcaseItem(Activity activity, String title, int position, View targetView, FocusShape callback, String tag, boolean skippable) {
        this.activity = activity;
        this.title = title;
        this.position = position;
        this.targetView = targetView;
        this.callback = callback;
        this.tag = tag;
        this.skippable = skippable;
    }

    public boolean isSkippable() {
        return skippable;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getTitle() {
        return title;
    }

    public View getTargetView() {
        return targetView;
    }

    public FocusShape getCallback() {
        return callback;
    }

    public String getTag() {
        return tag;
    }
}
