// Stands in for Glide 4's RequestBuilder<T> (scrambled name), handing on to the served one.
package com.bumptech.glide;

import android.widget.ImageView;

import com.bumptech.glide.f.e_2;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.target.ViewTarget;

public class i<T> {

    private final RequestBuilder<T> builder;

    i(RequestBuilder<T> builder) {
        this.builder = builder;
    }

    /** apply */
    public i<T> a(BaseRequestOptions<?> options) {
        return new i<>(builder.apply(options));
    }

    /** listener */
    public i<T> a(e_2<T> listener) {
        return new i<>(builder.listener(listener));
    }

    /** into */
    public ViewTarget<ImageView, T> a(ImageView view) {
        return builder.into(view);
    }
}
