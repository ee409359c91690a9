// Stands in for Glide 4's RequestManager (scrambled name), handing on to the served one.
package com.bumptech.glide;

import android.graphics.drawable.Drawable;

public class j {

    private final RequestManager manager;

    j(RequestManager manager) {
        this.manager = manager;
    }

    /** load(String) */
    public i<Drawable> a(String url) {
        return new i<>(manager.load(url));
    }

    /** load(Integer) */
    public i<Drawable> a(int resourceId) {
        return new i<>(manager.load(resourceId));
    }
}
